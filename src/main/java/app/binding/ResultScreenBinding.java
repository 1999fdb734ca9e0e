/*
 * Collects the views of the result-screen layout into one object of typed, final fields, so
 * callers reach each view without searching the tree themselves. inflate builds the layout from
 * R.layout.activity_result_screen, may add it to a parent, and then hands the root to bind. bind
 * looks up each required child by id in a fixed, nested order and calls the private constructor
 * only when every lookup has succeeded; otherwise it throws. The two included sections with ids
 * rlAds and tbActivity are kept as AdsBinding and ToolbarBinding objects rather than as raw views.
 * Apart from these final references the object holds no state, so once built its fields never
 * change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;
import com.quaroria.financecalculator.utils.view.CircleProgressBar;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. Every field that holds a view has therefore passed a null check against the real tree.
 */
public final class ResultScreenBinding implements ViewBinding {
    /**
     * This is the view that bind received, cast to RelativeLayout. getRoot returns it.
     */
    private final RelativeLayout rootView;
    public final CircleProgressBar circleProgress;
    public final ConstraintLayout clViewHolders;
    /**
     * firstLine is declared as a plain View, as are secondLine and thirdLine. The layout may use
     * any view class for these ids without breaking the assignment in bind.
     */
    public final View firstLine;
    public final FrameLayout flNativeAd;
    public final AppCompatImageView ivAnswerHolderBg;
    public final AppCompatImageView ivBlackSquare;
    public final AppCompatImageView ivBlueSquare;
    /**
     * container is filled by casting the root, not by an id lookup, so the layout needs no id for
     * it.
     */
    public final RelativeLayout container;
    /**
     * rlAds holds the object returned by AdsBinding.bind for the view with id rlAds. That view is
     * not kept in a field of its own here.
     */
    public final AdsBinding rlAds;
    public final View secondLine;
    /**
     * Like rlAds, tbActivity is a nested binding, here built by ToolbarBinding.bind from the view
     * with id tbActivity.
     */
    public final ToolbarBinding tbActivity;
    public final View thirdLine;
    public final AppCompatTextView tvBlackPercent;
    public final AppCompatTextView tvBluePercent;
    public final AppCompatTextView tvFullDetails;
    public final AppCompatTextView tvInterest;
    public final AppCompatTextView tvMonthlyEmi;
    public final AppCompatTextView tvMonthlyEmiAnswer;
    public final AppCompatTextView tvPrincipal;
    public final AppCompatTextView tvPrincipalAmount;
    public final AppCompatTextView tvPrincipalAmountAns;
    public final AppCompatTextView tvSubInfo;
    public final AppCompatTextView tvTotalAmount;
    public final AppCompatTextView tvTotalAmountAns;
    public final AppCompatTextView tvTotalInterest;
    public final AppCompatTextView tvTotalInterestAns;

