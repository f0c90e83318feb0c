/*
 * Loads the 3-D Secure payment page for a charge in a WebView. Once the page requests a
 * transaction URL, it returns that charge to the calling activity. The charge is read from the
 * arguments under EXTRA_CHARGE, and onCreateView loads the page only when the charge has a URL. On
 * a matching request, setResultAndFinish is posted to the main thread, where it puts the charge
 * back under the same key with RESULT_OK and finishes BuyDol3DsActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.buy_dol

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDol3DsActivity
import unnamed.BaseFragment

class BuyDol3DsWebViewFragment : BaseFragment() {

    @BindView(R.id.webView)
    lateinit var webView: WebView
    /**
     * The path is matched as a substring anywhere in a requested URL, so for example
     * .../buy-dol/transaction/42 ends the flow.
     */
    private val transactionPath = "/buy-dol/transaction/"

    val charge: BuyDolResponseCharge
        get() {
            val bundle = arguments!!
            // Both non-null assertions throw if the arguments or the charge are missing, but
            // newInstance always supplies them.
            return bundle.getParcelable("EXTRA_CHARGE")!!
        }

    val hostActivity: BuyDol3DsActivity
        get() = activity as BuyDol3DsActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.activity_buy_dol_3ds_web_view, container, false)
        ButterKnife.bind(this, v)

        loadPaymentUrl()

        return v
    }


    private fun setResultAndFinish() {
        val intent = Intent()
        intent.putExtra("EXTRA_CHARGE", charge)
        hostActivity.setResult(Activity.RESULT_OK, intent)
        hostActivity.finish()
    }

    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            // Reaching the transaction page ends the 3DS flow and returns the charge to the caller.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return if (url != null && url.contains(transactionPath)) {
                    // shouldInterceptRequest runs on a WebView background thread, so finishing is
                    // posted to the main looper. The check then skips it when the fragment is
                    // detached or the activity is already finishing, for example when several
                    // matching requests arrive.
                    Handler(Looper.getMainLooper()).post {
                        val host = activity as? BuyDol3DsActivity
                        if (host != null && !host.isFinishing) setResultAndFinish()
                    }
                    // An empty body is served in place of the transaction page, since the activity
                    // is about to finish.
                    WebResourceResponse("", "UTF-8", null)
                } else super.shouldInterceptRequest(view, url)
            }
        }
    }

    fun loadPaymentUrl() {
        // With a null url nothing is loaded and the WebView stays blank.
        charge.url?.let {
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(it)
            webView.webViewClient = createWebViewClient()
        }
    }

    companion object {
        fun newInstance(charge: BuyDolResponseCharge): BuyDol3DsWebViewFragment {
            val fragment = BuyDol3DsWebViewFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_CHARGE", charge)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String = "Buy DOL : Buy DOL 3Ds Web View"
}
