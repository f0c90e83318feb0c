/*
 * Hosts the sale order flow in a single container. On creation it injects dependencies, binds the
 * toolbar views, adds the payment item fragment to main_container and sets a fresh random key on
 * the shared temporary cache. Later screens come in through replaceFragment and go onto the back
 * stack, so back steps through them before leaving, and getCacheKey gives them the current key.
 * The order in onCreate matters: injection must run before assignNewCacheKey touches
 * temporaryCache, and bindViews must run before setupToolbar uses toolbar and tvToolbar.
 */
package th.co.fensalia.android.dtacone.view.activity.saleOrder

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.PaymentItem2
import unnamed.SaleOrderView
import unnamed.TemporaryCache

class SaleOrderActivity : BaseActivity(), ComponentProvider<SaleOrderView> {

    companion object

    private var appComponent: SaleOrderView? = null

    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_order)
        // Fills temporaryCache; without this, any later read of that lateinit field throws
        // UninitializedPropertyAccessException.
        getComponent().inject(this)
        bindViews()
        setupToolbar()
        showInitialFragment()
        assignNewCacheKey()
    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow is routed to the same handling as the system back button.
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    override fun getComponent(): SaleOrderView {
        // Uses appComponent when set, otherwise builds a sale order component from the application
        // component, bound to this activity.
        return appComponent ?: DependencyInjector.getApplicationComponent(application).saleOrderComponent(ActivityHelper(this))
    }

    override fun getScreenName(): String {
        return "Sale Order : Sale Order"
    }

    fun getCacheKey(): String {
        return temporaryCache.key
    }

    fun assignNewCacheKey() {
        // Each call sets a new random UUID string as the key, so every creation of this activity
        // starts with a different key.
        temporaryCache.setKey(UUID.randomUUID().toString())
    }

    fun showInitialFragment() {
        val paymentItemFragment = PaymentItem2.newInstance()
        // Added without a back stack entry, so back from this first screen leaves the activity
        // instead of emptying the container.
        supportFragmentManager.beginTransaction().add(R.id.main_container, paymentItemFragment).commit()
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.tab_title_SaleOrder)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }
}
