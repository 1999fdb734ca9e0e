/*
 * Wraps the inflated full-detail layout in an object holding typed, final references to its views,
 * so callers reach them without further lookups. Either inflate overload inflates the layout and
 * hands its root to bind, or callers use bind alone on a view tree they already have. bind checks
 * each required view in a fixed order. It either returns an instance with every field set or
 * throws an exception naming the first ID it could not find. The ads and toolbar regions are
 * stored as AdsBinding and ToolbarBinding objects built from their views, not as plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.module.R;

public final class FullDetailScreenBinding implements ViewBinding {
  /**
   * The same object as rlMain, because bind casts the one root view into both; getRoot hands it
   * out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding tbActivity;

  @NonNull
  public final AppCompatTextView tvDownLoadPdf;

  @NonNull
  public final AppCompatTextView tvSharePdf;

  @NonNull
  public final ViewPager2 vpMonthYearPager;

  private FullDetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain,
      @NonNull ProgressBar pbLoader, @NonNull AdsBinding rlAds, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding tbActivity, @NonNull AppCompatTextView tvDownLoadPdf,
      @NonNull AppCompatTextView tvSharePdf, @NonNull ViewPager2 vpMonthYearPager) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.pbLoader = pbLoader;
    this.rlAds = rlAds;
    this.tabLayout = tabLayout;
    this.tbActivity = tbActivity;
    this.tvDownLoadPdf = tvDownLoadPdf;
    this.tvSharePdf = tvSharePdf;
    this.vpMonthYearPager = vpMonthYearPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FullDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, goes to inflate only so the root's layout params are built for it.
   * Attachment is done separately with addView, so inflate returns the layout's own root and bind
   * can cast it. When attachToParent is true, parent must not be null, since addView is called on
   * it.
   */
  @NonNull
  public static FullDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quaroria.financecalculator.R.layout.activity_full_detail_screen,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullDetailScreenBinding bind(@NonNull View rootView) {
    // id always holds the ID of the view being looked up, so after a break it names the view that
    // was absent.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. A root that is not a RelativeLayout fails here with ClassCastException. The same
      // object becomes both the root and rlMain.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // This ID comes from com.module.R, while the other IDs here use com.quaroria.financecalculator.R.
      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = com.quaroria.financecalculator.R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The found view is passed to AdsBinding.bind and that result is kept instead of the raw
      // view. Anything that call throws leaves this method at once.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = com.quaroria.financecalculator.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.quaroria.financecalculator.R.id.tbActivity;
      View tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }
      ToolbarBinding binding_tbActivity = ToolbarBinding.bind(tbActivity);

      id = com.quaroria.financecalculator.R.id.tvDownLoadPdf;
      AppCompatTextView tvDownLoadPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoadPdf == null) {
        break missingId;
      }

      id = com.quaroria.financecalculator.R.id.tvSharePdf;
      AppCompatTextView tvSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePdf == null) {
        break missingId;
      }

      id = com.quaroria.financecalculator.R.id.vpMonthYearPager;
      ViewPager2 vpMonthYearPager = ViewBindings.findChildViewById(rootView, id);
      if (vpMonthYearPager == null) {
        break missingId;
      }

      return new FullDetailScreenBinding((RelativeLayout) rootView, rlMain, pbLoader,
          binding_rlAds, tabLayout, binding_tbActivity, tvDownLoadPdf, tvSharePdf,
          vpMonthYearPager);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:type/entry. An absent view is therefore reported as a NullPointerException carrying
    // that name, never returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
