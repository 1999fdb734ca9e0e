/*
 * Binds one item layout that holds a column container, a line view and four text views under a
 * RelativeLayout root. inflate always takes a parent argument and delegates to bind. bind finds
 * each of the six children by ID and builds the instance, or throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class FullAmountDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout llColumnHolder;

  @NonNull
  public final View rvViewLine;

  @NonNull
  public final AppCompatTextView tvRvBalance;

  @NonNull
  public final AppCompatTextView tvRvInterestCharged;

  @NonNull
  public final AppCompatTextView tvRvMonth;

  @NonNull
  public final AppCompatTextView tvRvPrincipalPaid;

  private FullAmountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout llColumnHolder, @NonNull View rvViewLine,
      @NonNull AppCompatTextView tvRvBalance, @NonNull AppCompatTextView tvRvInterestCharged,
      @NonNull AppCompatTextView tvRvMonth, @NonNull AppCompatTextView tvRvPrincipalPaid) {
    this.rootView = rootView;
    this.llColumnHolder = llColumnHolder;
    this.rvViewLine = rvViewLine;
    this.tvRvBalance = tvRvBalance;
    this.tvRvInterestCharged = tvRvInterestCharged;
    this.tvRvMonth = tvRvMonth;
    this.tvRvPrincipalPaid = tvRvPrincipalPaid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers must supply parent, which may be null, and
   * attachToParent. Inflation itself never attaches, so bind always gets the item's own root, and
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FullAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_amount_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullAmountDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried is reported if one is missing.
    int id;
    // This uses the same early-exit block as the other bindings: a null lookup breaks out with id
    // set, and only that path reaches the throw below.
    missingId: {
      id = R.id.llColumnHolder;
      ConstraintLayout llColumnHolder = ViewBindings.findChildViewById(rootView, id);
      if (llColumnHolder == null) {
        break missingId;
      }

      id = R.id.rvViewLine;
      View rvViewLine = ViewBindings.findChildViewById(rootView, id);
      if (rvViewLine == null) {
        break missingId;
      }

      id = R.id.tvRvBalance;
      AppCompatTextView tvRvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRvBalance == null) {
        break missingId;
      }

      id = R.id.tvRvInterestCharged;
      AppCompatTextView tvRvInterestCharged = ViewBindings.findChildViewById(rootView, id);
      if (tvRvInterestCharged == null) {
        break missingId;
      }

      id = R.id.tvRvMonth;
      AppCompatTextView tvRvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRvMonth == null) {
        break missingId;
      }

      id = R.id.tvRvPrincipalPaid;
      AppCompatTextView tvRvPrincipalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvRvPrincipalPaid == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all six lookups. A root of the wrong
      // type therefore fails with ClassCastException rather than the missing-view message.
      return new FullAmountDetailsBinding((RelativeLayout) rootView, llColumnHolder, rvViewLine,
          tvRvBalance, tvRvInterestCharged, tvRvMonth, tvRvPrincipalPaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
