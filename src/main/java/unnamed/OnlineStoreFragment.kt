/*
 * Shows an online-store page in a WebView after AuthenticationOnlineStoreViewModel returns the
 * URLs to use. onAttach injects the view-model factory. onViewCreated then builds the view model,
 * clears cookies, configures the WebView and subscribes to authenticationResult, and only after
 * that calls requestAuthentication. Each non-null result installs an AuthWebViewClient that
 * watches the close URL, then loads the open URL.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject

import th.co.fensalia.android.dtacone.R

import th.co.fensalia.android.dtacone.model.online_store.AuthenOnlineStoreResponse
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.viewmodel.online_store.AuthenticationOnlineStoreViewModel

class OnlineStoreFragment : BaseFragment(), AuthenticationOnlineStoreViewModel.AuthenticationView {
    @Inject
    lateinit var viewModelFactoryAuthentication: AuthenticationOnlineStoreViewModelFactory
    /**
     * Not injected but assigned in initViewModel, and AuthWebViewClient also reads it, so any
     * access before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AuthenticationOnlineStoreViewModel

    override fun getScreenName(): String = "Online Store"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede setupWebView, which observes viewModel.authenticationResult.
        initViewModel()
        setupWebView()
        viewModel.requestAuthentication()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactoryAuthentication, which initViewModel needs later in onViewCreated.
        Injector.get(activity, ReportComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_online_store, container, false)
        this.homeActivity.updateToolbarTitle("OnlineStoreFragment")
        return view
    }

    private fun clearCookies() {
        // removeAllCookies exists from API 21, and older devices use the deprecated call; the null
        // argument means no completion callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
        } else {
            CookieManager.getInstance().removeAllCookie()
        }
    }

    private fun createWebViewClient(urlClose: String): WebViewClient {
        return AuthWebViewClient(urlClose, this)
    }

    private fun initViewModel() {
        // The view model is scoped to HomeActivity, not this fragment, so a new fragment instance
        // gets the same view model, and LiveData redelivers its latest result to the new observer.
        viewModel = ViewModelProviders.of(homeActivity, viewModelFactoryAuthentication)
            .get(AuthenticationOnlineStoreViewModel::class.java)
        viewModel.attachView(this)
    }

    private val homeActivity: HomeActivity
        get() = activity as HomeActivity

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView content is enabled only when the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }

        clearCookies()

        val webView = requireView().findViewById<WebView>(R.id.wv_online_store)
        val webSettings = webView.settings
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
        // Every load bypasses the HTTP cache and goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }

        this.viewModel.authenticationResult.observe(
            this.viewLifecycleOwner, Observer { this.onResponseLoaded(it) })
    }

    private fun onResponseLoaded(response: AuthenOnlineStoreResponse?) {
        if(response != null) {
            val urlOpen = response.urlOpen
            val urlClose = response.urlClose

            val webView = requireView().findViewById<WebView>(R.id.wv_online_store)
            // A null urlClose throws NullPointerException here, and each new result replaces the
            // previous client.
            webView.webViewClient = createWebViewClient(urlClose!!)
            webView.loadUrl(urlOpen, mapOf())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(): OnlineStoreFragment = OnlineStoreFragment()
    }
}
