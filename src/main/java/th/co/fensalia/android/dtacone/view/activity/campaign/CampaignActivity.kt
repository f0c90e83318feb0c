/*
 * Hosts the campaign screens in one fragment container, stacking each new screen on top and
 * switching the toolbar between a titled bar with a close icon and a hidden action bar, depending
 * on which fragment is showing. onCreate injects dependencies, attaches the activity as the count
 * presenter's view, wires the back stack listener, sets up the toolbar, adds the list fragment
 * only on a fresh start, and stores a new random cache key. Leaving from the list asks the
 * presenter for the opt-in count. Both its success and error callbacks write two preference flags
 * and finish, and success also returns the count as the activity result.
 */
package th.co.fensalia.android.dtacone.view.activity.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountResponse
import th.co.fensalia.android.dtacone.presenter.campaign.count.CampaignCountPresenter
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.CampaignComponent
import unnamed.CampaignHappyPointDetailFragment
import unnamed.CampaignImageFragment
import unnamed.CampaignListFragment
import unnamed.CampaignOptInFragment
import unnamed.CampaignWebViewFragment
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.DialogUtils
import unnamed.PreferenceStore
import unnamed.TemporaryCache

class CampaignActivity : BaseActivity(), ComponentProvider<CampaignComponent>, CampaignCountPresenter.View {

    lateinit var tvToolbar: TextView
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache

    @Inject
    lateinit var campaignCountPresenter: CampaignCountPresenter

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Nothing in this class assigns it, so getComponent falls through to building a component.
     */
    var applicationComponent: CampaignComponent? = null

    // The created component is not stored, so each call builds a new one.
    override fun getComponent(): CampaignComponent {
        return applicationComponent
            ?: DependencyInjector.getApplicationComponent(application).createCampaignComponent(ActivityHelper(this))
    }

    override fun getScreenName(): String {
        return "Campaign : Campaign"
    }

    fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
        // Fires after every back stack change, both on a push by replaceFragment and on a pop, so
        // the toolbar follows whatever fragment is now found in the container.
        supportFragmentManager.addOnBackStackChangedListener {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.campaignFragmentContainer)
            if (currentFragment != null) {
                updateToolbarForFragment(currentFragment)
            }
        }
        // setToolbarTitle, called next, makes this view invisible, so the click handler only runs
        // once the view is shown again.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }
        setToolbarTitle()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false even when the home item was handled, so the event is not reported as
        // consumed.
        return false
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.campaign)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    fun showInitialFragment() {
        val campaignListFragment = CampaignListFragment.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.campaignFragmentContainer, campaignListFragment).commit()
    }

    fun generateCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

    fun updateToolbarForFragment(fragment: Fragment) {
        val name = fragment.javaClass.name
        // Matching is on the exact class name, so a subclass of a listed fragment falls to else.
        // Image and web view fragments hide the action bar, while every other fragment, listed or
        // not, gets the default title and has the action bar shown again.
        when (name) {
            CampaignImageFragment::class.java.name -> {
                resetNavigationIcon()
            }
            CampaignWebViewFragment::class.java.name -> {
                resetNavigationIcon()
            }
            CampaignListFragment::class.java.name -> {
                setToolbarTitle()
            }
            CampaignOptInFragment::class.java.name -> {
                setToolbarTitle()
            }
            CampaignHappyPointDetailFragment::class.java.name->{
                setToolbarTitle()
            }
            else -> setToolbarTitle()
        }
    }

    /**
     * Reads the lateinit toolbar and tvToolbar, so it must run after initViews has set them. On
     * its first call from initViews, setSupportActionBar has not run yet, so the action bar calls
     * act on whatever bar the activity already has, or are skipped when there is none.
     */
    fun setToolbarTitle(titleId: Int = R.string.campaign) {
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_card_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        tvToolbar.setText(titleId)
        findViewById<ImageView>(R.id.imgClose).visibility = View.INVISIBLE
        updateNavigation()
    }

    fun resetNavigationIcon() {
        supportActionBar?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    /**
     * Uses add rather than replace, so the previous fragment stays in the container beneath the
     * new one, and addToBackStack lets back pop only the added fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.campaignFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun updateNavigation() {
        supportActionBar?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign)
        getComponent().inject(this)
        campaignCountPresenter.attachView(this)
        initViews()
        setupToolbar()
        // On recreation the fragment manager restores the existing fragments, so adding the list
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        // Runs on every create, including recreation, so a rotation replaces the key held in
        // temporaryCache.
        generateCacheKey()
    }

    fun saveRedemptionFlags() {
        preference.putBoolean("REQUIRE_CALL_CAMPAIGN_REDEMPTION", true)
        preference.putBoolean("CAMPAIGN_REDEMPTION_BACK_TO_HOME", true)
    }

    override fun showCampaignCount(campaignCountResponse: CampaignCountResponse) {
        saveRedemptionFlags()
        val resultIntent = Intent().apply {
            // The safe call yields null when the response has no campaign section.
            putExtra("EXTRA_OPT_IN_COUNT", campaignCountResponse.campaign?.optinCampaignCount)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The message is not shown, and no result is set, so the caller receives the default canceled
     * result while the redemption flags are still written.
     */
    override fun showError(message: String) {
        saveRedemptionFlags()
        finish()
    }

    override fun showLoading() {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    // Leaving the list loads the opt-in count first; back is ignored on the web view.
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.campaignFragmentContainer)
        when (currentFragment) {
            is CampaignListFragment -> {
                // Does not finish here; the activity closes only when the presenter calls back
                // showCampaignCount or showError.
                campaignCountPresenter.loadCount()
            }

            is CampaignWebViewFragment -> {
                return
            }

            else -> super.onBackPressed()
        }
    }

    companion object
}
