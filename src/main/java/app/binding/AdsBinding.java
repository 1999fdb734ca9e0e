/*
 * Wraps one view that must itself be a RelativeLayout; bind does no child lookup, so the root and
 * adsLayout hold the same instance, and a view of any other type fails the cast.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsLayout;

  private AdsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsLayout) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming the parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout adsLayout = (RelativeLayout) rootView;
    return new AdsBinding((RelativeLayout) rootView, adsLayout);
  }
}
