/*
 * Hosts the retailer management shop list and logs out when the user backs out of it after
 * arriving from login. onCreate injects dependencies, attaches itself to the LogoutPresenter as
 * its view, sets up the toolbar and status bar colour, adds the ShopListFragment only on a fresh
 * start and puts a new random key on the shared temporary cache. The presenter reports back
 * through start3 and stop, which show and hide a loading dialog, and through showLogoutSuccess,
 * which completes the back press. navigateToHome restarts the task at HomeActivity and passes on
 * the retailer number extra this activity was started with.
 */
package th.co.fensalia.android.dtacone.view.activity.sellerID

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.DialogUtils
import unnamed.ShopListFragment
import unnamed.SellerIDView
import unnamed.TemporaryCache

class SellerIDActivity : BaseActivity(), ComponentProvider<SellerIDView>, LogoutPresenter.View2 {

    private var appComponent: SellerIDView? = null

    lateinit var tvToolbar: TextView
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache
    @Inject
    lateinit var presenter: LogoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_id)
        getComponent().inject(this)
        // Attached right after injection, before anything can trigger a logout; onStop detaches it
        // again.
        presenter.attachView(this)
        initViews()
        setupToolbar()
        // After recreation the fragment manager restores the previous fragment, so adding again
        // would put a second ShopListFragment in the container.
        if (savedInstanceState == null) {
            showSellerIdFragment()
        }
        assignNewCacheKey()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun getComponent(): SellerIDView {
        return appComponent ?: Injector.getApplicationComponent(application).sellerIdComponent(ActivityHelper(this))
    }

    override fun getScreenName(): String {
        return "SellerID : SellerID"
    }

    fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvToolbar = findViewById(R.id.tv_toolbar_title)
    }

    fun assignNewCacheKey() {
        temporaryCache.setKey(UUID.randomUUID().toString())
    }

    fun showSellerIdFragment() {
        val fragment = ShopListFragment.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.seller_id_container, fragment).commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.retailer_management)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Status bar colouring needs API 21; translucency is cleared first so the window draws the
        // coloured bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.vitalPrimaryDark)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.seller_id_container)
        // When opened from login, going back logs out instead
        if (fragment is ShopListFragment && shouldGoBackToLogin()) {
            // The back press is deferred here: the activity stays open until the presenter calls
            // showLogoutSuccess.
            presenter.logout()
        } else super.onBackPressed()
    }

    fun goBack() {
        onBackPressed()
    }

    override fun start3() {
        DialogUtils.showLoading(this)
    }

    override fun stop() {
        DialogUtils.hideLoading(this)
    }

    override fun showLogoutSuccess() {
        // Calls the base handling directly, because this class's onBackPressed would start another
        // logout while the shop list is still showing.
        super.onBackPressed()
    }

    fun navigateToHome() {
        val intent = Intent(this@SellerIDActivity, HomeActivity::class.java)
        // Clearing the task leaves HomeActivity as the only activity, so back from home cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("retailerNumberDummy", getRetailerNumber())
        intent.putExtra("goBackToHome", true)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun shouldGoBackToLogin(): Boolean {
        // A missing extra counts as false, so plain launches keep normal back behaviour.
        return intent.getBooleanExtra("goBackToLogin", false)
    }

    fun getRetailerNumber(): String {
        val intent = intent
        return if (intent != null) {
            val bundle = intent.getStringExtra("retailerNumberDummy")
            // Returns an empty string when either the intent or the extra is absent, so callers
            // never get null.
            bundle ?: ""
        } else ""
    }
}
