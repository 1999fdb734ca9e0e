/*
 * Gives typed, final references to every required view of the gratuity calculator layout: two edit
 * texts, two background images, six text views, a calculate button, and the ads and toolbar
 * sub-bindings. inflate creates the layout and passes its root to bind, and bind can also be used
 * alone on an existing tree. bind looks the views up one by one in a fixed order, stops at the
 * first that is absent and throws with that view's resource name. As a result, a returned instance
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class GratuityCalculatorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtServedYear;

  @NonNull
  public final AppCompatEditText edtTotalAMount;

  @NonNull
  public final AppCompatImageView ivTaxSlabInterestBg;

  @NonNull
  public final AppCompatImageView ivTotalAmountEdtBg;

  /**
   * Not looked up by ID but taken from the root itself, so it equals rootView.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Holds the AdsBinding built from the view with ID rlAds, not that view itself.
   */
  @NonNull
  public final AdsBinding rlAds;

  /**
   * Holds the ToolbarBinding built from the view with ID tbActivity.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvAmountErrorMessage;

  @NonNull
  public final AppCompatTextView tvErrorYears;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  @NonNull
  public final AppCompatTextView tvSignSymbol;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvYearServed;

  /**
   * Private, so instances come only from bind. The arguments fill the fields in order. Many
   * neighbours share a type, so swapping two would still compile but bind the wrong view.
   */
  private GratuityCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCalculate, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatEditText edtServedYear, @NonNull AppCompatEditText edtTotalAMount,
      @NonNull AppCompatImageView ivTaxSlabInterestBg,
      @NonNull AppCompatImageView ivTotalAmountEdtBg, @NonNull RelativeLayout rlMain,
      @NonNull AdsBinding rlAds, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvAmountErrorMessage, @NonNull AppCompatTextView tvErrorYears,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTotalAmount, @NonNull AppCompatTextView tvYearServed) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.clMain = clMain;
    this.edtServedYear = edtServedYear;
    this.edtTotalAMount = edtTotalAMount;
    this.ivTaxSlabInterestBg = ivTaxSlabInterestBg;
    this.ivTotalAmountEdtBg = ivTotalAmountEdtBg;
    this.rlMain = rlMain;
    this.rlAds = rlAds;
    this.tbActivity = tbActivity;
    this.tvAmountErrorMessage = tvAmountErrorMessage;
    this.tvErrorYears = tvErrorYears;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTotalAmount = tvTotalAmount;
    this.tvYearServed = tvYearServed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static GratuityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to inflate only to shape the root's layout params. Attaching is done afterwards
   * with addView, so inflate returns the layout's own root for bind to cast. When attachToParent
   * is true, parent must be non-null or addView fails.
   */
  @NonNull
  public static GratuityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gratutiy_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GratuityCalculatorBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the ID that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnCalculate;
      // The generic result is cast to the declared type on assignment. A view with this ID but of
      // another class therefore throws ClassCastException instead of taking the break path.
      AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edtServedYear;
      AppCompatEditText edtServedYear = ViewBindings.findChildViewById(rootView, id);
      if (edtServedYear == null) {
        break missingId;
      }

      id = R.id.edtTotalAMount;
      AppCompatEditText edtTotalAMount = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalAMount == null) {
        break missingId;
      }

      id = R.id.ivTaxSlabInterestBg;
      AppCompatImageView ivTaxSlabInterestBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxSlabInterestBg == null) {
        break missingId;
      }

      id = R.id.ivTotalAmountEdtBg;
      AppCompatImageView ivTotalAmountEdtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalAmountEdtBg == null) {
        break missingId;
      }

      // rlMain is the root itself, not a lookup, so rlMain and the root are the same object. The
      // cast follows six lookups, so a missing earlier view is reported before a wrong root type.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Built only after the rlAds view is found; AdsBinding.bind receives that view, and anything
      // it throws propagates out of bind.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // Same pattern as the ads region: the found view is wrapped by ToolbarBinding.bind before
      // being stored.
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvAmountErrorMessage;
      AppCompatTextView tvAmountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorYears;
      AppCompatTextView tvErrorYears = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorYears == null) {
        break missingId;
      }

      id = R.id.tvRateSignSymbol;
      AppCompatTextView tvRateSignSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRateSignSymbol == null) {
        break missingId;
      }

      id = R.id.tvSignSymbol;
      AppCompatTextView tvSignSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSymbol == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvYearServed;
      AppCompatTextView tvYearServed = ViewBindings.findChildViewById(rootView, id);
      if (tvYearServed == null) {
        break missingId;
      }

      // The root is cast again here rather than reusing rlMain; both casts yield the same object.
      // The arguments must follow the constructor's order exactly.
      return new GratuityCalculatorBinding((RelativeLayout) rootView, btnCalculate, clMain,
          edtServedYear, edtTotalAMount, ivTaxSlabInterestBg, ivTotalAmountEdtBg, rlMain,
          binding_rlAds, binding_tbActivity, tvAmountErrorMessage, tvErrorYears, tvRateSignSymbol,
          tvSignSymbol, tvTotalAmount, tvYearServed);
    }
    // Example: if btnCalculate and clMain are found but edtServedYear is not, id still holds
    // R.id.edtServedYear. The message then names that entry, and the later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
