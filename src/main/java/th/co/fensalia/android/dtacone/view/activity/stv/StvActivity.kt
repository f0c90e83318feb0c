/*
 * Hosts the STV flow. onCreate injects dependencies, sets up the toolbar, places
 * StvPhoenixFragment in content_stv on first creation and starts a fresh TemporaryCache key. Later
 * screens are stacked over that fragment through replaceFragment. Fragments hand shared results
 * back by calling updatePackageResp and createSaveSubmitStv, which the activity keeps in fields
 * anyone can read. A BuyDol screen is opened for result, and each OK result with data starts
 * BuyDolActivity again carrying the returned extras.
 */
package th.co.fensalia.android.dtacone.view.activity.stv

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.model.stv.SaveSubmitStv
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.fragment.stv.StvPhoenixFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.StvComponent
import unnamed.TemporaryCache
import unnamed.ViewIds
import java.util.UUID
import javax.inject.Inject

class StvActivity : BaseActivity(), ComponentProvider<StvComponent> {

    companion object {
        /**
         * Request code for BuyDolActivity launches, matched in onActivityResult; it only has to be
         * unique among this activity's own requests.
         */
        const val REQUEST_CODE_BUY_DOL = 101
    }

    private var component: StvComponent? = null
    /**
     * Set only through createSaveSubmitStv; null until the first call.
     */
    var saveSubmitStv: SaveSubmitStv? = null
        private set
    /**
     * Set only through updatePackageResp; null until then.
     */
    var packageResp: StvRecommendPackageResp? = null
        private set

    @Inject lateinit var temporaryCache: TemporaryCache

    override fun getScreenName() = "STV : STV"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stv_activity)

        // Injection must come before newCacheKey below, which reads the lateinit temporaryCache
        // and would throw if it were still unset.
        getComponent().injectStv(this)
        setupToolbar()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second copy in content_stv.
        if (savedInstanceState == null) addPhoenixFragment()
        // Runs on every creation, including after a configuration change, so each creation gets a
        // new random key.
        newCacheKey()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and OK results without data, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_BUY_DOL -> {
                    data?.let {
                        forwardToBuyDol(it)
                    }
                }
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

    override fun getComponent(): StvComponent {
        return component ?: DependencyInjector.getApplicationComponent(application)
                .stvComponent(ActivityHelper(this))
    }

    override fun newCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

    /**
     * Adds rather than replaces, so the earlier fragment stays in content_stv beneath the new one.
     * Back pops only the new one off the back stack.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.content_stv, fragment)
                .addToBackStack(null).commit()
    }

    fun openBuyDol(buyDolPriceListSimR: BuyDolPriceListSimR) {
        val intent = BuyDolActivity().newIntent(buyDolPriceListSimR, this)
        startActivityForResult(intent, REQUEST_CODE_BUY_DOL)
    }

    /** The phone field's clear icon. */
    fun clearText(editText: android.widget.EditText) = editText.setText("")

    fun updatePackageResp(packageResp: StvRecommendPackageResp) {
        this.packageResp = packageResp
    }

    /**
     * Both ids must resolve to views in stv_activity because the casts reject null.
     * setSupportActionBar returns Unit, so the apply block only groups the title and home-button
     * setup.
     */
    fun setupToolbar() = setSupportActionBar(findCachedView(ViewIds.toolbar) as DtacToolbar).apply {
        (findCachedView(ViewIds.tvToolbar) as DtacFontTextView).text = getString(R.string.throttle)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    fun addPhoenixFragment() {
        // A missing intent or extra becomes an empty number rather than null.
        val phoneNumber = intent?.extras?.getString("EXTRA_PHONE_NUMBER") ?: ""
        val fragment = StvPhoenixFragment.newInstance(phoneNumber)
        // Not added to the back stack, so this fragment stays as the base that Back cannot pop.
        supportFragmentManager.beginTransaction()
                .add(R.id.content_stv, fragment)
                .commit()
    }

    /**
     * Starts BuyDolActivity again with all extras the previous one returned. It uses the same
     * request code, so its OK result comes back here too.
     */
    fun forwardToBuyDol(bundle: Intent) {
        val intent = Intent(this@StvActivity, BuyDolActivity::class.java)
        intent.putExtras(bundle)
        overridePendingTransition(0, 0)
        startActivityForResult(intent, REQUEST_CODE_BUY_DOL)
    }

    /**
     * Each call replaces any earlier value. Every argument may be null and is passed through
     * unchanged.
     */
    fun createSaveSubmitStv(submitCollection: StvSubmitCollection?,
                            packageCollection: StvPackageCollection?,
                            phoneNumber: String?,
                            channel: String?,
                            req: SubmitProsermRecommendReq?) {
        saveSubmitStv = SaveSubmitStv(
                submitCollection,
                packageCollection,
                phoneNumber,
                channel,
                req
        )
    }

    // Looks up a view by id once and keeps it for later calls.
    fun findCachedView(resId: Int): View? {
        // A null lookup is not stored, so a missing view is searched for again on each call. The
        // map fills per id on the first successful lookup.
        return viewCache[resId] ?: findViewById<View>(resId)?.apply {
            viewCache[resId] = this
        }
    }

    /**
     * Initialised at construction, before any lifecycle callback can call findCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()
}
