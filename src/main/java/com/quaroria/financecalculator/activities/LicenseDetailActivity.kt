package com.quaroria.financecalculator.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ads.AdHost
import base.BaseActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.financecalculator.R

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    private fun init() {
        setUpToolbar()
        // setMargins takes pixels, so these 20-pixel side margins look different on screens of
        // different density. Assigning the params back applies them.
        val layoutParams = getBinding().wvAll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(20, 0, 20, 0)
        getBinding().wvAll.layoutParams = layoutParams
        window.statusBarColor = ContextCompat.getColor(this@LicenseDetailActivity, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        getBinding().wvAll.clearCache(true)
        /*Enables the built-in zoom mechanisms.*/
        getBinding().wvAll.settings.builtInZoomControls = true
        // The argument is in percent, so 2 starts the page at 2% scale.
        getBinding().wvAll.setInitialScale(2)
        /*The overview mode of the WebView. In normal mode, no zoom occurs automatically.
        In overview mode, the content will be zoomed out to fit the screen width.*/
        getBinding().wvAll.settings.loadWithOverviewMode = true
        getBinding().wvAll.settings.useWideViewPort = true
        try {
            val fList = assets.list("license")
            if (fList != null) {
                // Each matching file replaces the page loaded before it, so only the last .html
                // name in the listing stays on screen.
                for (strFNames in fList) {
                    if (!TextUtils.isEmpty(strFNames) && strFNames.endsWith(".html")) {
                        getBinding().wvAll.loadUrl("file:///android_asset/license/" + strFNames)
                    }
                }
            }
        } catch (e : Exception) {
            // A failed asset listing is only logged, and nothing is loaded.
            e.printStackTrace()
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    private fun setUpToolbar() {
        getBinding().tvToolbarTitle.text = getString(R.string.license_credits)
        getBinding().ivSettings.visibility = View.VISIBLE
        getBinding().ivSettings.setOnClickListener {
            // The ivSettings icon works as the back button on this screen.
            this.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun getToolbarConfig(): AdHost? {
       return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
 }
