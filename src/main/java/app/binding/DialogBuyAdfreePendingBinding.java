/*
 * Binds the dialog_buy_adfree_pending layout, rooted at a LinearLayout, to a nested LinearLayout
 * and two text views. Both inflate paths end in bind. bind checks the three children in order and
 * throws on the first missing one, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class DialogBuyAdfreePendingBinding implements ViewBinding {
  /**
   * Root of the dialog, given out only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is llApp, but bind looks it up under R.id.llapp; the two names are linked only in
   * bind.
   */
  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogBuyAdfreePendingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llApp,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.llApp = llApp;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the LinearLayout root itself is returned and the parent only lends
    // layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_buy_adfree_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup uses the lowercase id llapp and searches only below the root.
      id = R.id.llapp;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new DialogBuyAdfreePendingBinding((LinearLayout) rootView, llApp, tvBuy, tvDesc);
    }
    // id names the first child not found, turned into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
