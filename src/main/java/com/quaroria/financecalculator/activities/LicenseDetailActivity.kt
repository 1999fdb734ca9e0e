/*
 * Shows the license pages bundled in the app's assets inside a WebView, under a toolbar whose icon
 * acts as back. onCreate calls init, which sets up the toolbar, side margins and status bar colour
 * before calling loadUrl. loadUrl sets up zoom and viewport and then loads the HTML files found in
 * the "license" asset folder.
 */
package com.quaroria.financecalculator.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import interfaces.AdHost
import base.BaseActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.financecalculator.R

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    private fun init() {
        setUpToolbar()
        val layoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // These margins are raw pixels, not dp, so the visible gap changes with screen density.
        layoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = layoutParams
        window.statusBarColor = ContextCompat.getColor(this@LicenseDetailActivity, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        binding.wvAll.clearCache(true)
        /*Enables the built-in zoom mechanisms.*/
        binding.wvAll.settings.builtInZoomControls = true
        binding.wvAll.setInitialScale(2)
        /*The overview mode of the WebView. In normal mode, no zoom occurs automatically.
        In overview mode, the content will be zoomed out to fit the screen width.*/
        binding.wvAll.settings.loadWithOverviewMode = true
        binding.wvAll.settings.useWideViewPort = true
        try {
            // If the folder cannot be listed, the exception is only printed, so the WebView stays
            // empty.
            val fileNames = assets.list("license")
            if (fileNames != null) {
                // Each loadUrl replaces the page asked for before it, so with several .html files
                // the last one in the listing is the page left showing.
                for (fileName in fileNames) {
                    if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".html")) {
                        binding.wvAll.loadUrl("file:///android_asset/license/" + fileName)
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun handleBackPressed(): Boolean {
        return true
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener {
            // Going through the dispatcher makes the toolbar icon take the same path as the system
            // back gesture, including handleBackPressed.
            this.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun getAdHost(): AdHost? {
       return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
 }
