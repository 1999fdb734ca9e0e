/*
 * Binds the dialog_delete_db layout, a CardView root, to three text views and one image view. bind
 * resolves them in field order and constructs the binding only when all four exist. Otherwise it
 * names the missing id in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class DialogDeleteDbBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvCancelDb;

  @NonNull
  public final AppCompatTextView tvDeleteDb;

  @NonNull
  public final AppCompatTextView tvInfoMsg;

  /**
   * Despite the tv prefix this field is an AppCompatImageView, and bind casts the view under
   * R.id.tvLabelDelete to that type.
   */
  @NonNull
  public final AppCompatImageView tvLabelDelete;

  /**
   * Called only from bind. The three AppCompatTextView parameters share a type, so swapping
   * arguments would compile and store the wrong view.
   */
  private DialogDeleteDbBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvCancelDb,
      @NonNull AppCompatTextView tvDeleteDb, @NonNull AppCompatTextView tvInfoMsg,
      @NonNull AppCompatImageView tvLabelDelete) {
    this.rootView = rootView;
    this.tvCancelDb = tvCancelDb;
    this.tvDeleteDb = tvDeleteDb;
    this.tvInfoMsg = tvInfoMsg;
    this.tvLabelDelete = tvLabelDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card itself comes back; attachment, if asked,
    // follows by hand.
    View root = inflater.inflate(R.layout.dialog_delete_db, parent, false);
    // parent must be non-null when this flag is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteDbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Success returns from inside this block; each break skips to the throw.
    missingId: {
      id = R.id.tvCancelDb;
      AppCompatTextView tvCancelDb = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDb == null) {
        break missingId;
      }

      id = R.id.tvDeleteDb;
      AppCompatTextView tvDeleteDb = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDb == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg;
      AppCompatTextView tvInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMsg == null) {
        break missingId;
      }

      id = R.id.tvLabelDelete;
      // An image view is expected here; a TextView under this id would throw ClassCastException on
      // assignment.
      AppCompatImageView tvLabelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDelete == null) {
        break missingId;
      }

      return new DialogDeleteDbBinding((CardView) rootView, tvCancelDb, tvDeleteDb, tvInfoMsg,
          tvLabelDelete);
    }
    // Reached only by break, with id still set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
