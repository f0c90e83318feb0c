/*
 * Hosts the top-up flow. onCreate injects, binds views, sets up the toolbar, shows
 * TopUpPriceListFragment on first creation and starts a new TemporaryCache key. Fragments push
 * further screens with replaceFragment and start BuyDol through openBuyDol. In onActivityResult,
 * an OK BuyDol result restarts BuyDolActivity with the returned extras, and an OK contact pick
 * writes the chosen number into the EditText recorded by pickContact. Mixpanel events are flushed
 * when the activity is destroyed.
 */
package th.co.fensalia.android.dtacone.view.activity.topup

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.fragment.topup.TopUpPriceListFragment
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.ErrorView
import com.mixpanel.android.mpmetrics.MixpanelAPI
import unnamed.TemporaryCache
import unnamed.TopUpComponent
import java.util.UUID
import javax.inject.Inject

class TopUpActivity : BaseActivity(), ComponentProvider<TopUpComponent>, ErrorView {

    companion object {
        /**
         * Distinct codes let onActivityResult tell BuyDol results from contact-picker results.
         */
        const val REQUEST_CODE_BUY_DOL = 101
        const val REQUEST_CODE_CONTACT = 102
    }

    @Inject lateinit var temporaryCache: TemporaryCache
    @BindView(R.id.tv_toolbar_title) lateinit var tvToolbar: TextView
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @Inject lateinit var mixpanel: MixpanelAPI

    override fun getScreenName() = "Topup : Top Up"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topup_activity)

        // Injection and ButterKnife binding must come before setupToolbar, which reads the bound
        // toolbar and tvToolbar.
        getComponent().injectTopUp(this@TopUpActivity)
        ButterKnife.bind(this)
        setupToolbar()
        if (savedInstanceState == null) addPriceListFragment()
        newCacheKey()
    }

    override fun onDestroy() {
        // Sends any queued Mixpanel events before the activity is torn down.
        mixpanel.flush()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_BUY_DOL -> {
                    data?.let {
                        forwardToBuyDol(it)
                    }
                }
                // data may be null here; fillPickedContact then returns without changing anything.
                REQUEST_CODE_CONTACT -> fillPickedContact(data)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
        }
        // Returns false for every item, including home after it has triggered back.
        return false
    }

    override fun getComponent(): TopUpComponent {
        // Builds a new component on each call.
        return DependencyInjector.getApplicationComponent(application)
                .topUpComponent(ActivityHelper(this))
    }

    override fun newCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

    /**
     * Adds over the current fragment in content_topup instead of replacing it, so Back pops only
     * the added one.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.content_topup, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Held only in memory between pickContact and its result. When it is null, the picked number
     * is dropped by the safe call.
     */
    private var contactTarget: android.widget.EditText? = null

    /** The phone field's contacts icon: the number picked from the phone book fills [target]. */
    fun pickContact(target: android.widget.EditText) {
        contactTarget = target
        // Picks from phone-number rows, so the returned URI points at a single number row.
        startActivityForResult(Intent(Intent.ACTION_PICK, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CODE_CONTACT)
    }

    private fun fillPickedContact(data: Intent?) {
        val uri = data?.data ?: return
        // Only NUMBER is projected, so column 0 is the number. use closes the cursor, and an empty
        // cursor leaves the field unchanged.
        contentResolver.query(uri, arrayOf(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) contactTarget?.setText(cursor.getString(0))
        }
    }

    fun openBuyDol(buyDolPriceListSimR: BuyDolPriceListSimR) {
        val intent = BuyDolActivity().newIntent(buyDolPriceListSimR, this)
        startActivityForResult(intent, REQUEST_CODE_BUY_DOL)

    }

    fun setupToolbar() = setSupportActionBar(toolbar).apply {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        tvToolbar.text = getString(R.string.top_up)
    }

    fun addPriceListFragment() {
        val priceListFragment = TopUpPriceListFragment.newInstance(
                intent.getStringExtra("EXTRA_PHONE_NUMBER"))
        supportFragmentManager.beginTransaction()
                .add(R.id.content_topup, priceListFragment)
                .commit()
    }

    /**
     * OK results with data restart BuyDolActivity carrying the returned extras, under the same
     * request code, so the loop continues while results keep arriving.
     */
    fun forwardToBuyDol(bundle: Intent) {
        val intent = Intent(this@TopUpActivity, BuyDolActivity::class.java)
        intent.putExtras(bundle)
        overridePendingTransition(0, 0)
        startActivityForResult(intent, REQUEST_CODE_BUY_DOL)
    }

}
