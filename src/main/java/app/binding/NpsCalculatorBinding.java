/*
 * Holds typed references to the views of the NPS calculator screen. Besides the rate, tenure and
 * amount inputs, these include the retirement age input with its label, background, error text and
 * symbol. inflate builds the activity_nps_calculator layout and hands its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up each child in a fixed order and
 * wraps the included ads and toolbar layouts in their own bindings. Only then does it call the
 * private constructor, so no instance exists with a missing view, and every field is final and
 * assigned once from the bound tree.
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

/**
 * Exposes the layout root through getRoot for ViewBinding users; all public fields are views
 * within that root's tree.
 */
public final class NpsCalculatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtRateOfInterest;

  @NonNull
  public final AppCompatEditText edtRetirementAge;

  @NonNull
  public final AppCompatEditText edtTimePeriod;

  @NonNull
  public final AppCompatEditText edtTotalAMount;

  @NonNull
  public final AppCompatImageView ivEnterRetirementAgeBg;

  @NonNull
  public final AppCompatImageView ivRateOfInterestBg;

  @NonNull
  public final AppCompatImageView ivTimePeriodBg;

  @NonNull
  public final AppCompatImageView ivTotalAmountInvestmentBg;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Nested binding built by AdsBinding.bind from the view found under the rlAds id.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final View symbolVerticalSign;

  /**
   * Nested binding built by ToolbarBinding.bind from the view found under the tbActivity id.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvEnterRetirementAge;

  @NonNull
  public final AppCompatTextView tvRateOfInterest;

  @NonNull
  public final AppCompatTextView tvRateOfInterestError;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  /**
   * Filled from the view found under the id tvRetireSymbole, whose spelling differs from this
   * field's name, so searching for the id by the field name will not find it.
   */
  @NonNull
  public final AppCompatTextView tvRetireSymbol;

  @NonNull
  public final AppCompatTextView tvRetirementAgeError;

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
  public final View verticalLineRateOfInterest;

  /**
   * Private, so instances come only from bind, after every argument has been found; the
   * constructor only stores references and checks nothing itself.
   */
  private NpsCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCalculate, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatEditText edtRateOfInterest, @NonNull AppCompatEditText edtRetirementAge,
      @NonNull AppCompatEditText edtTimePeriod, @NonNull AppCompatEditText edtTotalAMount,
      @NonNull AppCompatImageView ivEnterRetirementAgeBg,
      @NonNull AppCompatImageView ivRateOfInterestBg,
      @NonNull AppCompatImageView ivTimePeriodBg,
      @NonNull AppCompatImageView ivTotalAmountInvestmentBg,
      @NonNull RelativeLayout rootContainer, @NonNull AdsBinding rlAds,
      @NonNull View symbolVerticalSign, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvEnterRetirementAge,
      @NonNull AppCompatTextView tvRateOfInterest,
      @NonNull AppCompatTextView tvRateOfInterestError,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvRetireSymbol,
      @NonNull AppCompatTextView tvRetirementAgeError, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTenureErrorMsg, @NonNull AppCompatTextView tvTimePeriod,
      @NonNull AppCompatTextView tvTotalInvestment,
      @NonNull AppCompatTextView tvTotalInvestmentError, @NonNull AppCompatTextView tvYearSymbol,
      @NonNull View verticalLineRateOfInterest) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.clMain = clMain;
    this.edtRateOfInterest = edtRateOfInterest;
    this.edtRetirementAge = edtRetirementAge;
    this.edtTimePeriod = edtTimePeriod;
    this.edtTotalAMount = edtTotalAMount;
    this.ivEnterRetirementAgeBg = ivEnterRetirementAgeBg;
    this.ivRateOfInterestBg = ivRateOfInterestBg;
    this.ivTimePeriodBg = ivTimePeriodBg;
    this.ivTotalAmountInvestmentBg = ivTotalAmountInvestmentBg;
    this.rootContainer = rootContainer;
    this.rlAds = rlAds;
    this.symbolVerticalSign = symbolVerticalSign;
    this.tbActivity = tbActivity;
    this.tvEnterRetirementAge = tvEnterRetirementAge;
    this.tvRateOfInterest = tvRateOfInterest;
    this.tvRateOfInterestError = tvRateOfInterestError;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvRetireSymbol = tvRetireSymbol;
    this.tvRetirementAgeError = tvRetirementAgeError;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTenureErrorMsg = tvTenureErrorMsg;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalInvestmentError = tvTotalInvestmentError;
    this.tvYearSymbol = tvYearSymbol;
    this.verticalLineRateOfInterest = verticalLineRateOfInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets layout params only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent. bind must receive that root, and the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_nps_calculator, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so a null parent works only together with attachToParent
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsCalculatorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every check breaks to the end of this block with id set to the resource just searched. The
    // only successful exit is the return inside, so reaching the code after the block means a
    // lookup failed.
    missingId: {
      id = R.id.btnCalculate;
      // Assigning the generic result to a typed local casts it, so a view with the right id but an
      // unexpected class throws ClassCastException here.
      AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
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

      // The retirement age lookups sit in alphabetical order among the rest, and that position
      // decides which id is reported when several views are absent. With both edtRetirementAge and
      // edtTimePeriod gone, edtRetirementAge is the one named.
      id = R.id.edtRetirementAge;
      AppCompatEditText edtRetirementAge = ViewBindings.findChildViewById(rootView, id);
      if (edtRetirementAge == null) {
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

      id = R.id.ivEnterRetirementAgeBg;
      AppCompatImageView ivEnterRetirementAgeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterRetirementAgeBg == null) {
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

      // The root is cast instead of searched for; if it is not a RelativeLayout this throws
      // ClassCastException, after all the lookups before it have already run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Wraps the included layout in AdsBinding, so its own children are reached through that
      // binding's fields instead of further lookups here.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.symbolVerticalSign;
      View symbolVerticalSign = ViewBindings.findChildViewById(rootView, id);
      if (symbolVerticalSign == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // The toolbar include gets the same treatment: the raw view is kept only long enough to
      // build ToolbarBinding.
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvEnterRetirementAge;
      AppCompatTextView tvEnterRetirementAge = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRetirementAge == null) {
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

      id = R.id.tvRetireSymbole;
      // The local takes the resource's spelling and is passed to the tvRetireSymbol parameter in
      // the constructor call below.
      AppCompatTextView tvRetireSymbole = ViewBindings.findChildViewById(rootView, id);
      if (tvRetireSymbole == null) {
        break missingId;
      }

      id = R.id.tvRetirementAgeError;
      AppCompatTextView tvRetirementAgeError = ViewBindings.findChildViewById(rootView, id);
      if (tvRetirementAgeError == null) {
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

      id = R.id.verticalLineRateOfInterest;
      View verticalLineRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRateOfInterest == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rootContainer end
      // up as one object.
      return new NpsCalculatorBinding((RelativeLayout) rootView, btnCalculate, clMain,
          edtRateOfInterest, edtRetirementAge, edtTimePeriod, edtTotalAMount,
          ivEnterRetirementAgeBg, ivRateOfInterestBg, ivTimePeriodBg, ivTotalAmountInvestmentBg,
          rootContainer, binding_rlAds, symbolVerticalSign, binding_tbActivity,
          tvEnterRetirementAge, tvRateOfInterest, tvRateOfInterestError, tvRateSignSymbol,
          tvRetireSymbole, tvRetirementAgeError, tvSignSymbol, tvTenureErrorMsg, tvTimePeriod,
          tvTotalInvestment, tvTotalInvestmentError, tvYearSymbol, verticalLineRateOfInterest);
    }
    // getResourceName yields the full package:type/entry name, so with only the retirement age
    // error view absent the message ends in id/tvRetirementAgeError.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps the @NonNull contract of every field, so no partly
    // filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
