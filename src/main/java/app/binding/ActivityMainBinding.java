/*
 * Gives typed references to the views of the main activity layout, found once by id so callers can
 * reach them without repeated lookups. The inflate methods build the view tree from
 * R.layout.activity_main and pass its root to bind, which looks up each required child in a fixed
 * order. Along the way, bind wraps two included sub-layouts in their own binding classes. It
 * either returns an instance whose fields are all non-null or throws an exception naming the first
 * id it could not find. The root is a CustomDrawer and also serves as the drawer field. All fields
 * are final and set once in the private constructor, so an instance never changes after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.quaroria.financecalculator.R;
import com.quaroria.financecalculator.utils.view.CustomDrawer;

/**
 * A read-only holder of view references that is built only by bind. Callers read its public fields
 * directly and use getRoot for the top-level view, for example to pass it to setContentView.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here and as drawer, so rootView and drawer
   * always refer to one view.
   */
  private final CustomDrawer rootView;

  /**
   * The same CustomDrawer instance as rootView, exposed publicly under its own name.
   */
  public final CustomDrawer drawer;

  public final View currencyBgLine;

  public final View fifthLine;

  public final View firstLine;

  public final View fourthLine;

  public final AppCompatImageView ivCalBtnBg;

  public final AppCompatImageView ivCalculatorBg;

  public final AppCompatImageView ivEmiBg;

  public final AppCompatImageView ivEmiBtnBg;

  public final AppCompatImageView ivFdBg;

  public final AppCompatImageView ivFdBtnBg;

  public final AppCompatImageView ivGstBg;

  public final AppCompatImageView ivGstBtnBg;

  public final AppCompatImageView ivNavIcon;

  public final AppCompatImageView ivPpfBg;

  public final AppCompatImageView ivPpfBtnBg;

  public final AppCompatImageView ivSelectCurrencyBg;

  /**
   * Typed as AppCompatTextView despite its prefix. bind assigns the lookup to this type, so the
   * layout must declare a text view under this id.
   */
  public final AppCompatTextView ivViewAll;

  public final AppCompatImageView ivViewAllBg;

  public final AppCompatImageView ivViewAllBtnBg;

  public final NavigationView navSelector;

  /**
   * Holds the binding for the included sub-layout, not the view itself. bind finds the view with
   * id rlAds and hands it to AdsBinding.bind.
   */
  public final AdsBinding rlAds;

  public final RelativeLayout rlBottom;

  public final RelativeLayout rlHolding;

  public final RelativeLayout rlMain;

  public final RelativeLayout rlTop;

  public final View secondLine;

  public final View sixthLine;

  public final ScrollView slHolders;

  /**
   * Holds the binding of an included toolbar. Its id is resolved through com.module.R rather than
   * this module's R, and the found view is wrapped by ToolbarHistoryBinding.bind.
   */
  public final ToolbarHistoryBinding tbMain;

  public final View thirdLine;

  public final AppCompatTextView tvAdFree;

  public final AppCompatTextView tvAllCal;

  public final AppCompatTextView tvCalculator;

  public final AppCompatTextView tvCategory;

  public final AppCompatTextView tvCheckUpdate;

  public final AppCompatTextView tvEmi;

  public final AppCompatTextView tvFd;

  public final AppCompatTextView tvGst;

  public final AppCompatTextView tvLicenceCredits;

  public final AppCompatTextView tvNavCurrencySymbol;

  public final AppCompatTextView tvNavName;

  public final AppCompatTextView tvNavSelectCurrency;

  public final AppCompatTextView tvPrivacyPolicy;

  public final AppCompatTextView tvRateApp;

  public final AppCompatTextView tvRvCalType;

  public final AppCompatTextView tvSearch;

  public final AppCompatTextView tvShareApp;

  public final AppCompatTextView tvUserConsent;

  public final ViewPager2 vpCategoryPager;

  /**
   * Private, so the only instances come from bind, after every lookup has succeeded. Parameters
   * are positional, and many share a type, so two swapped arguments of the same type would still
   * compile but point fields at the wrong views.
   */
  private ActivityMainBinding(@NonNull CustomDrawer rootView, @NonNull CustomDrawer drawer,
      @NonNull View currencyBgLine, @NonNull View fifthLine, @NonNull View firstLine,
      @NonNull View fourthLine, @NonNull AppCompatImageView ivCalBtnBg,
      @NonNull AppCompatImageView ivCalculatorBg, @NonNull AppCompatImageView ivEmiBg,
      @NonNull AppCompatImageView ivEmiBtnBg, @NonNull AppCompatImageView ivFdBg,
      @NonNull AppCompatImageView ivFdBtnBg, @NonNull AppCompatImageView ivGstBg,
      @NonNull AppCompatImageView ivGstBtnBg, @NonNull AppCompatImageView ivNavIcon,
      @NonNull AppCompatImageView ivPpfBg, @NonNull AppCompatImageView ivPpfBtnBg,
      @NonNull AppCompatImageView ivSelectCurrencyBg, @NonNull AppCompatTextView ivViewAll,
      @NonNull AppCompatImageView ivViewAllBg, @NonNull AppCompatImageView ivViewAllBtnBg,
      @NonNull NavigationView navSelector, @NonNull AdsBinding rlAds,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlHolding,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlTop, @NonNull View secondLine,
      @NonNull View sixthLine, @NonNull ScrollView slHolders, @NonNull ToolbarHistoryBinding tbMain,
      @NonNull View thirdLine, @NonNull AppCompatTextView tvAdFree,
      @NonNull AppCompatTextView tvAllCal, @NonNull AppCompatTextView tvCalculator,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCheckUpdate,
      @NonNull AppCompatTextView tvEmi, @NonNull AppCompatTextView tvFd,
      @NonNull AppCompatTextView tvGst, @NonNull AppCompatTextView tvLicenceCredits,
      @NonNull AppCompatTextView tvNavCurrencySymbol, @NonNull AppCompatTextView tvNavName,
      @NonNull AppCompatTextView tvNavSelectCurrency, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvRateApp, @NonNull AppCompatTextView tvRvCalType,
      @NonNull AppCompatTextView tvSearch, @NonNull AppCompatTextView tvShareApp,
      @NonNull AppCompatTextView tvUserConsent, @NonNull ViewPager2 vpCategoryPager) {
    // Plain field assignments in declaration order. No view is touched or configured here.
    this.rootView = rootView;
    this.drawer = drawer;
    this.currencyBgLine = currencyBgLine;
    this.fifthLine = fifthLine;
    this.firstLine = firstLine;
    this.fourthLine = fourthLine;
    this.ivCalBtnBg = ivCalBtnBg;
    this.ivCalculatorBg = ivCalculatorBg;
    this.ivEmiBg = ivEmiBg;
    this.ivEmiBtnBg = ivEmiBtnBg;
    this.ivFdBg = ivFdBg;
    this.ivFdBtnBg = ivFdBtnBg;
    this.ivGstBg = ivGstBg;
    this.ivGstBtnBg = ivGstBtnBg;
    this.ivNavIcon = ivNavIcon;
    this.ivPpfBg = ivPpfBg;
    this.ivPpfBtnBg = ivPpfBtnBg;
    this.ivSelectCurrencyBg = ivSelectCurrencyBg;
    this.ivViewAll = ivViewAll;
    this.ivViewAllBg = ivViewAllBg;
    this.ivViewAllBtnBg = ivViewAllBtnBg;
    this.navSelector = navSelector;
    this.rlAds = rlAds;
    this.rlBottom = rlBottom;
    this.rlHolding = rlHolding;
    this.rlMain = rlMain;
    this.rlTop = rlTop;
    this.secondLine = secondLine;
    this.sixthLine = sixthLine;
    this.slHolders = slHolders;
    this.tbMain = tbMain;
    this.thirdLine = thirdLine;
    this.tvAdFree = tvAdFree;
    this.tvAllCal = tvAllCal;
    this.tvCalculator = tvCalculator;
    this.tvCategory = tvCategory;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvEmi = tvEmi;
    this.tvFd = tvFd;
    this.tvGst = tvGst;
    this.tvLicenceCredits = tvLicenceCredits;
    this.tvNavCurrencySymbol = tvNavCurrencySymbol;
    this.tvNavName = tvNavName;
    this.tvNavSelectCurrency = tvNavSelectCurrency;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateApp = tvRateApp;
    this.tvRvCalType = tvRvCalType;
    this.tvSearch = tvSearch;
    this.tvShareApp = tvShareApp;
    this.tvUserConsent = tvUserConsent;
    this.vpCategoryPager = vpCategoryPager;
  }

  @Override
  @NonNull
  public CustomDrawer getRoot() {
    // Satisfies ViewBinding by returning the layout's root, typed as CustomDrawer rather than
    // plain View.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
    // build layout params for the root, so the root's layout_ attributes take effect only once
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. LayoutInflater.inflate
    // returns the parent, not the new view, when it attaches itself, and bind needs the layout
    // root. Passing parent still lets the inflater build the root's layout params from the XML.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching needs a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws instead of returning when any required child is absent, so a caller of inflate gets
    // either a complete binding or an exception.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The cast runs before any lookup, so a root of another class fails with ClassCastException
    // rather than the missing-view exception at the end.
    CustomDrawer drawer = (CustomDrawer) rootView;
    // Every null check breaks out of this labelled block, skipping the return and falling through
    // to the throw below. Because each break comes right after its id assignment, id then names
    // the view that failed. For example, if tvFd were absent, id would hold R.id.tvFd when the
    // throw runs.
    missingId: {
      id = R.id.currancyBgLine;
      // ViewBindings.findChildViewById searches the root's child views and their descendants, and
      // returns null when nothing carries the id.
      View currencyBgLine = ViewBindings.findChildViewById(rootView, id);
      if (currencyBgLine == null) {
        break missingId;
      }

      id = R.id.fifthLine;
      View fifthLine = ViewBindings.findChildViewById(rootView, id);
      if (fifthLine == null) {
        break missingId;
      }

      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.fourthLine;
      View fourthLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthLine == null) {
        break missingId;
      }

      id = R.id.ivCalBtnBg;
      // The generic return is cast to AppCompatImageView on assignment. A view that exists under
      // this id but has a different class throws ClassCastException here rather than breaking to
      // the missing-view path.
      AppCompatImageView ivCalBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCalBtnBg == null) {
        break missingId;
      }

      id = R.id.ivCalculatorBg;
      AppCompatImageView ivCalculatorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculatorBg == null) {
        break missingId;
      }

      id = R.id.ivEmiBg;
      AppCompatImageView ivEmiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmiBg == null) {
        break missingId;
      }

      id = R.id.ivEmiBtnBg;
      AppCompatImageView ivEmiBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmiBtnBg == null) {
        break missingId;
      }

      id = R.id.ivFdBg;
      AppCompatImageView ivFdBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFdBg == null) {
        break missingId;
      }

      id = R.id.ivFdBtnBg;
      AppCompatImageView ivFdBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFdBtnBg == null) {
        break missingId;
      }

      id = R.id.ivGstBg;
      AppCompatImageView ivGstBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGstBg == null) {
        break missingId;
      }

      id = R.id.ivGstBtnBg;
      AppCompatImageView ivGstBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGstBtnBg == null) {
        break missingId;
      }

      id = R.id.ivNavIcon;
      AppCompatImageView ivNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.ivPpfBg;
      AppCompatImageView ivPpfBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPpfBg == null) {
        break missingId;
      }

      id = R.id.ivPpfBtnBg;
      AppCompatImageView ivPpfBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPpfBtnBg == null) {
        break missingId;
      }

      id = R.id.ivSelectCurrencyBg;
      AppCompatImageView ivSelectCurrencyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCurrencyBg == null) {
        break missingId;
      }

      id = R.id.ivViewAll;
      // Assigned as a text view, matching the field's type. An image view under this id would fail
      // the cast.
      AppCompatTextView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      id = R.id.ivViewAllBg;
      AppCompatImageView ivViewAllBg = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAllBg == null) {
        break missingId;
      }

      id = R.id.ivViewAllBtnBg;
      AppCompatImageView ivViewAllBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAllBtnBg == null) {
        break missingId;
      }

      id = R.id.navSelector;
      // Assigned as NavigationView, so the layout must use that class or a subclass under this id.
      NavigationView navSelector = ViewBindings.findChildViewById(rootView, id);
      if (navSelector == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Looked up as a plain View because only its binding is kept.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // AdsBinding.bind does its own lookups inside the rlAds subtree. Anything it throws
      // propagates straight out of this method and does not pass through the missingId path.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlHolding;
      RelativeLayout rlHolding = ViewBindings.findChildViewById(rootView, id);
      if (rlHolding == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.sixthLine;
      View sixthLine = ViewBindings.findChildViewById(rootView, id);
      if (sixthLine == null) {
        break missingId;
      }

      id = R.id.slHolders;
      ScrollView slHolders = ViewBindings.findChildViewById(rootView, id);
      if (slHolders == null) {
        break missingId;
      }

      // This id comes from com.module.R, a resource class outside this package's R. The lookup
      // still searches this same root.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // As with rlAds, an exception from ToolbarHistoryBinding.bind leaves bind directly, and the
      // lookups after this one never run.
      ToolbarHistoryBinding binding_tbMain = ToolbarHistoryBinding.bind(tbMain);

      id = R.id.thirdLine;
      View thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.tvAdFree;
      AppCompatTextView tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tvAllCal;
      AppCompatTextView tvAllCal = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCal == null) {
        break missingId;
      }

      id = R.id.tvCalculator;
      AppCompatTextView tvCalculator = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculator == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      AppCompatTextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvEmi;
      AppCompatTextView tvEmi = ViewBindings.findChildViewById(rootView, id);
      if (tvEmi == null) {
        break missingId;
      }

      id = R.id.tvFd;
      AppCompatTextView tvFd = ViewBindings.findChildViewById(rootView, id);
      if (tvFd == null) {
        break missingId;
      }

      id = R.id.tvGst;
      AppCompatTextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camelCase, so searching for one name
      // will not find the other.
      id = R.id.tvLicence_credits;
      AppCompatTextView tvLicenceCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceCredits == null) {
        break missingId;
      }

      id = R.id.tvNavCurrencySymbol;
      AppCompatTextView tvNavCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvNavCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tvNavName;
      AppCompatTextView tvNavName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavName == null) {
        break missingId;
      }

      id = R.id.tvNavSelectCurrency;
      AppCompatTextView tvNavSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSelectCurrency == null) {
        break missingId;
      }

      // Same naming split as tvLicence_credits: the resource is tvPrivacy_policy, the field
      // tvPrivacyPolicy.
      id = R.id.tvPrivacy_policy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      AppCompatTextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvRvCalType;
      AppCompatTextView tvRvCalType = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalType == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      AppCompatTextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tvUserConsent;
      AppCompatTextView tvUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserConsent == null) {
        break missingId;
      }

      id = R.id.vpCategoryPager;
      // This is the last lookup. Reaching the return below means every lookup above returned
      // non-null.
      ViewPager2 vpCategoryPager = ViewBindings.findChildViewById(rootView, id);
      if (vpCategoryPager == null) {
        break missingId;
      }

      // rootView is cast to CustomDrawer again and passed ahead of drawer, which is the same
      // object. The argument order must match the constructor's parameter list exactly, and every
      // element is positional.
      return new ActivityMainBinding((CustomDrawer) rootView, drawer, currencyBgLine, fifthLine,
          firstLine, fourthLine, ivCalBtnBg, ivCalculatorBg, ivEmiBg, ivEmiBtnBg, ivFdBg, ivFdBtnBg,
          ivGstBg, ivGstBtnBg, ivNavIcon, ivPpfBg, ivPpfBtnBg, ivSelectCurrencyBg, ivViewAll,
          ivViewAllBg, ivViewAllBtnBg, navSelector, binding_rlAds, rlBottom, rlHolding, rlMain, rlTop,
          secondLine, sixthLine, slHolders, binding_tbMain, thirdLine, tvAdFree, tvAllCal,
          tvCalculator, tvCategory, tvCheckUpdate, tvEmi, tvFd, tvGst, tvLicenceCredits,
          tvNavCurrencySymbol, tvNavName, tvNavSelectCurrency, tvPrivacyPolicy, tvRateApp, tvRvCalType,
          tvSearch, tvShareApp, tvUserConsent, vpCategoryPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into the full resource
    // name, such as package:id/tvFd, so the message shows which view the layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the missing resource name appended. Nothing is
    // returned on this path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
