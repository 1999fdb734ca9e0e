/*
 * Binds the dialog_downloaded_pdf layout to a Lottie animation view and two text views under a
 * CardView root. Both inflate methods create the layout and hand its root to bind. bind finds all
 * children first, raises a NullPointerException naming the first missing id, and only then builds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroria.financecalculator.R;

public final class DialogDownloadedPdfBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up under R.id.lvPdfDownloaded, not an id matching the field name.
   */
  @NonNull
  public final LottieAnimationView pdfDownloadedAnimation;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvInfoMsg;

  private DialogDownloadedPdfBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView pdfDownloadedAnimation, @NonNull AppCompatTextView tvDone,
      @NonNull AppCompatTextView tvInfoMsg) {
    this.rootView = rootView;
    this.pdfDownloadedAnimation = pdfDownloadedAnimation;
    this.tvDone = tvDone;
    this.tvInfoMsg = tvInfoMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadedPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadedPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false: the CardView root is returned and bound, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_downloaded_pdf, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadedPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Assignment casts the found view to LottieAnimationView, so that id must belong to a Lottie
      // view in the layout.
      id = R.id.lvPdfDownloaded;
      LottieAnimationView pdfDownloadedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pdfDownloadedAnimation == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg;
      AppCompatTextView tvInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMsg == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DialogDownloadedPdfBinding((CardView) rootView, pdfDownloadedAnimation, tvDone,
          tvInfoMsg);
    }
    // id is the lookup that failed, e.g. R.id.tvDone when the animation view was found but tvDone
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
