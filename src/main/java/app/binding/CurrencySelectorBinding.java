/*
 * Inflates or binds the currency selector layout and holds typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order. It
 * wraps the ads container and toolbar in their own bindings and throws at the first id it cannot
 * find. The root must be a RelativeLayout, and it fills both the private root field and
 * rootLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;
import com.quaroria.financecalculator.R;

public final class CurrencySelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHolder;

  @NonNull
  public final AppCompatImageView ivCurrentBg;

  @NonNull
  public final AppCompatImageView ivRightCheck;

  @NonNull
  public final LottieAnimationView lvLoader;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Nested binding over the child with id rlAds; because AdsBinding casts its view, that child
   * must be a RelativeLayout.
   */
  @NonNull
  public final AdsBinding adsBinding;

  @NonNull
  public final CustomRecyclerView rvCurrencyView;

  /**
   * Nested binding built by ToolbarBinding.bind from the child with id tbActivity.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvCountryName;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvSelected;

  private CurrencySelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTopHolder, @NonNull AppCompatImageView ivCurrentBg,
      @NonNull AppCompatImageView ivRightCheck, @NonNull LottieAnimationView lvLoader,
      @NonNull RelativeLayout rootLayout, @NonNull AdsBinding adsBinding,
      @NonNull CustomRecyclerView rvCurrencyView, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvCountryName,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvSelected) {
    this.rootView = rootView;
    this.clTopHolder = clTopHolder;
    this.ivCurrentBg = ivCurrentBg;
    this.ivRightCheck = ivRightCheck;
    this.lvLoader = lvLoader;
    this.rootLayout = rootLayout;
    this.adsBinding = adsBinding;
    this.rvCurrencyView = rvCurrencyView;
    this.toolbarBinding = toolbarBinding;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvCurrency = tvCurrency;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; attaching happens on the next line when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_currancy_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencySelectorBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below instead of repeating the
    // error code, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.clTopHolder;
      ConstraintLayout clTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (clTopHolder == null) {
        break missingId;
      }

      id = R.id.ivCurrentBg;
      AppCompatImageView ivCurrentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentBg == null) {
        break missingId;
      }

      id = R.id.ivRightCheck;
      AppCompatImageView ivRightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCheck == null) {
        break missingId;
      }

      id = R.id.lvLoader;
      LottieAnimationView lvLoader = ViewBindings.findChildViewById(rootView, id);
      if (lvLoader == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup or null check is needed for it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ads child is bound only after its null check, so AdsBinding.bind is never handed null
      // here.
      AdsBinding adsBinding = AdsBinding.bind(rlAds);

      id = R.id.rvCurrencyView;
      CustomRecyclerView rvCurrencyView = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencyView == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(tbActivity);

      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      AppCompatTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      AppCompatTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // The root is cast again for the private field; argument order must match the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new CurrencySelectorBinding((RelativeLayout) rootView, clTopHolder, ivCurrentBg,
          ivRightCheck, lvLoader, rootLayout, adsBinding, rvCurrencyView, toolbarBinding,
          tvCountryCode, tvCountryName, tvCurrency, tvSelected);
    }
    // Worked case: if clTopHolder and ivCurrentBg are found but ivRightCheck is not, id still
    // holds R.id.ivRightCheck, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
