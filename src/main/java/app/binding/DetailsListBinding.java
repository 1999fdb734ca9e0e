/*
 * Binds the schedule table layout: four header text views, extraView and the rvDetails list.
 * inflate creates the view tree from details_list and passes its root to bind. bind checks each id
 * in turn, stops at the first missing view and throws a NullPointerException carrying that
 * resource's name. extraView is typed as plain View, so any view class under that id satisfies the
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Holds the views of details_list: the column headers and the schedule list.
 */
public final class DetailsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View extraView;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final AppCompatTextView tvAmountHeader;

  @NonNull
  public final AppCompatTextView tvInterestHeader;

  @NonNull
  public final AppCompatTextView tvTotalHeader;

  @NonNull
  public final AppCompatTextView tvYearMonthHeader;

  private DetailsListBinding(@NonNull RelativeLayout rootView, @NonNull View extraView,
      @NonNull RecyclerView rvDetails, @NonNull AppCompatTextView tvAmountHeader,
      @NonNull AppCompatTextView tvInterestHeader, @NonNull AppCompatTextView tvTotalHeader,
      @NonNull AppCompatTextView tvYearMonthHeader) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.rvDetails = rvDetails;
    this.tvAmountHeader = tvAmountHeader;
    this.tvInterestHeader = tvInterestHeader;
    this.tvTotalHeader = tvTotalHeader;
    this.tvYearMonthHeader = tvYearMonthHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.details_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, and the throw after the block reports that one.
    int id;
    missingId: {
      id = R.id.extraView;
      // findChildViewById searches below rootView, so the root cannot satisfy any of these ids.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.tvAmountHeader;
      AppCompatTextView tvAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHeader == null) {
        break missingId;
      }

      id = R.id.tvInterestHeader;
      AppCompatTextView tvInterestHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalHeader;
      AppCompatTextView tvTotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHeader == null) {
        break missingId;
      }

      id = R.id.tvYearMonthHeader;
      AppCompatTextView tvYearMonthHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonthHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the root to be a RelativeLayout.
      return new DetailsListBinding((RelativeLayout) rootView, extraView, rvDetails, tvAmountHeader,
          tvInterestHeader, tvTotalHeader, tvYearMonthHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
