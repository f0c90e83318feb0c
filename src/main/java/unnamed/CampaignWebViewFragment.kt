/*
 * Loads a campaign page in a WebView and leaves the screen once the page requests a URL containing
 * the back URL argument. onViewCreated clears cookies, configures the settings, installs the
 * client and loads the page. Both shouldInterceptRequest overloads pass every resource request to
 * interceptUrl. WebView calls these off the UI thread, so the exit goes through handleBack onto
 * the UI thread. The backHandled flag, reset before each load, makes onBackPressed fire only once
 * even when several matching requests arrive.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.fragment_campaign_webview.*
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity

/**
 * Fragment that shows campaign detail on web view.
 */
class CampaignWebViewFragment : BaseFragment() {

    /**
     * Whoever creates this fragment must put both EXTRA_URL and EXTRA_BACK_URL in its arguments,
     * because a missing key throws NullPointerException on first read.
     */
    private val url: String get() = arguments!!.getString("EXTRA_URL")!!
    private val backUrl: String get() = arguments!!.getString("EXTRA_BACK_URL")!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is on only when the app is built debuggable, that
            // is, when the FLAG_DEBUGGABLE bit is set. The guard exists because the method was
            // added in KitKat.
            WebView.setWebContentsDebuggingEnabled((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        // Cookies are removed before the page loads, so it starts without cookies from earlier
        // sessions.
        clearCookies()
        val webSettings = wv_campaign.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        webSettings.allowFileAccess = true
        webSettings.setGeolocationEnabled(true)
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }

        wv_campaign.webViewClient = createWebViewClient()

        // Resetting the flag before loading lets a recreated view exit again, because the flag
        // belongs to the fragment and outlives its view.
        backHandled = false
        wv_campaign.loadUrl(url)

    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // The request-based overload is used from Lollipop on, and the string overload
                // below serves older platform versions.
                val url = request!!.url!!
                return interceptUrl(url.toString())
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return interceptUrl(url)
            }

            // Leaves the screen with an empty response once the web page reaches the back URL
            private fun interceptUrl(url: String?): WebResourceResponse? {
                val result: WebResourceResponse?
                val shouldBack = url?.contains(backUrl) == true
                val shouldGoBack = url?.contains(backUrl) == true

                when {
                    shouldBack -> {
                        // The empty response gives the WebView no data for that request instead of
                        // loading it. A null or non-matching URL returns null, and the WebView
                        // loads it normally.
                        result = WebResourceResponse("", "UTF-8", null)
                        handleBack()
                    }
                    shouldGoBack -> {
                        result = WebResourceResponse("", "UTF-8", null)
                        goBack()
                    }
                    else -> result = null
                }
                return result
            }
        }
    }

    private fun goBack() {
        campaignActivity.onBackPressed()
    }

    private var backHandled = false

    private fun handleBack() {
        // When the fragment is detached there is no activity, and the request is dropped.
        val host = activity ?: return
        host.runOnUiThread {
            // Only the first matching request calls onBackPressed, and only while the fragment is
            // still added. The flag is read and written only on the UI thread.
            if (!backHandled && isAdded) {
                backHandled = true
                campaignActivity.onBackPressed()
            }
        }
    }

    override fun getScreenName() = "CAMPAIGN : Detail webview"

    /**
     * The cast throws if the fragment is detached or hosted by another activity.
     */
    private val campaignActivity get() = activity as CampaignActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, CampaignComponent::class.java).injectCampaignWebView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the application context rather than the given inflater, so the WebView is
        // built without the activity as its context.
        return LayoutInflater.from(requireContext().applicationContext).inflate(R.layout.fragment_campaign_webview, container, false)
    }

    private fun clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
        } else {
            CookieManager.getInstance().removeAllCookie()
        }
    }

    companion object
}
