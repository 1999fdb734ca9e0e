/*
 * Binds the fragment_switcher layout, a RelativeLayout root, to an image view, a nested
 * RelativeLayout and two text views, and exposes the root a second time as mainLayout. bind finds
 * the four children in order, with no lookup for mainLayout because the root is cast instead. It
 * builds the binding only when none is missing. A missing child ends in a NullPointerException
 * carrying its resource name.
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

public final class FragmentSwitcherBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot() and equal to mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFragImg;

  /**
   * A child RelativeLayout found by id, distinct from the root held in mainLayout.
   */
  @NonNull
  public final RelativeLayout rlBackgroundHolder;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatTextView tvFragHintText;

  @NonNull
  public final AppCompatTextView tvFragUpperText;

  /**
   * Two RelativeLayout parameters sit side by side, so bind must pass rlBackgroundHolder before
   * mainLayout; swapping them would still compile.
   */
  private FragmentSwitcherBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFragImg, @NonNull RelativeLayout rlBackgroundHolder,
      @NonNull RelativeLayout mainLayout,
      @NonNull AppCompatTextView tvFragHintText, @NonNull AppCompatTextView tvFragUpperText) {
    this.rootView = rootView;
    this.ivFragImg = ivFragImg;
    this.rlBackgroundHolder = rlBackgroundHolder;
    this.mainLayout = mainLayout;
    this.tvFragHintText = tvFragHintText;
    this.tvFragUpperText = tvFragUpperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_switcher, parent, false);
    // A null parent with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivFragImg;
      AppCompatImageView ivFragImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFragImg == null) {
        break missingId;
      }

      id = R.id.rlBackgroundHolder;
      // Cast to RelativeLayout on assignment; another view class under this id throws
      // ClassCastException.
      RelativeLayout rlBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroundHolder == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is cast directly.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.tvFragHintText;
      AppCompatTextView tvFragHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvFragHintText == null) {
        break missingId;
      }

      id = R.id.tvFragUpperText;
      AppCompatTextView tvFragUpperText = ViewBindings.findChildViewById(rootView, id);
      if (tvFragUpperText == null) {
        break missingId;
      }

      // Reached only if all four lookups found their view.
      return new FragmentSwitcherBinding((RelativeLayout) rootView, ivFragImg, rlBackgroundHolder,
          mainLayout, tvFragHintText, tvFragUpperText);
    }
    // id still holds the failing lookup, e.g. R.id.tvFragHintText when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
