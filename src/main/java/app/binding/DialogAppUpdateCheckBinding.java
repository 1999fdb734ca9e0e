/*
 * Binds the dialog_app_update_check layout, whose root is a CardView, to typed fields for a close
 * icon and three text views. Both inflate methods create the layout and pass its root to bind.
 * bind finds the four children in order and throws on the first one missing, so a constructed
 * binding always has all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class DialogAppUpdateCheckBinding implements ViewBinding {
  /**
   * Root card, returned by getRoot(); no other field refers to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvUpdateDesc;

  @NonNull
  public final AppCompatTextView tvUpdateNow;

  private DialogAppUpdateCheckBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvUpdateDesc, @NonNull AppCompatTextView tvUpdateNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAppName = tvAppName;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateNow = tvUpdateNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated CardView, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_app_update_check, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup leaves this block by break and falls to the throw; success returns from
    // inside it.
    missingId: {
      id = R.id.ivClose;
      // The cast to AppCompatImageView happens on assignment. A different view class under ivClose
      // throws ClassCastException, not the NullPointerException below.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      AppCompatTextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tvUpdateNow;
      AppCompatTextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws after all four children were found.
      return new DialogAppUpdateCheckBinding((CardView) rootView, ivClose, tvAppName, tvUpdateDesc,
          tvUpdateNow);
    }
    // id holds the first lookup that failed, e.g. tvUpdateDesc if ivClose and tvAppName were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
