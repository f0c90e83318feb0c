/*
 * Shows a web view for a single charge that the caller passes in the intent, under a toolbar that
 * carries an up button. onCreate must inflate the layout before ButterKnife binds the toolbar
 * views, and setupToolbar needs those bound views, so the order of the calls matters. The charge
 * goes straight into BuyDol3DsWebViewFragment. The activity itself keeps no state apart from the
 * two bound toolbar views.
 */
package th.co.fensalia.android.dtacone.view.activity.buy_dol

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDol3DsWebViewFragment
import unnamed.BuyDol3DsInjector
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector

class BuyDol3DsActivity : BaseActivity(), ComponentProvider<BuyDol3DsInjector> {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvToolbar)
    lateinit var tvToolbar: TextView

    companion object {}

    /**
     * Builds a new subcomponent on each call by passing an ActivityModule for this activity to the
     * application component.
     */
    override fun getComponent(): BuyDol3DsInjector {
        return Injector.getApplicationComponent(application)
                .plusBuyDol3DsComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_dol_3ds)
        getComponent().inject(this)
        ButterKnife.bind(this)
        setupToolbar()
        addWebViewFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back button, and the item is then passed on to the base
        // class.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenName(): String = "Buy DOL : Buy DOL 3Ds Web View"

    fun addWebViewFragment() {
        // EXTRA_CHARGE is required: the not-null assertion throws when the launching intent lacks
        // it.
        val charge = intent.getParcelableExtra<BuyDolResponseCharge>("EXTRA_CHARGE")!!

        // Uses replace rather than add, so a fragment that was restored into the container after
        // recreation is swapped out and a second copy is not stacked on it.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.buy_dol_3ds_container,
                        BuyDol3DsWebViewFragment.newInstance(charge))
                .commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.buy_dol)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

}
