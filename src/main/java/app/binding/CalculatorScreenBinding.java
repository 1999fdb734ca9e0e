/*
 * Binds the calculator screen's inflated layout, holding the input field, a result text view, the
 * toolbar and every keypad key as final fields. inflate creates the view tree and hands the new
 * root to bind, and bind can also be called directly on an existing root. bind finds each key and
 * display view by ID under the root and wraps the toolbar view in its own nested binding. It then
 * passes everything to the private constructor at once. A missing view stops binding with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Every field is final and non-null once bind returns, so click handlers can be attached to any
 * key without null checks.
 */
public final class CalculatorScreenBinding implements ViewBinding {
  /**
   * This is the same RelativeLayout as rlCalculatorScreen, and getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final AppCompatEditText edtQuery;

  /**
   * This field is assigned from the root itself in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlCalculatorScreen;

  /**
   * This is a nested binding over the view with ID tbActivity.
   */
  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvBackpress;

  @NonNull
  public final AppCompatTextView tvClear;

  /**
   * This field is bound from layout ID tvDivision. tvMinusSymbol, tvMultiplySymbol and
   * tvPlusSymbol likewise differ from their IDs, which are tvMinus, tvMultiply and tvPlus.
   */
  @NonNull
  public final AppCompatTextView tvDivisionSymbol;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvEight;

  @NonNull
  public final AppCompatTextView tvEqualTO;

  @NonNull
  public final AppCompatTextView tvFinalAnswer;

  @NonNull
  public final AppCompatTextView tvFive;

  @NonNull
  public final AppCompatTextView tvFour;

  @NonNull
  public final AppCompatTextView tvMinusSymbol;

  @NonNull
  public final AppCompatTextView tvMultiplySymbol;

  @NonNull
  public final AppCompatTextView tvNine;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView tvOpposite;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvPlusSymbol;

  @NonNull
  public final AppCompatTextView tvSeven;

  @NonNull
  public final AppCompatTextView tvSix;

  @NonNull
  public final AppCompatTextView tvThree;

  @NonNull
  public final AppCompatTextView tvTwo;

  @NonNull
  public final AppCompatTextView tvZero;

  /**
   * The constructor is private, and only bind calls it, after every lookup has succeeded. Long
   * runs of parameters share the type AppCompatTextView, so the call in bind must keep the exact
   * order for each key to land in its own field.
   */
  private CalculatorScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull AppCompatEditText edtQuery,
      @NonNull RelativeLayout rlCalculatorScreen, @NonNull ToolbarBinding tbActivity,
      @NonNull AppCompatTextView tvBackpress, @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvDivisionSymbol, @NonNull AppCompatTextView tvDot,
      @NonNull AppCompatTextView tvEight, @NonNull AppCompatTextView tvEqualTO,
      @NonNull AppCompatTextView tvFinalAnswer, @NonNull AppCompatTextView tvFive,
      @NonNull AppCompatTextView tvFour, @NonNull AppCompatTextView tvMinusSymbol,
      @NonNull AppCompatTextView tvMultiplySymbol, @NonNull AppCompatTextView tvNine,
      @NonNull AppCompatTextView tvOne, @NonNull AppCompatTextView tvOpposite,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvPlusSymbol,
      @NonNull AppCompatTextView tvSeven, @NonNull AppCompatTextView tvSix,
      @NonNull AppCompatTextView tvThree, @NonNull AppCompatTextView tvTwo,
      @NonNull AppCompatTextView tvZero) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.edtQuery = edtQuery;
    this.rlCalculatorScreen = rlCalculatorScreen;
    this.tbActivity = tbActivity;
    this.tvBackpress = tvBackpress;
    this.tvClear = tvClear;
    this.tvDivisionSymbol = tvDivisionSymbol;
    this.tvDot = tvDot;
    this.tvEight = tvEight;
    this.tvEqualTO = tvEqualTO;
    this.tvFinalAnswer = tvFinalAnswer;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvMinusSymbol = tvMinusSymbol;
    this.tvMultiplySymbol = tvMultiplySymbol;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvOpposite = tvOpposite;
    this.tvPercentage = tvPercentage;
    this.tvPlusSymbol = tvPlusSymbol;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. When attachToParent is
    // true, the code below attaches the root by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_calculator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried is reported if one is missing.
    int id;
    // A break leaves this block with id still naming the failed lookup. Success returns from
    // inside the block, so the lines after it run only when a view is missing.
    missingId: {
      id = R.id.clButtons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.edtQuery;
      AppCompatEditText edtQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtQuery == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup. A root that is not a RelativeLayout
      // raises ClassCastException here, after clButtons and edtQuery have already been checked.
      RelativeLayout rlCalculatorScreen = (RelativeLayout) rootView;

      id = R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      // This line is only reached with a non-null view, so ToolbarBinding.bind is never handed
      // null.
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = R.id.tvBackpress;
      AppCompatTextView tvBackpress = ViewBindings.findChildViewById(rootView, id);
      if (tvBackpress == null) {
        break missingId;
      }

      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // If this lookup fails, the error message names the ID tvDivision, not the field name.
      id = R.id.tvDivision;
      AppCompatTextView tvDivisionSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvDivisionSymbol == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvEight;
      AppCompatTextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvEqualTO;
      AppCompatTextView tvEqualTO = ViewBindings.findChildViewById(rootView, id);
      if (tvEqualTO == null) {
        break missingId;
      }

      id = R.id.tvFinalAnswer;
      AppCompatTextView tvFinalAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAnswer == null) {
        break missingId;
      }

      id = R.id.tvFive;
      AppCompatTextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFour;
      AppCompatTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      AppCompatTextView tvMinusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMinusSymbol == null) {
        break missingId;
      }

      id = R.id.tvMultiply;
      AppCompatTextView tvMultiplySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplySymbol == null) {
        break missingId;
      }

      id = R.id.tvNine;
      AppCompatTextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      AppCompatTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvOpposite;
      AppCompatTextView tvOpposite = ViewBindings.findChildViewById(rootView, id);
      if (tvOpposite == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      AppCompatTextView tvPlusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusSymbol == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      AppCompatTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      AppCompatTextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      AppCompatTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      AppCompatTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      AppCompatTextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // The arguments must match the constructor order exactly. For example, swapping tvFive and
      // tvFour would still compile but would wire each field to the other key.
      return new CalculatorScreenBinding((RelativeLayout) rootView, clButtons, edtQuery,
          rlCalculatorScreen, binding_tbActivity, tvBackpress, tvClear, tvDivisionSymbol, tvDot,
          tvEight, tvEqualTO, tvFinalAnswer, tvFive, tvFour, tvMinusSymbol, tvMultiplySymbol, tvNine,
          tvOne, tvOpposite, tvPercentage, tvPlusSymbol, tvSeven, tvSix, tvThree, tvTwo, tvZero);
    }
    // The message names the first missing ID in lookup order, given as its full resource name. For
    // example, if tvOne and tvZero are both absent, tvOne is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
