/*
 * Wraps the inflated activity_epf_calculation layout in an object whose final fields point at each
 * required view, so callers reach views without their own findViewById calls. Control runs from
 * either inflate overload into bind. bind looks up every view by id under the root, hands the
 * rlAds and tbActivity subtrees to AdsBinding.bind and ToolbarBinding.bind, and only then calls
 * the private constructor. A missing view stops bind with a NullPointerException naming the first
 * absent id, so a caller gets either a binding with every field filled or no binding at all. The
 * fields hold references only; the views' state stays in the view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class EpfCalculationBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and it is the same
   * instance as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final AppCompatEditText edtAnnualSalaryGrowth;

  @NonNull
  public final AppCompatEditText edtEpfAnnualInterestRate;

  @NonNull
  public final AppCompatEditText edtInvesingAge;

  @NonNull
  public final AppCompatEditText edtMonthlyContribution;

  @NonNull
  public final AppCompatEditText edtMonthlyEContrinbution;

  @NonNull
  public final AppCompatEditText edtMonthlySalary;

  @NonNull
  public final AppCompatEditText edtRetirementAge;

  /**
   * This and the other Bg image fields are bound from ids with an iv prefix, for example
   * R.id.ivAnnualSalaryGrowthBg, so searching the layout for the field name will not find the id.
   */
  @NonNull
  public final AppCompatImageView annualSalaryGrowthBg;

  @NonNull
  public final AppCompatImageView enterRetirementAgeBg;

  @NonNull
  public final AppCompatImageView epfAnnualInterestRateBg;

  @NonNull
  public final AppCompatImageView monthlyContributionBg;

  @NonNull
  public final AppCompatImageView monthlyEContributionBg;

  @NonNull
  public final AppCompatImageView startingInvestingAgeBg;

  @NonNull
  public final AppCompatImageView totalAnnualSalaryBg;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so rootLayout and
   * getRoot() return one instance.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A nested binding built over the view with id rlAds, not that view itself; the views inside it
   * are reached through the nested binding's own fields.
   */
  @NonNull
  public final AdsBinding adsBanner;

  /**
   * Bound from R.id.svEpf; the field name does not follow the id.
   */
  @NonNull
  public final ScrollView epfScrollView;

  /**
   * Bound from R.id.symbolVerticalSign and typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View verticalSignSymbol;

  /**
   * A nested ToolbarBinding over the view with id tbActivity; ToolbarBinding.bind casts that view
   * to Toolbar, so the layout must declare it as one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Text fields from here on come from tv-prefixed ids that are not always spelled like the field:
   * ageSymbol from tvAgeSymbol, annualEpfInterestText from tvAnnualEpfInterst, retireSymbol from
   * tvRetireSymbole.
   */
  @NonNull
  public final AppCompatTextView ageSymbol;

  @NonNull
  public final AppCompatTextView annualEpfInterestText;

  @NonNull
  public final AppCompatTextView annualGrowthSymbol;

  @NonNull
  public final AppCompatTextView annualSalaryGrowthText;

  @NonNull
  public final AppCompatTextView annualSalaryGrowthError;

  @NonNull
  public final AppCompatTextView enterRetirementAgeText;

  @NonNull
  public final AppCompatTextView enterStartingAgeText;

  @NonNull
  public final AppCompatTextView epfAnnualInterestError;

  @NonNull
  public final AppCompatTextView monthlyContributionText;

  @NonNull
  public final AppCompatTextView monthlyContributionError;

  @NonNull
  public final AppCompatTextView monthlyEContributionText;

  @NonNull
  public final AppCompatTextView monthlyEContributionError;

  @NonNull
  public final AppCompatTextView monthlySalaryText;

  @NonNull
  public final AppCompatTextView monthlySalaryError;

  @NonNull
  public final AppCompatTextView professionalSymbol;

  @NonNull
  public final AppCompatTextView rateSignSymbol;

  @NonNull
  public final AppCompatTextView retireSymbol;

  @NonNull
  public final AppCompatTextView retirementAgeError;

  @NonNull
  public final AppCompatTextView salaryGrowthSymbol;

  @NonNull
  public final AppCompatTextView signSymbol;

  @NonNull
  public final AppCompatTextView startingAgeError;

  /**
   * Bound from R.id.verticalLineRateOfInterest as plain View; it is the last view bind looks up.
   */
  @NonNull
  public final View verticalLineRateOfInterest;

  /**
   * Private, so bind is the only way to build one, and only after every lookup has succeeded.
   * Arguments are positional and many share a type. Swapping two AppCompatEditText or
   * AppCompatTextView arguments, here or in the call in bind, still compiles but points fields at
   * the wrong views.
   */
  private EpfCalculationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton calculateButton,
      @NonNull AppCompatEditText annualSalaryGrowthInput,
      @NonNull AppCompatEditText epfAnnualInterestRateInput,
      @NonNull AppCompatEditText investingAgeInput,
      @NonNull AppCompatEditText monthlyContributionInput,
      @NonNull AppCompatEditText monthlyEContributionInput,
      @NonNull AppCompatEditText monthlySalaryInput,
      @NonNull AppCompatEditText retirementAgeInput,
      @NonNull AppCompatImageView annualSalaryGrowthBg,
      @NonNull AppCompatImageView enterRetirementAgeBg,
      @NonNull AppCompatImageView epfAnnualInterestRateBg,
      @NonNull AppCompatImageView monthlyContributionBg,
      @NonNull AppCompatImageView monthlyEContributionBg,
      @NonNull AppCompatImageView startingInvestingAgeBg,
      @NonNull AppCompatImageView totalAnnualSalaryBg,
      @NonNull RelativeLayout rootLayout, @NonNull AdsBinding adsBanner,
      @NonNull ScrollView epfScrollView, @NonNull View verticalSignSymbol,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView ageSymbol,
      @NonNull AppCompatTextView annualEpfInterestText,
      @NonNull AppCompatTextView annualGrowthSymbol,
      @NonNull AppCompatTextView annualSalaryGrowthText,
      @NonNull AppCompatTextView annualSalaryGrowthError,
      @NonNull AppCompatTextView enterRetirementAgeText,
      @NonNull AppCompatTextView enterStartingAgeText,
      @NonNull AppCompatTextView epfAnnualInterestError,
      @NonNull AppCompatTextView monthlyContributionText,
      @NonNull AppCompatTextView monthlyContributionError,
      @NonNull AppCompatTextView monthlyEContributionText,
      @NonNull AppCompatTextView monthlyEContributionError,
      @NonNull AppCompatTextView monthlySalaryText, @NonNull AppCompatTextView monthlySalaryError,
      @NonNull AppCompatTextView professionalSymbol, @NonNull AppCompatTextView rateSignSymbol,
      @NonNull AppCompatTextView retireSymbol, @NonNull AppCompatTextView retirementAgeError,
      @NonNull AppCompatTextView salaryGrowthSymbol, @NonNull AppCompatTextView signSymbol,
      @NonNull AppCompatTextView startingAgeError,
      @NonNull View verticalLineRateOfInterest) {
    // Each assignment stores a reference only; no view is created or copied, so changes made
    // through a field act on the view in the tree.
    this.rootView = rootView;
    this.btnCalculate = calculateButton;
    this.edtAnnualSalaryGrowth = annualSalaryGrowthInput;
    this.edtEpfAnnualInterestRate = epfAnnualInterestRateInput;
    this.edtInvesingAge = investingAgeInput;
    this.edtMonthlyContribution = monthlyContributionInput;
    this.edtMonthlyEContrinbution = monthlyEContributionInput;
    this.edtMonthlySalary = monthlySalaryInput;
    this.edtRetirementAge = retirementAgeInput;
    this.annualSalaryGrowthBg = annualSalaryGrowthBg;
    this.enterRetirementAgeBg = enterRetirementAgeBg;
    this.epfAnnualInterestRateBg = epfAnnualInterestRateBg;
    this.monthlyContributionBg = monthlyContributionBg;
    this.monthlyEContributionBg = monthlyEContributionBg;
    this.startingInvestingAgeBg = startingInvestingAgeBg;
    this.totalAnnualSalaryBg = totalAnnualSalaryBg;
    this.rootLayout = rootLayout;
    this.adsBanner = adsBanner;
    this.epfScrollView = epfScrollView;
    this.verticalSignSymbol = verticalSignSymbol;
    this.toolbar = toolbar;
    this.ageSymbol = ageSymbol;
    this.annualEpfInterestText = annualEpfInterestText;
    this.annualGrowthSymbol = annualGrowthSymbol;
    this.annualSalaryGrowthText = annualSalaryGrowthText;
    this.annualSalaryGrowthError = annualSalaryGrowthError;
    this.enterRetirementAgeText = enterRetirementAgeText;
    this.enterStartingAgeText = enterStartingAgeText;
    this.epfAnnualInterestError = epfAnnualInterestError;
    this.monthlyContributionText = monthlyContributionText;
    this.monthlyContributionError = monthlyContributionError;
    this.monthlyEContributionText = monthlyEContributionText;
    this.monthlyEContributionError = monthlyEContributionError;
    this.monthlySalaryText = monthlySalaryText;
    this.monthlySalaryError = monthlySalaryError;
    this.professionalSymbol = professionalSymbol;
    this.rateSignSymbol = rateSignSymbol;
    this.retireSymbol = retireSymbol;
    this.retirementAgeError = retirementAgeError;
    this.salaryGrowthSymbol = salaryGrowthSymbol;
    this.signSymbol = signSymbol;
    this.startingAgeError = startingAgeError;
    this.verticalLineRateOfInterest = verticalLineRateOfInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView, the same object stored in rootLayout.
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With a null parent, the root element's
   * layout_width and layout_height from the XML are not turned into LayoutParams.
   */
  @NonNull
  public static EpfCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpfCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. Passing parent still
    // lets the inflater build LayoutParams for the root from the parent's type, and the call
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_epf_calculation, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, and lookups search under root only, so views elsewhere in
    // parent never satisfy a required id.
    return bind(root);
  }

  /**
   * Expects a view with all the required ids beneath it, and the root itself must be a
   * RelativeLayout; otherwise the root cast below throws ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  public static EpfCalculationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If btnCalculate and svEpf are both absent, only
      // btnCalculate is named, and svEpf shows up on the next run once the first is restored.
      id = R.id.btnCalculate;
      // findChildViewById returns null when no view with the id exists under rootView. A view with
      // the right id but the wrong class fails the assignment's implicit cast with
      // ClassCastException instead of reaching this null check.
      AppCompatButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.edtAnnualSalaryGrowth;
      AppCompatEditText annualSalaryGrowthInput = ViewBindings.findChildViewById(rootView, id);
      if (annualSalaryGrowthInput == null) {
        break missingId;
      }

      id = R.id.edtEpfAnnualInterestRate;
      AppCompatEditText epfAnnualInterestRateInput = ViewBindings.findChildViewById(rootView, id);
      if (epfAnnualInterestRateInput == null) {
        break missingId;
      }

      id = R.id.edtInvesingAge;
      AppCompatEditText investingAgeInput = ViewBindings.findChildViewById(rootView, id);
      if (investingAgeInput == null) {
        break missingId;
      }

      id = R.id.edtMonthlyContribution;
      AppCompatEditText monthlyContributionInput = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContributionInput == null) {
        break missingId;
      }

      id = R.id.edtMonthlyEContrinbution;
      AppCompatEditText monthlyEContributionInput = ViewBindings.findChildViewById(rootView, id);
      if (monthlyEContributionInput == null) {
        break missingId;
      }

      id = R.id.edtMonthlySalary;
      AppCompatEditText monthlySalaryInput = ViewBindings.findChildViewById(rootView, id);
      if (monthlySalaryInput == null) {
        break missingId;
      }

      id = R.id.edtRetirementAge;
      AppCompatEditText retirementAgeInput = ViewBindings.findChildViewById(rootView, id);
      if (retirementAgeInput == null) {
        break missingId;
      }

      id = R.id.ivAnnualSalaryGrowthBg;
      AppCompatImageView annualSalaryGrowthBg = ViewBindings.findChildViewById(rootView, id);
      if (annualSalaryGrowthBg == null) {
        break missingId;
      }

      id = R.id.ivEnterRetirementAgeBg;
      AppCompatImageView enterRetirementAgeBg = ViewBindings.findChildViewById(rootView, id);
      if (enterRetirementAgeBg == null) {
        break missingId;
      }

      id = R.id.ivEpfAnnualInterestRateBg;
      AppCompatImageView epfAnnualInterestRateBg = ViewBindings.findChildViewById(rootView, id);
      if (epfAnnualInterestRateBg == null) {
        break missingId;
      }

      id = R.id.ivMonthlyContributionBg;
      AppCompatImageView monthlyContributionBg = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContributionBg == null) {
        break missingId;
      }

      id = R.id.ivMonthlyEContributionBg;
      AppCompatImageView monthlyEContributionBg = ViewBindings.findChildViewById(rootView, id);
      if (monthlyEContributionBg == null) {
        break missingId;
      }

      id = R.id.ivStartingInvestingAgeBg;
      AppCompatImageView startingInvestingAgeBg = ViewBindings.findChildViewById(rootView, id);
      if (startingInvestingAgeBg == null) {
        break missingId;
      }

      id = R.id.ivTotalAnnualSalaryBg;
      AppCompatImageView totalAnnualSalaryBg = ViewBindings.findChildViewById(rootView, id);
      if (totalAnnualSalaryBg == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so no id check applies. A root that is
      // not a RelativeLayout throws ClassCastException here, after the lookups above have already
      // succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rlAds;
      // Fetched as plain View because it only feeds AdsBinding.bind below; any exception from that
      // call propagates directly and skips the missing-id report at the end.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding adsBanner = AdsBinding.bind(rlAds);

      id = R.id.svEpf;
      ScrollView epfScrollView = ViewBindings.findChildViewById(rootView, id);
      if (epfScrollView == null) {
        break missingId;
      }

      id = R.id.symbolVerticalSign;
      View verticalSignSymbol = ViewBindings.findChildViewById(rootView, id);
      if (verticalSignSymbol == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      // The toolbar subtree is bound by ToolbarBinding.bind. Its own missing-id error names a
      // toolbar child such as tvTbShare, not tbActivity, and passes straight through this method.
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(tbActivity);

      id = R.id.tvAgeSymbol;
      AppCompatTextView ageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ageSymbol == null) {
        break missingId;
      }

      id = R.id.tvAnnualEpfInterst;
      AppCompatTextView annualEpfInterestText = ViewBindings.findChildViewById(rootView, id);
      if (annualEpfInterestText == null) {
        break missingId;
      }

      id = R.id.tvAnnualGrowthSymbol;
      AppCompatTextView annualGrowthSymbol = ViewBindings.findChildViewById(rootView, id);
      if (annualGrowthSymbol == null) {
        break missingId;
      }

      id = R.id.tvAnnualSalaryGrowth;
      AppCompatTextView annualSalaryGrowthText = ViewBindings.findChildViewById(rootView, id);
      if (annualSalaryGrowthText == null) {
        break missingId;
      }

      id = R.id.tvAnnualSalaryGrowthError;
      AppCompatTextView annualSalaryGrowthError = ViewBindings.findChildViewById(rootView, id);
      if (annualSalaryGrowthError == null) {
        break missingId;
      }

      id = R.id.tvEnterRetirementAge;
      AppCompatTextView enterRetirementAgeText = ViewBindings.findChildViewById(rootView, id);
      if (enterRetirementAgeText == null) {
        break missingId;
      }

      id = R.id.tvEnterStartingAge;
      AppCompatTextView enterStartingAgeText = ViewBindings.findChildViewById(rootView, id);
      if (enterStartingAgeText == null) {
        break missingId;
      }

      id = R.id.tvEpfAnnualInterestError;
      AppCompatTextView epfAnnualInterestError = ViewBindings.findChildViewById(rootView, id);
      if (epfAnnualInterestError == null) {
        break missingId;
      }

      id = R.id.tvMonthlyContribution;
      AppCompatTextView monthlyContributionText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContributionText == null) {
        break missingId;
      }

      id = R.id.tvMonthlyContributionError;
      AppCompatTextView monthlyContributionError = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContributionError == null) {
        break missingId;
      }

      id = R.id.tvMonthlyEContribution;
      AppCompatTextView monthlyEContributionText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyEContributionText == null) {
        break missingId;
      }

      id = R.id.tvMonthlyEContributionError;
      AppCompatTextView monthlyEContributionError = ViewBindings.findChildViewById(rootView, id);
      if (monthlyEContributionError == null) {
        break missingId;
      }

      id = R.id.tvMonthlySalary;
      AppCompatTextView monthlySalaryText = ViewBindings.findChildViewById(rootView, id);
      if (monthlySalaryText == null) {
        break missingId;
      }

      id = R.id.tvMonthlySalaryError;
      AppCompatTextView monthlySalaryError = ViewBindings.findChildViewById(rootView, id);
      if (monthlySalaryError == null) {
        break missingId;
      }

      id = R.id.tvProfessionalSymbol;
      AppCompatTextView professionalSymbol = ViewBindings.findChildViewById(rootView, id);
      if (professionalSymbol == null) {
        break missingId;
      }

      id = R.id.tvRateSignSymbol;
      AppCompatTextView rateSignSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rateSignSymbol == null) {
        break missingId;
      }

      id = R.id.tvRetireSymbole;
      AppCompatTextView retireSymbol = ViewBindings.findChildViewById(rootView, id);
      if (retireSymbol == null) {
        break missingId;
      }

      id = R.id.tvRetirementAgeError;
      AppCompatTextView retirementAgeError = ViewBindings.findChildViewById(rootView, id);
      if (retirementAgeError == null) {
        break missingId;
      }

      id = R.id.tvSalaryGrowthSymbol;
      AppCompatTextView salaryGrowthSymbol = ViewBindings.findChildViewById(rootView, id);
      if (salaryGrowthSymbol == null) {
        break missingId;
      }

      id = R.id.tvSignSymbol;
      AppCompatTextView signSymbol = ViewBindings.findChildViewById(rootView, id);
      if (signSymbol == null) {
        break missingId;
      }

      id = R.id.tvStartingAgeError;
      AppCompatTextView startingAgeError = ViewBindings.findChildViewById(rootView, id);
      if (startingAgeError == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.verticalLineRateOfInterest;
      View verticalLineRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRateOfInterest == null) {
        break missingId;
      }

      // rootView is cast again with the same cast used for rootLayout, so the two end up as one
      // instance. The argument order must match the constructor parameter for parameter.
      return new EpfCalculationBinding((RelativeLayout) rootView, calculateButton,
          annualSalaryGrowthInput, epfAnnualInterestRateInput, investingAgeInput,
          monthlyContributionInput, monthlyEContributionInput, monthlySalaryInput,
          retirementAgeInput, annualSalaryGrowthBg, enterRetirementAgeBg, epfAnnualInterestRateBg,
          monthlyContributionBg, monthlyEContributionBg, startingInvestingAgeBg, totalAnnualSalaryBg,
          rootLayout, adsBanner, epfScrollView, verticalSignSymbol, toolbar, ageSymbol,
          annualEpfInterestText, annualGrowthSymbol, annualSalaryGrowthText,
          annualSalaryGrowthError, enterRetirementAgeText, enterStartingAgeText,
          epfAnnualInterestError, monthlyContributionText, monthlyContributionError,
          monthlyEContributionText, monthlyEContributionError, monthlySalaryText,
          monthlySalaryError, professionalSymbol, rateSignSymbol, retireSymbol,
          retirementAgeError, salaryGrowthSymbol, signSymbol, startingAgeError,
          verticalLineRateOfInterest);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName gives
    // the full package:type/entry form, so a missing btnCalculate yields a message ending in
    // id/btnCalculate.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null or a partly filled binding, so a caller never sees a
    // field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
