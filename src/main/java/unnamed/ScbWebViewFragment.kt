package unnamed

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.ResponseSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolScbActivity

class ScbWebViewFragment : Fragment() {
    companion object {
        fun newInstance(
            url: String,
            postData: ResponseSaveBuyDolDirectAccount.PostParams?
        ): ScbWebViewFragment {
            return ScbWebViewFragment().apply {
                arguments = Bundle().apply {
                    // These keys are read back by getUrl and readPostParams.
                    putString("EXTRA_URL", url)
                    putParcelable("EXTRA_POST_DATA", postData)
                }
            }
        }
    }

    private lateinit var webView: WebView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scb_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.webView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is enabled only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }

        webView.settings.apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "utf-8"
            useWideViewPort = true
        }
        // The client is installed before loadUrl so that the first request is already checked.
        webView.webViewClient = createWebViewClient()
        webView.loadUrl(getUrl())
    }

    /**
     * Unchecked cast, so the fragment must be hosted by BuyDolScbActivity or this throws
     * ClassCastException.
     */
    private fun getBuyActivity(): BuyDolScbActivity = activity as BuyDolScbActivity
    private fun getUrl(): String {
        // A fragment created without the URL argument from newInstance throws here.
        return requireArguments().getString("EXTRA_URL")!!
    }

    private fun readPostParams(): ResponseSaveBuyDolDirectAccount.PostParams? {
        return arguments?.getParcelable("EXTRA_POST_DATA")
    }

    /**
     * Case-insensitive prefix match that also requires a boundary after the prefix. For backUrl
     * "app/done", "app/done?x=1" and "app/done" match, but "app/doneX" does not. A null url or an
     * empty backUrl never matches.
     */
    private fun matchesBackUrl(url: String?, backUrl: String): Boolean {
        if (url == null || backUrl.isEmpty() || !url.startsWith(backUrl, ignoreCase = true)) {
            return false
        }
        // Equal lengths mean the url is exactly backUrl. A backUrl that already ends in a
        // separator needs no character check.
        if (url.length == backUrl.length || backUrl.last() in "/?#&") {
            return true
        }
        // url is longer than backUrl here, so this index exists and reads the character just after
        // the prefix.
        return url[backUrl.length] in "/?#&"
    }

    private fun finishWithCancel() {
        getBuyActivity().setResult(Activity.RESULT_CANCELED, Intent())
        getBuyActivity().finish()
    }

    private fun finishWithSuccess() {
        getBuyActivity().setResult(Activity.RESULT_OK, Intent())
        getBuyActivity().finish()
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * Shared by both shouldInterceptRequest overloads. It returns null to let the load
             * proceed, or an empty response with no data in place of the resource.
             */
            fun shouldInterceptUrl(url: String?): WebResourceResponse? {
                var response: WebResourceResponse? = null
                val matchConfirmUrl: Boolean = readPostParams()?.backURL?.let {backUrl ->
                    matchesBackUrl(url, backUrl)
                } ?: false
                var matchCancelUrl: Boolean = readPostParams()?.backURL?.let {cancelUrl ->
                    matchesBackUrl(url, cancelUrl)
                } ?: false

                when {
                    matchConfirmUrl -> {
                        // Interception runs off the main thread, so finishing is posted to the UI
                        // thread. The isAdded and isFinishing checks stop several matching
                        // requests from finishing twice or after the fragment is detached.
                        activity?.runOnUiThread { if (isAdded && !getBuyActivity().isFinishing) finishWithSuccess() }
                        response = WebResourceResponse("", "UTF-8", null)
                    }

                    matchCancelUrl -> {
                        activity?.runOnUiThread { if (isAdded && !getBuyActivity().isFinishing) finishWithCancel() }
                        response = WebResourceResponse("", "UTF-8", null)
                    }
                }
                return response
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // A null request or URL throws here.
                val url = request!!.url!!.toString()
                return this.shouldInterceptUrl(url)
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // Hand the SCB Easy deep link over to the banking app
                    if (request?.url.toString().startsWith("scbeasy://")) {
                        // The current load is stopped before the external app is started.
                        view?.stopLoading()
                        val intent = Intent(Intent.ACTION_VIEW)
                        val uri = Uri.parse(request?.url.toString())
                        intent.data = uri
                        startActivity(intent)
                    }
                } catch (ex: Exception) {
                    // Any failure, such as no installed app able to open the link, is only
                    // printed, and navigation continues.
                    ex.printStackTrace()
                }
                // Returns whatever the base client returns, including after handing a scbeasy link
                // to another app.
                return super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * The String overload used on older API levels is routed to the same check.
             */
            override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
                return this.shouldInterceptUrl(url)
            }
        }
    }
}
