package th.co.fensalia.android.dtacone.view.activity.campaign

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.BaseActivity

/**
 * A joined or redeemable campaign's page (the address cms answers for it, EXTRA_CAMPAIGN_URL), opened
 * from the campaign list. The page closes the screen by navigating to an address that carries the
 * back command (EXTRA_CAMPAIGN_BACK_URL).
 */
class CampaignWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun getScreenName(): String = "CAMPAIGN : Detail webview"

    private val backUrl: String get() = intent.getStringExtra("EXTRA_CAMPAIGN_BACK_URL") ?: "command=close"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    closeOnBack(request.url.toString())

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = closeOnBack(url)
        }
        intent.getStringExtra("EXTRA_CAMPAIGN_URL")?.let { webView.loadUrl(it) }
    }

    /** True (the page is not loaded) when the page asks to go back: the screen closes. */
    private fun closeOnBack(url: String): Boolean {
        if (!url.contains(backUrl)) return false
        finish()
        return true
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
