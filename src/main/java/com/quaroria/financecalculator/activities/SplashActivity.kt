package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.binding.SplashScreenBinding
import app.config.AdManager
import app.config.AppConfig
import app.config.isInstalledFromPlayStore
import base.BaseActivity
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import interfaces.AdHost

/**
 * The launcher: shows the app name and version, then hands over to the home screen.
 */
class SplashActivity : BaseActivity<SplashScreenBinding>(SplashScreenBinding::inflate) {

    private val handler = Handler(Looper.getMainLooper())

    private val openHome = Runnable {
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", isInstalledFromPlayStore())
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvSplashName.text = getString(R.string.app_name)
        binding.tvAppVersion.text =
            getString(R.string.app_version, packageManager.getPackageInfo(packageName, 0).versionName)
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        // Opened from a reminder notification, the home screen follows at once, without the wait.
        val fromNotification = intent.getBooleanExtra(AppConfig.launchedFromNotification, false)
        handler.postDelayed(openHome, if (fromNotification) 0L else SPLASH_DELAY)
    }

    override fun onDestroy() {
        // A splash left early does not open the home screen afterwards.
        handler.removeCallbacks(openHome)
        super.onDestroy()
    }

    override fun getAdHost(): AdHost? = null

    override fun handleBackPressed(): Boolean = true

    companion object {
        private const val SPLASH_DELAY = 2000L
    }
}
