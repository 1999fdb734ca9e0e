/*
 * Inflates or binds the inner data item layout and holds typed references to three images and one
 * text view. Both inflate overloads end in bind, which finds each child by id in order and throws
 * on the first missing one; the root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class ItemInnerDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBtnBg;

  @NonNull
  public final AppCompatImageView ivRvImg;

  @NonNull
  public final AppCompatImageView ivRvMainBg;

  @NonNull
  public final AppCompatTextView tvRvCalType;

  private ItemInnerDataBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBtnBg,
      @NonNull AppCompatImageView ivRvImg, @NonNull AppCompatImageView ivRvMainBg,
      @NonNull AppCompatTextView tvRvCalType) {
    this.rootView = rootView;
    this.ivBtnBg = ivBtnBg;
    this.ivRvImg = ivRvImg;
    this.ivRvMainBg = ivRvMainBg;
    this.tvRvCalType = tvRvCalType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added on the next line only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inner_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerDataBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after the block, where id still holds the failing id.
    missingId: {
      id = R.id.ivBtnBg;
      AppCompatImageView ivBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBg == null) {
        break missingId;
      }

      id = R.id.ivRvImg;
      AppCompatImageView ivRvImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRvImg == null) {
        break missingId;
      }

      id = R.id.ivRvMainBg;
      AppCompatImageView ivRvMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRvMainBg == null) {
        break missingId;
      }

      id = R.id.tvRvCalType;
      AppCompatTextView tvRvCalType = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalType == null) {
        break missingId;
      }

      // Reached only when ivBtnBg, ivRvImg, ivRvMainBg and tvRvCalType were all found; the root
      // cast throws ClassCastException for any other root type.
      return new ItemInnerDataBinding((RelativeLayout) rootView, ivBtnBg, ivRvImg, ivRvMainBg,
          tvRvCalType);
    }
    // Example: if ivBtnBg and ivRvImg exist but ivRvMainBg does not, id is R.id.ivRvMainBg and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