    /**
     * The constructor only copies each argument into the field of the same name and checks
     * nothing. All validation happens in bind before this is called.
     */
    private ResultScreenBinding(RelativeLayout rootView, CircleProgressBar circleProgress, ConstraintLayout clViewHolders, View firstLine, FrameLayout flNativeAd, AppCompatImageView ivAnswerHolderBg, AppCompatImageView ivBlackSquare, AppCompatImageView ivBlueSquare, RelativeLayout container, AdsBinding rlAds, View secondLine, ToolbarBinding tbActivity, View thirdLine, AppCompatTextView tvBlackPercent, AppCompatTextView tvBluePercent, AppCompatTextView tvFullDetails, AppCompatTextView tvInterest, AppCompatTextView tvMonthlyEmi, AppCompatTextView tvMonthlyEmiAnswer, AppCompatTextView tvPrincipal, AppCompatTextView tvPrincipalAmount, AppCompatTextView tvPrincipalAmountAns, AppCompatTextView tvSubInfo, AppCompatTextView tvTotalAmount, AppCompatTextView tvTotalAmountAns, AppCompatTextView tvTotalInterest, AppCompatTextView tvTotalInterestAns) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.clViewHolders = clViewHolders;
        this.firstLine = firstLine;
        this.flNativeAd = flNativeAd;
        this.ivAnswerHolderBg = ivAnswerHolderBg;
        this.ivBlackSquare = ivBlackSquare;
        this.ivBlueSquare = ivBlueSquare;
        this.container = container;
        this.rlAds = rlAds;
        this.secondLine = secondLine;
        this.tbActivity = tbActivity;
        this.thirdLine = thirdLine;
        this.tvBlackPercent = tvBlackPercent;
        this.tvBluePercent = tvBluePercent;
        this.tvFullDetails = tvFullDetails;
        this.tvInterest = tvInterest;
        this.tvMonthlyEmi = tvMonthlyEmi;
        this.tvMonthlyEmiAnswer = tvMonthlyEmiAnswer;
        this.tvPrincipal = tvPrincipal;
        this.tvPrincipalAmount = tvPrincipalAmount;
        this.tvPrincipalAmountAns = tvPrincipalAmountAns;
        this.tvSubInfo = tvSubInfo;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalAmountAns = tvTotalAmountAns;
        this.tvTotalInterest = tvTotalInterest;
        this.tvTotalInterestAns = tvTotalInterestAns;
    }

    /**
     * rootView is expected to be the root of activity_result_screen, or of a layout with the same
     * ids and a RelativeLayout root. Each lookup sits inside the previous one's null check, so the
     * first missing view in this order ends the walk and the later ids are never searched. A root
     * that is not a RelativeLayout fails at the cast with ClassCastException, but only after the
     * seven lookups before the cast have succeeded. A view missing earlier in the order still
     * produces the NullPointerException.
     */
    public static ResultScreenBinding bind(View rootView) {
        // id always holds the id of the lookup about to be tried, so when a lookup returns null the
        // message below names exactly that id. When adding a view, set id before its lookup, or a
        // failure is reported against the previous id.
        int id = R.id.circleProgress;
        // findChildViewById searches only the descendants of rootView, never rootView itself, so an id
        // placed on the root would not be found here.
        CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, R.id.circleProgress);
        // findChildViewById returns a generic type that is cast to the declared type on
        // assignment. A view that has this id but an unrelated class therefore fails with
        // ClassCastException and never reaches this check. The same holds for every typed lookup
        // below.
        if (circleProgress != null) {
            id = R.id.clViewHolders;
            ConstraintLayout clViewHolders = ViewBindings.findChildViewById(rootView, R.id.clViewHolders);
            if (clViewHolders != null) {
                id = R.id.firstLine;
                View firstLine = ViewBindings.findChildViewById(rootView, R.id.firstLine);
                if (firstLine != null) {
                    id = R.id.flNativeAd;
                    FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, R.id.flNativeAd);
                    if (flNativeAd != null) {
                        id = R.id.ivAnswerHolderBg;
                        AppCompatImageView ivAnswerHolderBg = ViewBindings.findChildViewById(rootView, R.id.ivAnswerHolderBg);
                        if (ivAnswerHolderBg != null) {
                            id = R.id.ivBlackSquare;
                            AppCompatImageView ivBlackSquare = ViewBindings.findChildViewById(rootView, R.id.ivBlackSquare);
                            if (ivBlackSquare != null) {
                                id = R.id.ivBlueSquare;
                                AppCompatImageView ivBlueSquare = ViewBindings.findChildViewById(rootView, R.id.ivBlueSquare);
                                if (ivBlueSquare != null) {
                                    // This cast runs mid-chain, after circleProgress through
                                    // ivBlueSquare have all been found. If those seven views exist
                                    // but the root is some other ViewGroup, the walk stops here
                                    // with ClassCastException instead of the missing-view message.
                                    RelativeLayout container = (RelativeLayout) rootView;
                                    // Suppose only rlAds is absent. id is set here, the lookup
                                    // returns null and AdsBinding.bind is never called. Control
                                    // then falls out to the throw, and its message ends in
                                    // id/rlAds.
                                    id = R.id.rlAds;
                                    View rlAdsView = ViewBindings.findChildViewById(rootView, R.id.rlAds);
                                    if (rlAdsView != null) {
                                        // Only the resulting binding is kept. Nothing in bind
                                        // catches exceptions, so anything thrown by this call
                                        // propagates out unchanged and bypasses the missing-view
                                        // message.
                                        AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                                        id = R.id.secondLine;
                                        View secondLine = ViewBindings.findChildViewById(rootView, R.id.secondLine);
                                        if (secondLine != null) {
                                            id = R.id.tbActivity;
                                            View tbActivityView = ViewBindings.findChildViewById(rootView, R.id.tbActivity);
                                            if (tbActivityView != null) {
                                                // The lookups from thirdLine onward run only if this
                                                // call returns normally.
                                                ToolbarBinding tbActivity = ToolbarBinding.bind(tbActivityView);
                                                id = R.id.thirdLine;
                                                View thirdLine = ViewBindings.findChildViewById(rootView, R.id.thirdLine);
                                                if (thirdLine != null) {
                                                    id = R.id.tvBlackPercent;
                                                    AppCompatTextView tvBlackPercent = ViewBindings.findChildViewById(rootView, R.id.tvBlackPercent);
                                                    if (tvBlackPercent != null) {
                                                        id = R.id.tvBluePercent;
                                                        AppCompatTextView tvBluePercent = ViewBindings.findChildViewById(rootView, R.id.tvBluePercent);
                                                        if (tvBluePercent != null) {
                                                            id = R.id.tvFullDetails;
                                                            AppCompatTextView tvFullDetails = ViewBindings.findChildViewById(rootView, R.id.tvFullDetails);
                                                            if (tvFullDetails != null) {
                                                                id = R.id.tvInterest;
                                                                AppCompatTextView tvInterest = ViewBindings.findChildViewById(rootView, R.id.tvInterest);
                                                                if (tvInterest != null) {
                                                                    id = R.id.tvMonthlyEmi;
                                                                    AppCompatTextView tvMonthlyEmi = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyEmi);
                                                                    if (tvMonthlyEmi != null) {
                                                                        id = R.id.tvMonthlyEmiAnswer;
                                                                        AppCompatTextView tvMonthlyEmiAnswer = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyEmiAnswer);
                                                                        if (tvMonthlyEmiAnswer != null) {
                                                                            id = R.id.tvPrincipal;
                                                                            AppCompatTextView tvPrincipal = ViewBindings.findChildViewById(rootView, R.id.tvPrincipal);
                                                                            if (tvPrincipal != null) {
                                                                                id = R.id.tvPrincipalAmount;
                                                                                AppCompatTextView tvPrincipalAmount = ViewBindings.findChildViewById(rootView, R.id.tvPrincipalAmount);
                                                                                if (tvPrincipalAmount != null) {
                                                                                    id = R.id.tvPrincipalAmountAns;
                                                                                    AppCompatTextView tvPrincipalAmountAns = ViewBindings.findChildViewById(rootView, R.id.tvPrincipalAmountAns);
                                                                                    if (tvPrincipalAmountAns != null) {
                                                                                        id = R.id.tvSubInfo;
                                                                                        AppCompatTextView tvSubInfo = ViewBindings.findChildViewById(rootView, R.id.tvSubInfo);
                                                                                        if (tvSubInfo != null) {
                                                                                            id = R.id.tvTotalAmount;
                                                                                            AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, R.id.tvTotalAmount);
                                                                                            if (tvTotalAmount != null) {
                                                                                                id = R.id.tvTotalAmountAns;
                                                                                                AppCompatTextView tvTotalAmountAns = ViewBindings.findChildViewById(rootView, R.id.tvTotalAmountAns);
                                                                                                if (tvTotalAmountAns != null) {
                                                                                                    id = R.id.tvTotalInterest;
                                                                                                    AppCompatTextView tvTotalInterest = ViewBindings.findChildViewById(rootView, R.id.tvTotalInterest);
                                                                                                    if (tvTotalInterest != null) {
                                                                                                        id = R.id.tvTotalInterestAns;
                                                                                                        AppCompatTextView tvTotalInterestAns = ViewBindings.findChildViewById(rootView, R.id.tvTotalInterestAns);
                                                                                                        if (tvTotalInterestAns != null) {
                                                                                                            // The same view fills both rootView and
                                                                                                            // container, so getRoot() and container are always
                                                                                                            // the identical view. The argument order must match
                                                                                                            // the constructor's parameter order. Many
                                                                                                            // neighbouring parameters share a type, so a swap
                                                                                                            // would still compile and silently mix up fields.
                                                                                                            return new ResultScreenBinding(container, circleProgress, clViewHolders, firstLine, flNativeAd, ivAnswerHolderBg, ivBlackSquare, ivBlueSquare, container, rlAds, secondLine, tbActivity, thirdLine, tvBlackPercent, tvBluePercent, tvFullDetails, tvInterest, tvMonthlyEmi, tvMonthlyEmiAnswer, tvPrincipal, tvPrincipalAmount, tvPrincipalAmountAns, tvSubInfo, tvTotalAmount, tvTotalAmountAns, tvTotalInterest, tvTotalInterestAns);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null and control fell out of the nested ifs. The
        // message carries the full resource name of id, for example the package-qualified name
        // ending in id/tvSubInfo when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the root's layout attributes produce no layout params, and the view is
     * not placed anywhere. The caller must put it into a hierarchy.
     */
    public static ResultScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done afterwards with addView.
     * Passing the parent still lets the inflater build layout params from the root's layout
     * attributes. attachToParent set to true needs a non-null parent, because addView is called
     * on it.
     */
    public static ResultScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root instead of
        // parent. bind needs that root, because it casts the root to RelativeLayout and searches
        // below it.
        View root = inflater.inflate(R.layout.activity_result_screen, parent, false);
        if (attachToParent) {
            // The view is added before bind() runs, so a bind failure leaves the view already
            // inside parent.
            parent.addView(root);
        }
        // Every call inflates a new view tree and returns a new binding. Nothing is cached, so two
        // calls give two independent sets of views.
        return bind(root);
    }

    /**
     * getRoot narrows ViewBinding's return type to RelativeLayout, so callers need no cast. The
     * value is the same view that bind received.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
