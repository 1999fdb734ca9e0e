/*
 * Binds the toolbar subtree: bind takes an already inflated view, looks up each required child by
 * id, and passes them to the private constructor, which stores them in final fields. With no
 * inflate method, instances come only from bind, which EpfCalculationBinding.bind calls with the
 * view it found under R.id.tbActivity. A missing child stops bind with a NullPointerException
 * naming the first absent id. The root Toolbar is stored twice, as rootView for getRoot and as the
 * public tbActivity field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class ToolbarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to Toolbar; returned by getRoot and identical to tbActivity.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatEditText edtTbSearch;

  @NonNull
  public final AppCompatImageView ivTbBack;

  @NonNull
  public final AppCompatImageView ivTbClose;

  @NonNull
  public final AppCompatImageView ivTbDelete;

  @NonNull
  public final AppCompatImageView ivTbSearch;

  @NonNull
  public final AppCompatImageView ivTbSelect;

  @NonNull
  public final AppCompatImageView ivTbTbDay;

  @NonNull
  public final AppCompatImageView ivTbTbNight;

  /**
   * Declared as LinearLayout, so the layout must use one for llDayNightTheme; any other class
   * fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout llDayNightTheme;

  @NonNull
  public final RelativeLayout rlSearching;

  @NonNull
  public final RelativeLayout rlSelection;

  @NonNull
  public final RelativeLayout rlTbDay;

  @NonNull
  public final RelativeLayout rlTbNight;

  /**
   * Not looked up: this is the root view itself, which on the EPF screen is the view whose id is
   * tbActivity.
   */
  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final AppCompatTextView tvTbActivityName;

  @NonNull
  public final AppCompatTextView tvTbClear;

  @NonNull
  public final AppCompatTextView tvTbHistory;

  /**
   * tvTbSearch, ivTbSearch and edtTbSearch are three separate views with separate ids; only the
   * prefix tells them apart.
   */
  @NonNull
  public final AppCompatTextView tvTbSearch;

  @NonNull
  public final AppCompatTextView tvTbShare;

  /**
   * Private, so only bind constructs it. Parameters are positional, and seven AppCompatImageView,
   * four RelativeLayout and five AppCompatTextView parameters share types, so a swapped argument
   * compiles but binds the wrong view.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatImageView selectIcon, @NonNull AppCompatImageView dayThemeIcon,
      @NonNull AppCompatImageView nightThemeIcon, @NonNull LinearLayout dayNightThemeLayout,
      @NonNull RelativeLayout searchingLayout, @NonNull RelativeLayout selectionLayout,
      @NonNull RelativeLayout dayLayout, @NonNull RelativeLayout nightLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView activityNameText,
      @NonNull AppCompatTextView clearText, @NonNull AppCompatTextView historyText,
      @NonNull AppCompatTextView searchText, @NonNull AppCompatTextView shareText) {
    this.rootView = rootView;
    this.edtTbSearch = searchInput;
    this.ivTbBack = backIcon;
    this.ivTbClose = closeIcon;
    this.ivTbDelete = deleteIcon;
    this.ivTbSearch = searchIcon;
    this.ivTbSelect = selectIcon;
    this.ivTbTbDay = dayThemeIcon;
    this.ivTbTbNight = nightThemeIcon;
    this.llDayNightTheme = dayNightThemeLayout;
    this.rlSearching = searchingLayout;
    this.rlSelection = selectionLayout;
    this.rlTbDay = dayLayout;
    this.rlTbNight = nightLayout;
    this.tbActivity = toolbar;
    this.tvTbActivityName = activityNameText;
    this.tvTbClear = clearText;
    this.tvTbHistory = historyText;
    this.tvTbSearch = searchText;
    this.tvTbShare = shareText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * rootView must be a Toolbar. If it is not, the cast below throws ClassCastException, but only
   * after the thirteen lookups before it succeed, so a wrong root can first surface as a
   * missing-id error.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins: if both edtTbSearch and tvTbShare
      // are absent, only edtTbSearch is reported.
      id = R.id.edtTbSearch;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivTbBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivTbClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivTbDelete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivTbSearch;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ivTbSelect;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.ivTbTbDay;
      AppCompatImageView dayThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayThemeIcon == null) {
        break missingId;
      }

      id = R.id.ivTbTbNight;
      AppCompatImageView nightThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightThemeIcon == null) {
        break missingId;
      }

      id = R.id.llDayNightTheme;
      LinearLayout dayNightThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayNightThemeLayout == null) {
        break missingId;
      }

      id = R.id.rlSearching;
      RelativeLayout searchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchingLayout == null) {
        break missingId;
      }

      id = R.id.rlSelection;
      RelativeLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.rlTbDay;
      RelativeLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.rlTbNight;
      RelativeLayout nightLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightLayout == null) {
        break missingId;
      }

      // The root itself rather than a child lookup, so it needs no null check.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTbActivityName;
      AppCompatTextView activityNameText = ViewBindings.findChildViewById(rootView, id);
      if (activityNameText == null) {
        break missingId;
      }

      id = R.id.tvTbClear;
      AppCompatTextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tvTbHistory;
      AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.tvTbSearch;
      AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tvTbShare;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // This is the same cast as above, so rootView and tbActivity are one instance.
      return new ToolbarBinding((Toolbar) rootView, searchInput, backIcon, closeIcon, deleteIcon,
          searchIcon, selectIcon, dayThemeIcon, nightThemeIcon, dayNightThemeLayout,
          searchingLayout, selectionLayout, dayLayout, nightLayout, toolbar, activityNameText,
          clearText, historyText, searchText, shareText);
    }
    // Reached only through a break, with id set to the lookup that failed. When called from
    // EpfCalculationBinding.bind, this exception passes straight out of that method, so the
    // message names the toolbar's child id, such as tvTbClear, rather than tbActivity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
