package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.module.R

/**
 * Shows the page named by the "url" extra in a WebView; links open inside it.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvToolbarTitle.text = getString(R.string.privacy_policy)
        binding.ivSettings.visibility = View.VISIBLE
        // The toolbar icon works as the back button here, as on the licence screen.
        binding.ivSettings.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.wvAll.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
