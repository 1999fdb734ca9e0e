/*
 * Wraps the banking calculator screen's inflated view tree in an object whose final fields hold
 * its named child views, so callers reach widgets without repeated lookups. Callers either inflate
 * the layout resource through an inflate overload, which then delegates to bind, or call bind
 * directly on a root that is already inflated. bind resolves each child by resource ID and builds
 * nested bindings for the ads and toolbar sub-views. It then passes all results to the private
 * constructor in a single call. If any required child is absent, no object is created and a
 * NullPointerException names the missing ID; the root must be a RelativeLayout because bind casts
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Once built, an instance does not change: every field is final and set only in the constructor,
 * and only bind calls it after every lookup has succeeded.
 */
public final class BankingCalculatorBinding implements ViewBinding {
  /**
   * This is the same object as rlBankingCalculator. It is kept private and exposed through getRoot
   * to meet the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is bound from the layout ID btnCalculate, not calculateButton, so searching the
   * layout for the field name will not find it.
   */
  @NonNull
  public final AppCompatButton calculateButton;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtRateOfInterest;

  @NonNull
  public final AppCompatEditText edtTimePeriod;

  @NonNull
  public final AppCompatEditText edtTotalAMount;

  @NonNull
  public final AppCompatImageView ivRateOfInterestBg;

  @NonNull
  public final AppCompatImageView ivTimePeriodBg;

  @NonNull
  public final AppCompatImageView ivTotalAmountInvestmentBg;

  @NonNull
  public final LinearLayout llTenure;

  /**
   * This field is not filled by a child lookup. bind assigns the root view itself here, so this
   * field and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlBankingCalculator;

  /**
   * bind requires rbHalfYearly, rbQuarterly and rbYearly as well as their group rgRadio, and looks
   * up each one separately.
   */
  @NonNull
  public final AppCompatRadioButton rbHalfYearly;

  @NonNull
  public final AppCompatRadioButton rbQuarterly;

  @NonNull
  public final AppCompatRadioButton rbYearly;

  @NonNull
  public final RadioGroup rgRadio;

