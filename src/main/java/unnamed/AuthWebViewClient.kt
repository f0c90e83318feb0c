package unnamed

import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class AuthWebViewClient(private val urlClose: String, private val fragment: OnlineStoreFragment) : WebViewClient() {

    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        // Requests to the close URL get an empty response instead of being loaded
        if(url != null && url.contains(urlClose)) {
            fragment.viewModel.authenticationResult
            return WebResourceResponse("", "UTF-8", null)
        } else {
            return super.shouldInterceptRequest(webView, url)
        }
    }
}
