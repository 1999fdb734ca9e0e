/*
 * Gives typed, final references to a toolbar layout's three icons and its history label. Only bind
 * is offered, so callers must supply a view tree whose root is the toolbar. bind looks up each
 * child in a set order and throws, naming the first absent ID, if any is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Binds a layout whose root is a Toolbar. That root is exposed as both the root and
 * toolbarContainer.
 */
public final class ToolbarHistoryBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatImageView ivTbOpen;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final AppCompatTextView tvTbHistory;

  private ToolbarHistoryBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivInApp,
      @NonNull AppCompatImageView ivRateHome, @NonNull AppCompatImageView ivTbOpen,
      @NonNull Toolbar toolbarContainer, @NonNull AppCompatTextView tvTbHistory) {
    this.rootView = rootView;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.ivTbOpen = ivTbOpen;
    this.toolbarContainer = toolbarContainer;
    this.tvTbHistory = tvTbHistory;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Looks up children below rootView only; the root itself becomes toolbarContainer by a cast, not
   * a lookup.
   */
  @NonNull
  public static ToolbarHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInApp;
      // The result is cast to AppCompatImageView on assignment, so a view of another class with
      // this ID throws ClassCastException.
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      id = R.id.ivTbOpen;
      AppCompatImageView ivTbOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivTbOpen == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing icon is reported before a wrong root
      // type. A root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbarContainer = (Toolbar) rootView;

      id = R.id.tvTbHistory;
      AppCompatTextView tvTbHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTbHistory == null) {
        break missingId;
      }

      // The root is cast again; it and toolbarContainer are the same object.
      return new ToolbarHistoryBinding((Toolbar) rootView, ivInApp, ivRateHome, ivTbOpen,
          toolbarContainer, tvTbHistory);
    }
    // id still holds the ID of the failed lookup. Example: if all three icons are found but
    // tvTbHistory is not, the message names tvTbHistory's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
