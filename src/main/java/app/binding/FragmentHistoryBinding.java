/*
 * Binds the fragment_history layout, a RelativeLayout root, to an included empty-view layout and a
 * CustomRecyclerView. The two ids come from different resource classes: the empty view's from
 * com.module.R, the recycler's and the layout's from the app's own R. bind wraps the included view
 * in LayoutRecyclerEmptyviewBinding before looking up the recycler. It throws naming the first id
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.module.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included empty-view layout, not the raw view.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding llEmptyViewMain;

  @NonNull
  public final CustomRecyclerView rvHistoryView;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding llEmptyViewMain,
      @NonNull CustomRecyclerView rvHistoryView) {
    this.rootView = rootView;
    this.llEmptyViewMain = llEmptyViewMain;
    this.rvHistoryView = rvHistoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is taken from the app's R by full name, because the imported R here is
    // com.module.R.
    View root = inflater.inflate(com.quaroria.financecalculator.R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id resolves through the imported com.module.R.
      id = R.id.llEmptyViewMain;
      View llEmptyViewMain = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyViewMain == null) {
        break missingId;
      }
      // The found view is handed to LayoutRecyclerEmptyviewBinding.bind at once, before the
      // recycler lookup.
      LayoutRecyclerEmptyviewBinding binding_llEmptyViewMain = LayoutRecyclerEmptyviewBinding.bind(llEmptyViewMain);

      // The full name is needed: this id lives in the app's R, unlike the one above.
      id = com.quaroria.financecalculator.R.id.rvHistoryView;
      CustomRecyclerView rvHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new FragmentHistoryBinding((RelativeLayout) rootView, binding_llEmptyViewMain,
          rvHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
