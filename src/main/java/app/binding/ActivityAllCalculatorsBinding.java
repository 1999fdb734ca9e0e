/*
 * Gives typed access to the views of one inflated all-calculators screen. inflate builds the view
 * tree, and bind looks up each required view by id; the private constructor then stores the
 * results in final fields. The included layouts bannerAd and tbActivity are found as plain views
 * and passed to their own binding classes. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that resource, so a layout missing any listed view fails when it is
 * bound, not when the view is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;
import com.quaroria.financecalculator.R;

/**
 * Holds the views of activity_all_calculators: the category list, the search list and the
 * included toolbar and ads layouts.
 */
public final class ActivityAllCalculatorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBinding bannerAd;

  @NonNull
  public final LinearLayout llCategoryList;

  @NonNull
  public final LinearLayout llSearchList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvAllCalculators;

  @NonNull
  public final CustomRecyclerView rvSearchCalculators;

  @NonNull
  public final ToolbarBinding tbActivity;

  private ActivityAllCalculatorsBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBinding bannerAd, @NonNull LinearLayout llCategoryList,
      @NonNull LinearLayout llSearchList, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvAllCalculators, @NonNull CustomRecyclerView rvSearchCalculators,
      @NonNull ToolbarBinding tbActivity) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.llCategoryList = llCategoryList;
    this.llSearchList = llSearchList;
    this.pbLoading = pbLoading;
    this.rvAllCalculators = rvAllCalculators;
    this.rvSearchCalculators = rvSearchCalculators;
    this.tbActivity = tbActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCalculatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCalculatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, so the inflated root
    // itself, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_all_calculators, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCalculatorsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each break leaves the block early and lands on the throw below; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.bannerAd;
      // findChildViewById searches the views below rootView, not rootView itself.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }
      AdsBinding bannerAd = AdsBinding.bind(bannerAdView);

      id = R.id.llCategoryList;
      LinearLayout llCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryList == null) {
        break missingId;
      }

      id = R.id.llSearchList;
      LinearLayout llSearchList = ViewBindings.findChildViewById(rootView, id);
      if (llSearchList == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvAllCalculators;
      RecyclerView rvAllCalculators = ViewBindings.findChildViewById(rootView, id);
      if (rvAllCalculators == null) {
        break missingId;
      }

      id = R.id.rvSearchCalculators;
      CustomRecyclerView rvSearchCalculators = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchCalculators == null) {
        break missingId;
      }

      id = R.id.tbActivity;
      View tbActivityView = ViewBindings.findChildViewById(rootView, id);
      if (tbActivityView == null) {
        break missingId;
      }
      ToolbarBinding tbActivity = ToolbarBinding.bind(tbActivityView);

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAllCalculatorsBinding((RelativeLayout) rootView, bannerAd, llCategoryList,
          llSearchList, pbLoading, rvAllCalculators, rvSearchCalculators, tbActivity);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
