/*
 * Gives typed, final references to the views of the GST/VAT calculator layout. Besides amount and
 * tax-slab inputs with their images, error texts and symbols, it holds an inclusive/exclusive
 * radio group with its two buttons, plus the ads and toolbar sub-bindings. inflate produces the
 * layout and forwards its root to bind, which may also be called on its own. bind checks each view
 * in a set order and returns only when all are present. Otherwise it throws an exception naming
 * the first absent ID, so no field of a returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GstVatCalculatorBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText edtTaxSlab;

  @NonNull
  public final AppCompatEditText edtTotalAMount;

  @NonNull
  public final AppCompatImageView ivTaxSlabInterestBg;

  @NonNull
  public final AppCompatImageView ivTotalAmountEdtBg;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Looked up by its own ID; bind keeps no link between this button, rbInclusive and rgRadio.
   */
  @NonNull
  public final AppCompatRadioButton rbExclusive;

  @NonNull
  public final AppCompatRadioButton rbInclusive;

  /**
   * Found separately from the two radio buttons, after them in the lookup order.
   */
  @NonNull
  public final RadioGroup rgRadio;

  /**
   * Holds the AdsBinding built from the view with ID rlAds, not the raw view.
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
  public final AppCompatTextView tvErrorTaxSlab;

  @NonNull
  public final AppCompatTextView tvRateSignSymbol;

  @NonNull
  public final AppCompatTextView tvSignSymbol;

  @NonNull
  public final AppCompatTextView tvTaxSlab;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /**
   * Private, so instances come only from bind. The arguments fill the fields in order. Several
   * neighbours share a type, such as the two radio buttons and the six text views, so a swap would
   * compile but bind the wrong view.
   */
  private GstVatCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCalculate, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatEditText edtTaxSlab, @NonNull AppCompatEditText edtTotalAMount,
      @NonNull AppCompatImageView ivTaxSlabInterestBg,
      @NonNull AppCompatImageView ivTotalAmountEdtBg, @NonNull RelativeLayout rlMain,
      @NonNull AppCompatRadioButton rbExclusive, @NonNull AppCompatRadioButton rbInclusive,
      @NonNull RadioGroup rgRadio, @NonNull AdsBinding rlAds, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvAmountErrorMessage, @NonNull AppCompatTextView tvErrorTaxSlab,
      @NonNull AppCompatTextView tvRateSignSymbol, @NonNull AppCompatTextView tvSignSymbol,
      @NonNull AppCompatTextView tvTaxSlab, @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.clMain = clMain;
    this.edtTaxSlab = edtTaxSlab;
    this.edtTotalAMount = edtTotalAMount;
    this.ivTaxSlabInterestBg = ivTaxSlabInterestBg;
    this.ivTotalAmountEdtBg = ivTotalAmountEdtBg;
    this.rlMain = rlMain;
    this.rbExclusive = rbExclusive;
    this.rbInclusive = rbInclusive;
    this.rgRadio = rgRadio;
    this.rlAds = rlAds;
    this.tbActivity = tbActivity;
    this.tvAmountErrorMessage = tvAmountErrorMessage;
    this.tvErrorTaxSlab = tvErrorTaxSlab;
    this.tvRateSignSymbol = tvRateSignSymbol;
    this.tvSignSymbol = tvSignSymbol;
    this.tvTaxSlab = tvTaxSlab;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no container layout params.
   */
  @NonNull
  public static GstVatCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to create the root's layout params. The root is then attached by addView
   * when asked, so inflate returns the layout's own root. When attachToParent is true, parent must
   * be non-null, since addView is called on it.
   */
  @NonNull
  public static GstVatCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gst_vat_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GstVatCalculatorBinding bind(@NonNull View rootView) {
    // Always set before the lookup it names, so after a break it holds the ID that was absent.
    int id;
    missingId: {
      id = R.id.btnCalculate;
      // The generic lookup result is cast on assignment. A view with this ID of a different class
      // throws ClassCastException rather than reaching the break.
      AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edtTaxSlab;
      AppCompatEditText edtTaxSlab = ViewBindings.findChildViewById(rootView, id);
      if (edtTaxSlab == null) {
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

      // rlMain is the root itself, so rlMain and the root are the same object. The cast follows
      // six lookups, so a missing earlier view is reported before a wrong root type.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // Each radio button must exist on its own. A layout with only one of them breaks here or at
      // the next lookup, and the message names the absent one.
      id = R.id.rbExclusive;
      AppCompatRadioButton rbExclusive = ViewBindings.findChildViewById(rootView, id);
      if (rbExclusive == null) {
        break missingId;
      }

      id = R.id.rbInclusive;
      AppCompatRadioButton rbInclusive = ViewBindings.findChildViewById(rootView, id);
      if (rbInclusive == null) {
        break missingId;
      }

      // Found by its own ID; bind does not check that the two buttons are its children.
      id = R.id.rgRadio;
      RadioGroup rgRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgRadio == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Built only once the rlAds view exists; anything AdsBinding.bind throws leaves this method.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // The toolbar view is wrapped by ToolbarBinding.bind before being stored, like the ads
      // region.
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvAmountErrorMessage;
      AppCompatTextView tvAmountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTaxSlab;
      AppCompatTextView tvErrorTaxSlab = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTaxSlab == null) {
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

      id = R.id.tvTaxSlab;
      AppCompatTextView tvTaxSlab = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxSlab == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // rbExclusive and rbInclusive must stay in this order to land in their own fields.
      return new GstVatCalculatorBinding((RelativeLayout) rootView, btnCalculate, clMain,
          edtTaxSlab, edtTotalAMount, ivTaxSlabInterestBg, ivTotalAmountEdtBg, rlMain, rbExclusive,
          rbInclusive, rgRadio, binding_rlAds, binding_tbActivity, tvAmountErrorMessage,
          tvErrorTaxSlab, tvRateSignSymbol, tvSignSymbol, tvTaxSlab, tvTotalAmount);
    }
    // The numeric ID becomes a package:type/entry name. Example: if every view up to
    // tvErrorTaxSlab is found but tvRateSignSymbol is not, the message names tvRateSignSymbol's
    // entry, and tvSignSymbol, tvTaxSlab and tvTotalAmount are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
