package th.co.fensalia.android.dtacone.view.activity.activate_dol

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolActivateCompleteFragment
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolSimRListFragment
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolVerifyActivateFragment
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DolActivationView
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.SimRListPresenter
import unnamed.TemporaryCache

/**
 * Activating the shop's DOL wallet (J17), opened from the home screen: the shop's SIM-R numbers
 * are loaded (SimRListPresenter, the component's activate presenter), one is picked and gets an
 * OTP (DolSimRListFragment), the OTP is checked and the wallet activated
 * (DolVerifyActivateFragment), and the done screen closes the flow.
 */
class ActivateDOLActivity : BaseActivity(), ComponentProvider<DolActivationView>, SimRListPresenter.SimRListView {

    lateinit var toolbar: Toolbar
    lateinit var tvToolbarTitle: TextView

    lateinit var activatePresenter: SimRListPresenter
    lateinit var requestOtpPresenter: DolRequestOtpPresenter
    lateinit var temporaryCache: TemporaryCache

    override fun getComponent(): DolActivationView =
        Injector.getApplicationComponent(application).activateDolComponent(ActivityModule(this))

    override fun getScreenName(): String = "Activate DOL : Activate DOL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_dol)
        component.inject(this)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        tvToolbarTitle.text = getString(R.string.activate_dol_title)
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
        activatePresenter.attachView(this)
        activatePresenter.loadSimRList()
    }

    override fun onDestroy() {
        activatePresenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun showSimRList(simRList: SimRCollection) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activate_dol_container, DolSimRListFragment.newInstance(simRList))
            .commit()
    }

    /** Without the shop's SIM-R numbers there is nothing to activate: the screen closes. */
    override fun onSimRListError() {
        ErrorDialog2(this) { finish() }.apply {
            setMessageRes(R.string.error)
            prepare()
            show()
        }
    }

    /** The OTP for [phoneNumber] (the picked SIM-R) was sent: its check comes next. */
    fun showVerifyFragment(phoneNumber: String, requestOtpResponse: RequestOtpResponse) {
        showFragment(DolVerifyActivateFragment.newInstance(phoneNumber, requestOtpResponse), true)
    }

    /** The wallet is active: the done screen replaces the flow (back leaves the activity). */
    fun showCompleteFragment() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(DolActivateCompleteFragment.newInstance(), false)
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.activate_dol_container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
