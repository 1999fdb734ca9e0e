/*
 * Holds typed references to the views of the activity_swp layout: edit texts, text views, image
 * views, a calculate button, two plain views, a nested toolbar binding and a nested ad-area
 * binding. Callers either inflate the layout through one of the inflate methods or pass an already
 * inflated root to bind. bind looks up each required child by id in field order and wraps the
 * included toolbar and ad views in their own binding types. Only after that does it call the
 * private constructor, so a built instance never holds a missing view. If any child is absent it
 * throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Final, and built only through bind, so every instance holds a full set of non-null references.
 */
public final class ActivitySwpBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and handed out only through getRoot(). It is the
   * same object as mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final AppCompatEditText edtExpectedReturnRate;

  @NonNull
  public final AppCompatEditText edtMonthlyWithdrawal;

  @NonNull
  public final AppCompatEditText edtTimePeriod;

  @NonNull
  public final AppCompatEditText edtTotalInvestedAmount;

  @NonNull
  public final AppCompatImageView ivExpectedReturnRateBg;

  @NonNull
  public final AppCompatImageView ivMonthlyWithdrawalBg;

  @NonNull
  public final AppCompatImageView ivTimePeriodBg;

  @NonNull
  public final AppCompatImageView ivTotalInvestedBg;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it and getRoot() refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Binding of an included layout rather than a raw view. bind builds it from the view found under
   * R.id.rlAds.
   */
  @NonNull
  public final AdsBinding rlAds;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View symbolVerticalSign;

  /**
   * Also a nested binding, built by ToolbarBinding.bind from the view under R.id.tbActivity.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvExpectedReturnRate;

  @NonNull
  public final AppCompatTextView tvExpectedReturnRateError;

  @NonNull
  public final AppCompatTextView tvMonthlyWihdrawl;

  @NonNull
  public final AppCompatTextView tvMonthlyWithdrawalBg;

  @NonNull
  public final AppCompatTextView tvMonthlyWithdrawalError;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  @NonNull
  public final AppCompatTextView tvSignSymbol;

  @NonNull
  public final AppCompatTextView tvTimePeriod;

  @NonNull
  public final AppCompatTextView tvTimePeriodError;

  @NonNull
  public final AppCompatTextView tvTimePriodSymbole;

  @NonNull
  public final AppCompatTextView tvToalInvestedAmount;

  @NonNull
  public final AppCompatTextView tvTotalInvestedError;

  /**
   * Plain View like symbolVerticalSign, so its concrete class is never checked.
   */
  @NonNull
  public final View verticalLineRateOfInterest;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Many parameters
   * share a type, so a swapped argument in bind would still compile and store the wrong view in a
   * field.
   */
  private ActivitySwpBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCalculate,
      @NonNull AppCompatEditText edtExpectedReturnRate,
      @NonNull AppCompatEditText edtMonthlyWithdrawal, @NonNull AppCompatEditText edtTimePeriod,
      @NonNull AppCompatEditText edtTotalInvestedAmount,
      @NonNull AppCompatImageView ivExpectedReturnRateBg,
      @NonNull AppCompatImageView ivMonthlyWithdrawalBg,
      @NonNull AppCompatImageView ivTimePeriodBg, @NonNull AppCompatImageView ivTotalInvestedBg,
      @NonNull RelativeLayout mainLayout, @NonNull AdsBinding rlAds,
      @NonNull View symbolVerticalSign, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvExpectedReturnRate,
      @NonNull AppCompatTextView tvExpectedReturnRateError,
      @NonNull AppCompatTextView tvMonthlyWihdrawl,
      @NonNull AppCompatTextView tvMonthlyWithdrawalBg,
      @NonNull AppCompatTextView tvMonthlyWithdrawalError,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTimePeriod, @NonNull AppCompatTextView tvTimePeriodError,
      @NonNull AppCompatTextView tvTimePriodSymbole,
      @NonNull AppCompatTextView tvToalInvestedAmount,
      @NonNull AppCompatTextView tvTotalInvestedError,
      @NonNull View verticalLineRateOfInterest) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.edtExpectedReturnRate = edtExpectedReturnRate;
    this.edtMonthlyWithdrawal = edtMonthlyWithdrawal;
    this.edtTimePeriod = edtTimePeriod;
    this.edtTotalInvestedAmount = edtTotalInvestedAmount;
    this.ivExpectedReturnRateBg = ivExpectedReturnRateBg;
    this.ivMonthlyWithdrawalBg = ivMonthlyWithdrawalBg;
    this.ivTimePeriodBg = ivTimePeriodBg;
    this.ivTotalInvestedBg = ivTotalInvestedBg;
    this.mainLayout = mainLayout;
    this.rlAds = rlAds;
    this.symbolVerticalSign = symbolVerticalSign;
    this.tbActivity = tbActivity;
    this.tvExpectedReturnRate = tvExpectedReturnRate;
    this.tvExpectedReturnRateError = tvExpectedReturnRateError;
    this.tvMonthlyWihdrawl = tvMonthlyWihdrawl;
    this.tvMonthlyWithdrawalBg = tvMonthlyWithdrawalBg;
    this.tvMonthlyWithdrawalError = tvMonthlyWithdrawalError;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTimePeriodError = tvTimePeriodError;
    this.tvTimePriodSymbole = tvTimePriodSymbole;
    this.tvToalInvestedAmount = tvToalInvestedAmount;
    this.tvTotalInvestedError = tvTotalInvestedError;
    this.verticalLineRateOfInterest = verticalLineRateOfInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, the same RelativeLayout that mainLayout holds.
    return rootView;
  }

  @NonNull
  public static ActivitySwpBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the layout is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_swp, parent, false);
    // Attachment is done by hand after inflation. Passing true with a null parent fails at
    // addView, so attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySwpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while the success path
    // returns from inside. Code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.btnCalculate;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        // The first missing id wins: later views are not looked up, and id still holds this view's
        // id for the message.
        break missingId;
      }

      id = R.id.edtExpectedReturnRate;
      AppCompatEditText edtExpectedReturnRate = ViewBindings.findChildViewById(rootView, id);
      if (edtExpectedReturnRate == null) {
        break missingId;
      }

      id = R.id.edtMonthlyWithdrawal;
      AppCompatEditText edtMonthlyWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (edtMonthlyWithdrawal == null) {
        break missingId;
      }

      id = R.id.edtTimePeriod;
      AppCompatEditText edtTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (edtTimePeriod == null) {
        break missingId;
      }

      id = R.id.edtTotalInvestedAmount;
      AppCompatEditText edtTotalInvestedAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalInvestedAmount == null) {
        break missingId;
      }

      id = R.id.ivExpectedReturnRateBg;
      AppCompatImageView ivExpectedReturnRateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivExpectedReturnRateBg == null) {
        break missingId;
      }

      id = R.id.ivMonthlyWithdrawalBg;
      AppCompatImageView ivMonthlyWithdrawalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthlyWithdrawalBg == null) {
        break missingId;
      }

      id = R.id.ivTimePeriodBg;
      AppCompatImageView ivTimePeriodBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePeriodBg == null) {
        break missingId;
      }

      id = R.id.ivTotalInvestedBg;
      AppCompatImageView ivTotalInvestedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalInvestedBg == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so the main layout comes from casting
      // rootView. A root that is not a RelativeLayout throws ClassCastException here, after the
      // nine lookups above have passed.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The found view is wrapped by AdsBinding.bind at once, before the remaining outer lookups,
      // and the field stores that binding, not the raw view.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.symbolVerticalSign;
      // Assigned to View, so only presence is checked for this id.
      View symbolVerticalSign = ViewBindings.findChildViewById(rootView, id);
      if (symbolVerticalSign == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // Same pattern as the ad area: the raw toolbar view is replaced by its ToolbarBinding.
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvExpectedReturnRate;
      AppCompatTextView tvExpectedReturnRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedReturnRate == null) {
        break missingId;
      }

      id = R.id.tvExpectedReturnRateError;
      AppCompatTextView tvExpectedReturnRateError = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedReturnRateError == null) {
        break missingId;
      }

      // Looked up under R.id.tvMonthlyWihdrawl, the same spelling as the field.
      id = R.id.tvMonthlyWihdrawl;
      AppCompatTextView tvMonthlyWihdrawl = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyWihdrawl == null) {
        break missingId;
      }

      id = R.id.tvMonthlyWithdrawalBg;
      AppCompatTextView tvMonthlyWithdrawalBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyWithdrawalBg == null) {
        break missingId;
      }

      id = R.id.tvMonthlyWithdrawalError;
      AppCompatTextView tvMonthlyWithdrawalError = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyWithdrawalError == null) {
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

      id = R.id.tvTimePeriod;
      AppCompatTextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTimePeriodError;
      AppCompatTextView tvTimePeriodError = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriodError == null) {
        break missingId;
      }

      id = R.id.tvTimePriodSymbole;
      AppCompatTextView tvTimePriodSymbole = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePriodSymbole == null) {
        break missingId;
      }

      id = R.id.tvToalInvestedAmount;
      AppCompatTextView tvToalInvestedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvToalInvestedAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestedError;
      AppCompatTextView tvTotalInvestedError = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestedError == null) {
        break missingId;
      }

      // Last lookup; once it passes, every constructor argument is non-null.
      id = R.id.verticalLineRateOfInterest;
      View verticalLineRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineRateOfInterest == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. This cast cannot fail, since the same cast
      // already succeeded for mainLayout.
      return new ActivitySwpBinding((RelativeLayout) rootView, btnCalculate,
          edtExpectedReturnRate, edtMonthlyWithdrawal, edtTimePeriod, edtTotalInvestedAmount,
          ivExpectedReturnRateBg, ivMonthlyWithdrawalBg, ivTimePeriodBg, ivTotalInvestedBg,
          mainLayout, binding_rlAds, symbolVerticalSign, binding_tbActivity, tvExpectedReturnRate,
          tvExpectedReturnRateError, tvMonthlyWihdrawl, tvMonthlyWithdrawalBg,
          tvMonthlyWithdrawalError, tvRateSignSymbol, tvSignSymbol, tvTimePeriod,
          tvTimePeriodError, tvTimePriodSymbole, tvToalInvestedAmount, tvTotalInvestedError,
          verticalLineRateOfInterest);
    }
    // Only reached after a break, with id set to the lookup that failed, turned into its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.quaroria.financecalculator:id/tvTimePeriod".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