  /**
   * This is a nested binding built from the view with ID rlAds, giving typed access to that
   * sub-view's children instead of a bare View.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlDayTenure;

  @NonNull
  public final RelativeLayout rlMonthTenure;

  @NonNull
  public final RelativeLayout rlYearTenure;

  @NonNull
  public final View symbolVerticalSign;

  /**
   * This is also a nested binding, built from the view with ID tbActivity.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvCompoundedInterest;

  @NonNull
  public final AppCompatTextView tvDayenure;

  @NonNull
  public final AppCompatTextView tvMonthTenure;

  @NonNull
  public final AppCompatTextView tvRateOfInterest;

  @NonNull
  public final AppCompatTextView tvRateOfInterestError;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  @NonNull
  public final AppCompatTextView tvSignSymbol;

  @NonNull
  public final AppCompatTextView tvTenureErrorMsg;

  @NonNull
  public final AppCompatTextView tvTimePeriod;

  @NonNull
  public final AppCompatTextView tvTotalInvestment;

  @NonNull
  public final AppCompatTextView tvTotalInvestmentError;

  @NonNull
  public final AppCompatTextView tvYearSymbol;

  @NonNull
  public final AppCompatTextView tvYearTenure;

  @NonNull
  public final View verticalLineRateOfInterest;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found first. The arguments are stored as given, with no checks here.
   */
  private BankingCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton calculateButton, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatEditText edtRateOfInterest, @NonNull AppCompatEditText edtTimePeriod,
      @NonNull AppCompatEditText edtTotalAMount, @NonNull AppCompatImageView ivRateOfInterestBg,
      @NonNull AppCompatImageView ivTimePeriodBg,
      @NonNull AppCompatImageView ivTotalAmountInvestmentBg, @NonNull LinearLayout llTenure,
      @NonNull RelativeLayout rlBankingCalculator,
      @NonNull AppCompatRadioButton rbHalfYearly, @NonNull AppCompatRadioButton rbQuarterly,
      @NonNull AppCompatRadioButton rbYearly, @NonNull RadioGroup rgRadio, @NonNull AdsBinding rlAds,
      @NonNull RelativeLayout rlDayTenure, @NonNull RelativeLayout rlMonthTenure,
      @NonNull RelativeLayout rlYearTenure, @NonNull View symbolVerticalSign,
      @NonNull ToolbarBinding tbActivity, @NonNull AppCompatTextView tvCompoundedInterest,
      @NonNull AppCompatTextView tvDayenure, @NonNull AppCompatTextView tvMonthTenure,
      @NonNull AppCompatTextView tvRateOfInterest,
      @NonNull AppCompatTextView tvRateOfInterestError,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTenureErrorMsg, @NonNull AppCompatTextView tvTimePeriod,
      @NonNull AppCompatTextView tvTotalInvestment,
      @NonNull AppCompatTextView tvTotalInvestmentError, @NonNull AppCompatTextView tvYearSymbol,
      @NonNull AppCompatTextView tvYearTenure, @NonNull View verticalLineRateOfInterest) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.clMain = clMain;
    this.edtRateOfInterest = edtRateOfInterest;
    this.edtTimePeriod = edtTimePeriod;
    this.edtTotalAMount = edtTotalAMount;
    this.ivRateOfInterestBg = ivRateOfInterestBg;
    this.ivTimePeriodBg = ivTimePeriodBg;
    this.ivTotalAmountInvestmentBg = ivTotalAmountInvestmentBg;
    this.llTenure = llTenure;
    this.rlBankingCalculator = rlBankingCalculator;
    this.rbHalfYearly = rbHalfYearly;
    this.rbQuarterly = rbQuarterly;
    this.rbYearly = rbYearly;
    this.rgRadio = rgRadio;
    this.rlAds = rlAds;
    this.rlDayTenure = rlDayTenure;
    this.rlMonthTenure = rlMonthTenure;
    this.rlYearTenure = rlYearTenure;
    this.symbolVerticalSign = symbolVerticalSign;
    this.tbActivity = tbActivity;
    this.tvCompoundedInterest = tvCompoundedInterest;
    this.tvDayenure = tvDayenure;
    this.tvMonthTenure = tvMonthTenure;
    this.tvRateOfInterest = tvRateOfInterest;
    this.tvRateOfInterestError = tvRateOfInterestError;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTenureErrorMsg = tvTenureErrorMsg;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalInvestmentError = tvTotalInvestmentError;
    this.tvYearSymbol = tvYearSymbol;
    this.tvYearTenure = tvYearTenure;
    this.verticalLineRateOfInterest = verticalLineRateOfInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, which is the top of the inflated layout. Adding it
    // to a window or container is left to the caller unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static BankingCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters
    // during inflation, and attaching is done by hand below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_banking_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingCalculatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried is reported if one is missing.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call with id
    // still set. Normal completion always returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported. For example, if both clMain and edtTimePeriod were absent, the message
      // would name clMain.
      id = R.id.btnCalculate;
      AppCompatButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edtRateOfInterest;
      AppCompatEditText edtRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (edtRateOfInterest == null) {
        break missingId;
      }

      id = R.id.edtTimePeriod;
      AppCompatEditText edtTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (edtTimePeriod == null) {
        break missingId;
      }

      id = R.id.edtTotalAMount;
      AppCompatEditText edtTotalAMount = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalAMount == null) {
        break missingId;
      }

      id = R.id.ivRateOfInterestBg;
      AppCompatImageView ivRateOfInterestBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRateOfInterestBg == null) {
        break missingId;
      }

      id = R.id.ivTimePeriodBg;
      AppCompatImageView ivTimePeriodBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePeriodBg == null) {
        break missingId;
      }

      id = R.id.ivTotalAmountInvestmentBg;
      AppCompatImageView ivTotalAmountInvestmentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalAmountInvestmentBg == null) {
        break missingId;
      }

      id = R.id.llTenure;
      LinearLayout llTenure = ViewBindings.findChildViewById(rootView, id);
      if (llTenure == null) {
        break missingId;
      }

      // This is a cast, not a lookup: it does not set id. If the root is not a RelativeLayout, it
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout rlBankingCalculator = (RelativeLayout) rootView;

      id = R.id.rbHalfYearly;
      AppCompatRadioButton rbHalfYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbHalfYearly == null) {
        break missingId;
      }

      id = R.id.rbQuarterly;
      AppCompatRadioButton rbQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (rbQuarterly == null) {
        break missingId;
      }

      id = R.id.rbYearly;
      AppCompatRadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbYearly == null) {
        break missingId;
      }

      id = R.id.rgRadio;
      RadioGroup rgRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgRadio == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // The view is found as a plain View because only its ID is checked here; its inner children
      // are left to AdsBinding.bind.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // This runs only after the null check, so AdsBinding.bind always receives a non-null view.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.rlDayTenure;
      RelativeLayout rlDayTenure = ViewBindings.findChildViewById(rootView, id);
      if (rlDayTenure == null) {
        break missingId;
      }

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

      id = R.id.symbolVerticalSign;
      View symbolVerticalSign = ViewBindings.findChildViewById(rootView, id);
      if (symbolVerticalSign == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      // This follows the same pattern as rlAds: a null check first, then ToolbarBinding.bind wraps
      // the view that was found.
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvCompoundedInterest;
      AppCompatTextView tvCompoundedInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundedInterest == null) {
        break missingId;
      }

      id = R.id.tvDayenure;
      AppCompatTextView tvDayenure = ViewBindings.findChildViewById(rootView, id);
      if (tvDayenure == null) {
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

      id = R.id.tvRateOfInterestError;
      AppCompatTextView tvRateOfInterestError = ViewBindings.findChildViewById(rootView, id);
      if (tvRateOfInterestError == null) {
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

      id = R.id.tvTimePeriod;
      AppCompatTextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestment;
      AppCompatTextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestmentError;
      AppCompatTextView tvTotalInvestmentError = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestmentError == null) {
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

      id = R.id.verticalLineRateOfInterest;
      View verticalLineRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRateOfInterest == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rlBankingCalculator refer
      // to one object. The arguments must follow the constructor's parameter order, because many
      // neighbouring parameters share a type and a swap would still compile while wiring the wrong
      // view.
      return new BankingCalculatorBinding((RelativeLayout) rootView, calculateButton, clMain,
          edtRateOfInterest, edtTimePeriod, edtTotalAMount, ivRateOfInterestBg, ivTimePeriodBg,
          ivTotalAmountInvestmentBg, llTenure, rlBankingCalculator, rbHalfYearly, rbQuarterly,
          rbYearly, rgRadio, binding_rlAds, rlDayTenure, rlMonthTenure, rlYearTenure,
          symbolVerticalSign, binding_tbActivity, tvCompoundedInterest, tvDayenure, tvMonthTenure,
          tvRateOfInterest, tvRateOfInterestError, tvRateSignSymbol, tvSignSymbol, tvTenureErrorMsg,
          tvTimePeriod, tvTotalInvestment, tvTotalInvestmentError, tvYearSymbol, tvYearTenure,
          verticalLineRateOfInterest);
    }
    // This is reached only through a break, when id holds the ID whose lookup returned null.
    // getResourceName turns that ID into its full package:type/entry name, for example one ending
    // in id/edtTimePeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
