package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.DemoActivityBinding
import base.BaseActivity
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import interfaces.AdHost

/**
 * Shown by the home screen after the ad consent status changed. The user can review the consent
 * choices or skip; either way the screen leads back to the home screen with comeFromDemo, so the
 * home screen does not send the user here again.
 */
class DemoActivity : BaseActivity<DemoActivityBinding>(DemoActivityBinding::inflate), AdHost,
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvName.text = getString(R.string.app_name)
        binding.tvNavigate.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The consent form; once it closes, onComplete leads home.
            R.id.tvNavigate -> showConsentForm()
            R.id.tvSkip -> openHome()
        }
    }

    override fun onComplete() {
        openHome()
    }

    private fun openHome() {
        // The change has now been shown; the home screen brings the user here again only after
        // the next one.
        AppPref.getInstance().setValue("isStatusChanged", false)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("comeFromDemo", true)
        startActivity(intent)
        finish()
    }

    override fun getAdHost(): AdHost = this

    /**
     * Back leads home as well, since the home screen closed itself when it opened this one.
     */
    override fun handleBackPressed(): Boolean {
        openHome()
        return false
    }
}
