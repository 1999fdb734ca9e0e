/*
 * Binds the views of an inflated loan-calculator layout to typed fields, so callers reach each
 * widget through a field instead of repeated id lookups. Callers get an instance from inflate,
 * which inflates the layout and then hands it to bind, or from bind directly on a view that is
 * already inflated. bind looks up every required child by id in a fixed order and wraps the ads
 * and toolbar children in their own bindings. It throws if any id is absent, so a returned
 * instance has every field set, and its root must be a RelativeLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

/**
 * Every field is final and assigned once in the private constructor, so instances cannot change
 * after bind builds them.
 */
public final class LoanCalculatorBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind and is returned by getRoot; bind stores the same object
   * in rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtLoanAmount;

  @NonNull
  public final AppCompatEditText edtLoanTenure;

  @NonNull
  public final AppCompatEditText edtRateOfInterest;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView ivLoanAmountEdtBg;

  @NonNull
  public final AppCompatImageView ivLoanTenureBg;

  @NonNull
  public final AppCompatImageView ivRateOfInterestEdtBg;

  @NonNull
  public final LinearLayout llTenure;

  /**
   * Refers to the same RelativeLayout as rootView, because bind assigns the cast root to both
   * fields.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Holds a nested binding rather than a view; bind builds it from the child whose id is rlAds.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlMonthTenure;

  @NonNull
  public final RelativeLayout rlYearTenure;

  /**
   * Holds a nested binding built by bind from the child whose id is tbActivity.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvInterestErrorMsg;

  @NonNull
  public final AppCompatTextView tvLoanAmount;

  @NonNull
  public final AppCompatTextView tvLoanErrorMsg;

  @NonNull
  public final AppCompatTextView tvLoanTenure;

  @NonNull
  public final AppCompatTextView tvMonthTenure;

  @NonNull
  public final AppCompatTextView tvRateOfInterest;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  @NonNull
  public final AppCompatTextView tvSignSymbol;

  @NonNull
  public final AppCompatTextView tvTenureErrorMsg;

  @NonNull
  public final AppCompatTextView tvYearSymbol;

  @NonNull
  public final AppCompatTextView tvYearTenure;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so the
   * call in bind must keep this exact order; swapping two arguments would still compile but would
   * wire the wrong widgets.
   */
  private LoanCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCalculate, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatEditText edtLoanAmount, @NonNull AppCompatEditText edtLoanTenure,
      @NonNull AppCompatEditText edtRateOfInterest, @NonNull FrameLayout flNativeAd,
      @NonNull AppCompatImageView ivLoanAmountEdtBg, @NonNull AppCompatImageView ivLoanTenureBg,
      @NonNull AppCompatImageView ivRateOfInterestEdtBg, @NonNull LinearLayout llTenure,
      @NonNull RelativeLayout rlMain, @NonNull AdsBinding rlAds,
      @NonNull RelativeLayout rlMonthTenure,
      @NonNull RelativeLayout rlYearTenure, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvInterestErrorMsg, @NonNull AppCompatTextView tvLoanAmount,
      @NonNull AppCompatTextView tvLoanErrorMsg, @NonNull AppCompatTextView tvLoanTenure,
      @NonNull AppCompatTextView tvMonthTenure, @NonNull AppCompatTextView tvRateOfInterest,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTenureErrorMsg, @NonNull AppCompatTextView tvYearSymbol,
      @NonNull AppCompatTextView tvYearTenure) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.clMain = clMain;
    this.edtLoanAmount = edtLoanAmount;
    this.edtLoanTenure = edtLoanTenure;
    this.edtRateOfInterest = edtRateOfInterest;
    this.flNativeAd = flNativeAd;
    this.ivLoanAmountEdtBg = ivLoanAmountEdtBg;
    this.ivLoanTenureBg = ivLoanTenureBg;
    this.ivRateOfInterestEdtBg = ivRateOfInterestEdtBg;
    this.llTenure = llTenure;
    this.rlMain = rlMain;
    this.rlAds = rlAds;
    this.rlMonthTenure = rlMonthTenure;
    this.rlYearTenure = rlYearTenure;
    this.tbActivity = tbActivity;
    this.tvInterestErrorMsg = tvInterestErrorMsg;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanErrorMsg = tvLoanErrorMsg;
    this.tvLoanTenure = tvLoanTenure;
    this.tvMonthTenure = tvMonthTenure;
    this.tvRateOfInterest = tvRateOfInterest;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTenureErrorMsg = tvTenureErrorMsg;
    this.tvYearSymbol = tvYearSymbol;
    this.tvYearTenure = tvYearTenure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Meets the ViewBinding contract, so generic code can get the top view without knowing this
    // concrete layout type.
    return rootView;
  }

  @NonNull
  public static LoanCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent; bind needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_loan_calculator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException; the Nullable annotation holds only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanCalculatorBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the labelled block can report
    // which view was missing.
    int id;
    // A failed lookup breaks out of this block to the error path; reaching the return inside it
    // means every view was found.
    missingId: {
      id = R.id.btnCalculate;
      // Returns null when no descendant has the id. If a view of another class has the id,
      // assigning it to this typed local throws ClassCastException rather than taking the
      // missing-view path.
      AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edtLoanAmount;
      AppCompatEditText edtLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtLoanAmount == null) {
        break missingId;
      }

      id = R.id.edtLoanTenure;
      AppCompatEditText edtLoanTenure = ViewBindings.findChildViewById(rootView, id);
      if (edtLoanTenure == null) {
        break missingId;
      }

      id = R.id.edtRateOfInterest;
      AppCompatEditText edtRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (edtRateOfInterest == null) {
        break missingId;
      }

      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.ivLoanAmountEdtBg;
      AppCompatImageView ivLoanAmountEdtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanAmountEdtBg == null) {
        break missingId;
      }

      id = R.id.ivLoanTenureBg;
      AppCompatImageView ivLoanTenureBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanTenureBg == null) {
        break missingId;
      }

      id = R.id.ivRateOfInterestEdtBg;
      AppCompatImageView ivRateOfInterestEdtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRateOfInterestEdtBg == null) {
        break missingId;
      }

      id = R.id.llTenure;
      LinearLayout llTenure = ViewBindings.findChildViewById(rootView, id);
      if (llTenure == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the root is not a RelativeLayout, this throws
      // ClassCastException before any of the later lookups run.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The null check above must come first, because the found child is passed straight to
      // AdsBinding.bind. The field then exposes that nested binding instead of the raw view.
      AdsBinding bindingRlAds = AdsBinding.bind(rlAds);

      id = R.id.rlMonthTenure;
      RelativeLayout rlMonthTenure = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthTenure == null) {
        break missingId;
      }

      id = R.id.rlYearTenure;
      RelativeLayout rlYearTenure = ViewBindings.findChildViewById(rootView, id);
      if (rlYearTenure == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // The toolbar child is handled the same way as the ads child: it is checked for null and
      // then wrapped by ToolbarBinding.bind.
      ToolbarBinding bindingTbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvInterestErrorMsg;
      AppCompatTextView tvInterestErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLoanAmount;
      AppCompatTextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tvLoanErrorMsg;
      AppCompatTextView tvLoanErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLoanTenure;
      AppCompatTextView tvLoanTenure = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanTenure == null) {
        break missingId;
      }

      id = R.id.tvMonthTenure;
      AppCompatTextView tvMonthTenure = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTenure == null) {
        break missingId;
      }

      id = R.id.tvRateOfInterest;
      AppCompatTextView tvRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvRateOfInterest == null) {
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

      id = R.id.tvTenureErrorMsg;
      AppCompatTextView tvTenureErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTenureErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvYearSymbol;
      AppCompatTextView tvYearSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvYearSymbol == null) {
        break missingId;
      }

      id = R.id.tvYearTenure;
      AppCompatTextView tvYearTenure = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTenure == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and rlMain hold the same object. The arguments
      // follow the constructor's parameter order.
      return new LoanCalculatorBinding((RelativeLayout) rootView, btnCalculate, clMain,
          edtLoanAmount, edtLoanTenure, edtRateOfInterest, flNativeAd, ivLoanAmountEdtBg,
          ivLoanTenureBg, ivRateOfInterestEdtBg, llTenure, rlMain, bindingRlAds, rlMonthTenure,
          rlYearTenure, bindingTbActivity, tvInterestErrorMsg, tvLoanAmount, tvLoanErrorMsg,
          tvLoanTenure, tvMonthTenure, tvRateOfInterest, tvRateSignSymbol, tvSignSymbol,
          tvTenureErrorMsg, tvYearSymbol, tvYearTenure);
    }
    // Reached only through a break, with id set to the first lookup that returned null. For
    // example, if edtLoanTenure is absent, the block stops there and later ids such as
    // edtRateOfInterest are never checked. getResourceName turns the integer id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, with the resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
