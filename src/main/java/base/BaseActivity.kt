/*
 * Each subclass passes its binding's inflate function to the constructor and supplies getAdHost
 * and handleBackPressed. The ad host's onComplete is the single hook reached from initAds, from a
 * paid remove-ads purchase and from a closed consent form, so it may run several times in one
 * screen's life. The loader overlay is built lazily, attached to the window's content frame and
 * reused across setLoading calls.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.config.AdManager
import billing.RemoveAdsBilling
import com.common.module.storage.AppPref
import com.google.android.material.snackbar.Snackbar
import consent.AdConsent
import interfaces.AdHost

/**
 * Base of every screen: inflates the screen's binding with the function it is given and sets it
 * as the content, routes back presses to [handleBackPressed], and holds the helpers the screens
 * share (loader, snackbar, keyboard, ads, remove-ads purchase, consent form).
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {

    /**
     * Assigned in onCreate. Reading it earlier, for example through showSnackbar, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Created on the first setLoading(true) and laid over the whole content, so it also blocks
     * touches while it shows.
     */
    private var loaderView: View? = null

    /**
     * The screen told when ad setup has finished (onComplete); null for a screen without ads.
     */
    protected abstract fun getAdHost(): AdHost?

    /**
     * Runs on every back press. True leaves the screen (it is finished); false keeps it open.
     */
    protected abstract fun handleBackPressed(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass that overrides onCreate can use binding right after calling super.onCreate.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // The callback is registered with this activity as lifecycle owner, so it is dropped when
        // the activity is destroyed. Because it is created enabled, it intercepts every back
        // press, and the screen closes only through the finish call below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A screen may already have finished itself inside its handler.
                if (handleBackPressed() && !isFinishing) finish()
            }
        })
    }

    /**
     * Called first in back handlers: the keyboard and the loader go before the screen does.
     */
    fun prepareExit() {
        hideKeyboard()
        dismissLoader()
    }

    fun intentActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Ad setup for the screen; the ad host is told when it has finished.
     */
    fun initAds(activity: Activity) {
        AdManager.initAds(activity)
        // onComplete is called synchronously right after AdManager.initAds returns, not from a
        // callback of that call.
        getAdHost()?.onComplete()
    }

    /**
     * A short message at the given gravity (bottom by default); an error shows on red.
     */
    fun showSnackbar(msg: String, isError: Boolean = false, gravity: Int = Gravity.BOTTOM) {
        // Snackbar.make looks for a parent starting from binding.root, so this also needs onCreate
        // to have run.
        val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
        if (isError) {
            snackbar.setBackgroundTint(ContextCompat.getColor(this, android.R.color.holo_red_dark))
        }
        // Inside the window's content frame the snackbar's params are FrameLayout ones.
        (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = gravity
            // Assigning the params back makes the view lay itself out again with the new gravity.
            snackbar.view.layoutParams = it
        }
        snackbar.show()
    }

    fun hideKeyboard() {
        app.config.hideKeyboard(this)
    }

    fun setLoading(show: Boolean) {
        if (show) {
            // The overlay is built only when loaderView is null and is then reused. Later calls
            // only toggle its visibility, so repeated setLoading(true) never stacks overlays.
            val loader = loaderView ?: FrameLayout(this).apply {
                isClickable = true
                addView(
                    ProgressBar(this@BaseActivity),
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
                // It is added last to the window's content frame, so it is drawn above
                // binding.root and fills the whole frame.
                this@BaseActivity.findViewById<ViewGroup>(android.R.id.content)?.addView(
                    this,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }.also { loaderView = it }
            loader.visibility = View.VISIBLE
        } else {
            // GONE rather than removal keeps the overlay for the next show. Before the first show,
            // loaderView is null and this does nothing.
            loaderView?.visibility = View.GONE
        }
    }

    fun dismissLoader() {
        setLoading(false)
    }

    /**
     * The remove-ads purchase. Once it is paid, REMOVE_ADS_KEY is stored and the ad host runs its
     * ad pass again, which hides the ad views.
     */
    fun launchAdRemoval() {
        // Only a paid result acts here; false leaves the preference and the ads as they were.
        RemoveAdsBilling.purchase(this) { paid ->
            if (paid) {
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                getAdHost()?.onComplete()
            }
        }
    }

    /**
     * The ad consent form; when it closes, the ad host runs its ad pass with the new choice.
     */
    fun showConsentForm() {
        // The callback takes no result, so the ad pass runs again whatever the user chose.
        AdConsent.showForm(this) {
            getAdHost()?.onComplete()
        }
    }

    /**
     * These flags belong to the class, not to one activity, so every screen sees the same values.
     * BaseActivity itself never reads or sets them.
     */
    companion object {
        /**
         * Set while a result from another screen (such as a purchase) is still awaited.
         */
        var isResultPending = false

        /**
         * Set while a screen of another app (such as a share target) is in front.
         */
        var isExternalActivityLaunched = false
    }
}
