/*
 * Binds one category row of the calculators list. inflate creates the layout, and bind looks up
 * headerName, history and innerList by id and stores them with the root. The lookups run in field
 * order, and the first missing id ends the search; its resource name then goes into the
 * NullPointerException. innerList is a RecyclerView inside the row, so each category row holds a
 * list of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Holds the views of calc_list_item, one category of the all-calculators list.
 */
public final class CalcListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerName;

  @NonNull
  public final AppCompatImageView history;

  @NonNull
  public final RecyclerView innerList;

  private CalcListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView headerName,
      @NonNull AppCompatImageView history, @NonNull RecyclerView innerList) {
    this.rootView = rootView;
    this.headerName = headerName;
    this.history = history;
    this.innerList = innerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the RecyclerView as parent lets the row's layout_ sizes apply, while attaching is
    // left to the caller's choice.
    View root = inflater.inflate(R.layout.calc_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a failed lookup can still be named after the break.
      id = R.id.headerName;
      AppCompatTextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.history;
      AppCompatImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.innerList;
      RecyclerView innerList = ViewBindings.findChildViewById(rootView, id);
      if (innerList == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or ClassCastException is thrown.
      return new CalcListItemBinding((LinearLayout) rootView, headerName, history, innerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
