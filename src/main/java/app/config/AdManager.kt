/*
 * Gives screens one place to call for ads. All methods are @JvmStatic, so Java screens call them
 * directly on AdManager. loadBanner and loadNativeAd both end in hideBanner, and onActivityClosed
 * ends in showInterstitial. Each path therefore comes down to clearing a container or writing a
 * log line, and no state is kept between calls.
 */
package app.config

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded

/**
 * The app's ad wrapper, as a plain stand-in: there is no ad network here, so no ad is loaded or
 * shown and the ad containers stay empty. The calls back that the screens wait for are still
 * made, so every screen runs as it does when no ad is available.
 */
object AdManager {

    private const val TAG = "AdManager"

    /**
     * Ads show only when an ad network serves them, and there is none here.
     */
    @JvmStatic
    fun isAdEnabled(): Boolean = false

    /**
     * No ad data can be fetched, so a screen waiting for it (OnAdLoaded) hears "not loaded".
     */
    @JvmStatic
    fun initAds(activity: Activity) {
        // The callback runs synchronously inside initAds, and only an activity that implements
        // OnAdLoaded gets it; other activities hear nothing.
        Log.i(TAG, "no ad network: no ads for ${activity.localClassName}")
        (activity as? OnAdLoaded)?.adLoad(false)
    }

    /**
     * No banner comes, so the container stays empty and takes no room.
     */
    @JvmStatic
    fun loadBanner(activity: Activity, container: ViewGroup) {
        hideBanner(activity, container)
    }

    @JvmStatic
    fun hideBanner(activity: Activity, container: ViewGroup) {
        // removeAllViews drops anything placed earlier, and GONE, unlike INVISIBLE, also frees the
        // container's space.
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /**
     * Like the banner: no native ad comes, whatever its size, so the container stays empty.
     */
    @JvmStatic
    fun loadNativeAd(activity: Activity, container: ViewGroup, largeLayout: Boolean) {
        hideBanner(activity, container)
    }

    @JvmStatic
    fun loadInterstitial(activity: Activity) {
        // Only a log line is written; nothing is cached for showInterstitial.
        Log.i(TAG, "no ad network: no interstitial loaded for ${activity.localClassName}")
    }

    /**
     * No interstitial is ready, so none shows and the caller goes on at once.
     */
    @JvmStatic
    fun showInterstitial(activity: Activity) {
        Log.i(TAG, "no ad network: no interstitial shown for ${activity.localClassName}")
    }

    /**
     * A screen that closes gets the interstitial due on closing.
     */
    @JvmStatic
    fun onActivityClosed(activity: Activity) {
        showInterstitial(activity)
    }
}
