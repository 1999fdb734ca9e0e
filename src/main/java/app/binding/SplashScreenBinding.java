package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Typed references to the splash layout's views, all non-null once bind() returns.
 */
public final class SplashScreenBinding implements ViewBinding {
    private final RelativeLayout rootLayout;
    public final AppCompatImageView ivSplash;
    public final AdsBinding rlAds;
    public final AppCompatTextView tvAppVersion;
    public final AppCompatTextView tvSplashName;

    private SplashScreenBinding(RelativeLayout rootLayout, AppCompatImageView ivSplash, AdsBinding rlAds, AppCompatTextView tvAppVersion, AppCompatTextView tvSplashName) {
        this.rootLayout = rootLayout;
        this.ivSplash = ivSplash;
        this.rlAds = rlAds;
        this.tvAppVersion = tvAppVersion;
        this.tvSplashName = tvSplashName;
    }

    /**
     * Fails on the first missing view, in field order. The root must be a RelativeLayout, or the
     * cast below throws ClassCastException.
     */
    public static SplashScreenBinding bind(View view) {
        // i names the lookup in progress, so the exception reports the first missing id.
        int i = R.id.ivSplash;
        AppCompatImageView ivSplash = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSplash);
        if (ivSplash != null) {
            i = R.id.rlAds;
            View rlAdsView = ViewBindings.findChildViewById(view, R.id.rlAds);
            if (rlAdsView != null) {
                AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                i = R.id.tvAppVersion;
                AppCompatTextView tvAppVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAppVersion);
                if (tvAppVersion != null) {
                    i = R.id.tvSplashName;
                    AppCompatTextView tvSplashName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSplashName);
                    if (tvSplashName != null) {
                        // The root is cast only after all lookups succeed, so a missing view is
                        // reported before a wrong root type.
                        return new SplashScreenBinding((RelativeLayout) view, ivSplash, rlAds, tvAppVersion, tvSplashName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SplashScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SplashScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
