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
 * Holds typed references to the views of the result-screen layout, all resolved once in bind().
 * Every field is non-null after construction, because bind() never builds an instance while any
 * required view is missing. The fields are public and final so callers read them directly. The
 * views themselves stay in the hierarchy whose root is getRoot().
 */
public final class ResultScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind() passes the same RelativeLayout here and as container, so both
     * always refer to one object.
     */
    private final RelativeLayout rootLayout;
    public final CircleProgressBar circleProgress;
    public final ConstraintLayout clViewHolders;
    public final View firstLine;
    public final FrameLayout flNativeAd;
    public final AppCompatImageView ivAnswerHolderBg;
    public final AppCompatImageView ivBlackSquare;
    public final AppCompatImageView ivBlueSquare;
    public final RelativeLayout container;
    public final AdsBinding rlAds;
    public final View secondLine;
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
     * Private so that only bind() creates instances, which keeps the non-null guarantee on every
     * field. Parameters follow the order of the field declarations.
     */
    private ResultScreenBinding(RelativeLayout rootLayout, CircleProgressBar circleProgress, ConstraintLayout clViewHolders, View firstLine, FrameLayout flNativeAd, AppCompatImageView ivAnswerHolderBg, AppCompatImageView ivBlackSquare, AppCompatImageView ivBlueSquare, RelativeLayout container, AdsBinding rlAds, View secondLine, ToolbarBinding tbActivity, View thirdLine, AppCompatTextView tvBlackPercent, AppCompatTextView tvBluePercent, AppCompatTextView tvFullDetails, AppCompatTextView tvInterest, AppCompatTextView tvMonthlyEmi, AppCompatTextView tvMonthlyEmiAnswer, AppCompatTextView tvPrincipal, AppCompatTextView tvPrincipalAmount, AppCompatTextView tvPrincipalAmountAns, AppCompatTextView tvSubInfo, AppCompatTextView tvTotalAmount, AppCompatTextView tvTotalAmountAns, AppCompatTextView tvTotalInterest, AppCompatTextView tvTotalInterestAns) {
        this.rootLayout = rootLayout;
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
     * Resolves every required view under the given root and stops at the first one that is
     * missing. The root must be a RelativeLayout inflated from the result-screen layout. A root of
     * another type ends in ClassCastException instead of the missing-view message.
     */
    public static ResultScreenBinding bind(View view) {
        // i always holds the id of the lookup about to be tried, so when a lookup returns null the
        // message below names exactly that id. When adding a view, set i before its lookup, or a
        // failure is reported against the previous id.
        int i = R.id.circleProgress;
        // findChildViewById searches only the descendants of view, never view itself, so an id
        // placed on the root would not be found here.
        CircleProgressBar circleProgress = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.circleProgress);
        if (circleProgress != null) {
            i = R.id.clViewHolders;
            ConstraintLayout clViewHolders = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clViewHolders);
            if (clViewHolders != null) {
                i = R.id.firstLine;
                View firstLine = ViewBindings.findChildViewById(view, R.id.firstLine);
                if (firstLine != null) {
                    i = R.id.flNativeAd;
                    FrameLayout flNativeAd = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flNativeAd);
                    if (flNativeAd != null) {
                        i = R.id.ivAnswerHolderBg;
                        AppCompatImageView ivAnswerHolderBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivAnswerHolderBg);
                        if (ivAnswerHolderBg != null) {
                            i = R.id.ivBlackSquare;
                            AppCompatImageView ivBlackSquare = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBlackSquare);
                            if (ivBlackSquare != null) {
                                i = R.id.ivBlueSquare;
                                AppCompatImageView ivBlueSquare = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBlueSquare);
                                if (ivBlueSquare != null) {
                                    // The root is cast only after the first seven lookups succeed.
                                    // So with a root of the wrong type, an earlier missing view is
                                    // still reported as missing before the cast is reached.
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    i = R.id.rlAds;
                                    // The ads and toolbar entries come from included layouts. Only
                                    // their root views are looked up here, and each is handed to
                                    // its own binding class for the views inside it.
                                    View rlAdsView = ViewBindings.findChildViewById(view, R.id.rlAds);
                                    if (rlAdsView != null) {
                                        // This runs before the remaining lookups. If a later view
                                        // turns out to be missing, the binding created here is
                                        // discarded together with the partial result.
                                        AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                                        i = R.id.secondLine;
                                        View secondLine = ViewBindings.findChildViewById(view, R.id.secondLine);
                                        if (secondLine != null) {
                                            i = R.id.tbActivity;
                                            View tbActivityView = ViewBindings.findChildViewById(view, R.id.tbActivity);
                                            if (tbActivityView != null) {
                                                ToolbarBinding tbActivity = ToolbarBinding.bind(tbActivityView);
                                                i = R.id.thirdLine;
                                                View thirdLine = ViewBindings.findChildViewById(view, R.id.thirdLine);
                                                if (thirdLine != null) {
                                                    i = R.id.tvBlackPercent;
                                                    AppCompatTextView tvBlackPercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBlackPercent);
                                                    if (tvBlackPercent != null) {
                                                        i = R.id.tvBluePercent;
                                                        AppCompatTextView tvBluePercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBluePercent);
                                                        if (tvBluePercent != null) {
                                                            i = R.id.tvFullDetails;
                                                            AppCompatTextView tvFullDetails = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvFullDetails);
                                                            if (tvFullDetails != null) {
                                                                i = R.id.tvInterest;
                                                                AppCompatTextView tvInterest = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvInterest);
                                                                if (tvInterest != null) {
                                                                    i = R.id.tvMonthlyEmi;
                                                                    AppCompatTextView tvMonthlyEmi = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMonthlyEmi);
                                                                    if (tvMonthlyEmi != null) {
                                                                        i = R.id.tvMonthlyEmiAnswer;
                                                                        AppCompatTextView tvMonthlyEmiAnswer = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMonthlyEmiAnswer);
                                                                        if (tvMonthlyEmiAnswer != null) {
                                                                            i = R.id.tvPrincipal;
                                                                            AppCompatTextView tvPrincipal = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrincipal);
                                                                            if (tvPrincipal != null) {
                                                                                i = R.id.tvPrincipalAmount;
                                                                                AppCompatTextView tvPrincipalAmount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrincipalAmount);
                                                                                if (tvPrincipalAmount != null) {
                                                                                    i = R.id.tvPrincipalAmountAns;
                                                                                    AppCompatTextView tvPrincipalAmountAns = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrincipalAmountAns);
                                                                                    if (tvPrincipalAmountAns != null) {
                                                                                        i = R.id.tvSubInfo;
                                                                                        AppCompatTextView tvSubInfo = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSubInfo);
                                                                                        if (tvSubInfo != null) {
                                                                                            i = R.id.tvTotalAmount;
                                                                                            AppCompatTextView tvTotalAmount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTotalAmount);
                                                                                            if (tvTotalAmount != null) {
                                                                                                i = R.id.tvTotalAmountAns;
                                                                                                AppCompatTextView tvTotalAmountAns = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTotalAmountAns);
                                                                                                if (tvTotalAmountAns != null) {
                                                                                                    i = R.id.tvTotalInterest;
                                                                                                    AppCompatTextView tvTotalInterest = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTotalInterest);
                                                                                                    if (tvTotalInterest != null) {
                                                                                                        i = R.id.tvTotalInterestAns;
                                                                                                        AppCompatTextView tvTotalInterestAns = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTotalInterestAns);
                                                                                                        if (tvTotalInterestAns != null) {
                                                                                                            // The same relativeLayout fills both rootLayout and
                                                                                                            // container, so getRoot() and container are always
                                                                                                            // the identical view. The argument order must match
                                                                                                            // the constructor's parameter order. Many
                                                                                                            // neighbouring parameters share a type, so a swap
                                                                                                            // would still compile and silently mix up fields.
                                                                                                            return new ResultScreenBinding(relativeLayout, circleProgress, clViewHolders, firstLine, flNativeAd, ivAnswerHolderBg, ivBlackSquare, ivBlueSquare, relativeLayout, rlAds, secondLine, tbActivity, thirdLine, tvBlackPercent, tvBluePercent, tvFullDetails, tvInterest, tvMonthlyEmi, tvMonthlyEmiAnswer, tvPrincipal, tvPrincipalAmount, tvPrincipalAmountAns, tvSubInfo, tvTotalAmount, tvTotalAmountAns, tvTotalInterest, tvTotalInterestAns);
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
        // message carries the full resource name of id i, for example the package-qualified name
        // ending in id/tvSubInfo when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    public static ResultScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done afterwards with addView.
     * Passing the parent still lets the inflater build layout params from the root's layout
     * attributes. attachToParent set to true needs a non-null viewGroup, because addView is called
     * on it.
     */
    public static ResultScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_result_screen, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind() runs, so a bind failure leaves the view already
            // inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
