/*
 * Binds the splash layout's views into typed final fields, following the same pattern as the other
 * screens. inflate builds R.layout.activity_splash, optionally adds it to a parent, and calls
 * bind. bind looks up four ids in a nested order and throws a NullPointerException naming the
 * first one missing.
 */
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

public final class SplashScreenBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView ivSplash;
    public final AdsBinding rlAds;
    public final AppCompatTextView tvAppVersion;
    public final AppCompatTextView tvSplashName;

    private SplashScreenBinding(RelativeLayout rootView, AppCompatImageView ivSplash, AdsBinding rlAds, AppCompatTextView tvAppVersion, AppCompatTextView tvSplashName) {
        this.rootView = rootView;
        this.ivSplash = ivSplash;
        this.rlAds = rlAds;
        this.tvAppVersion = tvAppVersion;
        this.tvSplashName = tvSplashName;
    }

    /**
     * Lookups run in the order ivSplash, rlAds, tvAppVersion, tvSplashName, and a null stops the
     * walk at that point. AdsBinding.bind runs only once ivSplash and rlAds have been found.
     */
    public static SplashScreenBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing id.
        int id = R.id.ivSplash;
        AppCompatImageView ivSplash = ViewBindings.findChildViewById(rootView, R.id.ivSplash);
        if (ivSplash != null) {
            id = R.id.rlAds;
            View rlAdsView = ViewBindings.findChildViewById(rootView, R.id.rlAds);
            if (rlAdsView != null) {
                AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                id = R.id.tvAppVersion;
                AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, R.id.tvAppVersion);
                if (tvAppVersion != null) {
                    id = R.id.tvSplashName;
                    AppCompatTextView tvSplashName = ViewBindings.findChildViewById(rootView, R.id.tvSplashName);
                    if (tvSplashName != null) {
                        // The root is cast only here, after all four lookups. A root with every id
                        // present but of another class fails with ClassCastException at this
                        // point. There is no separate container field in this binding.
                        return new SplashScreenBinding((RelativeLayout) rootView, ivSplash, rlAds, tvAppVersion, tvSplashName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching makes inflate return the layout's own root, which bind needs to cast and
        // search.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
