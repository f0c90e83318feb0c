/*
 * Hosts a multi-step purchase flow, or its history screen, in one fragment container, chosen by a
 * feature flag in the launching intent. Fragments move the flow forward through replaceFragment
 * and addFragment, which both push onto the back stack. Each back stack change calls
 * resolveStepIcon, which looks at the fragment now on top and sets the step image, the toolbar
 * title and whether the step card is visible. onCreate must run in order: the layout is inflated,
 * fields are injected and views are bound before any helper that uses them. Each creation also
 * stores a fresh random key in the injected TemporaryCache.
 */
package th.co.fensalia.android.dtacone.view.activity.buy_dol

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.mixpanel.MixpanelObserver
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolFormCreditFragment
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.history.BuyDolHistoryFragment
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BuyDolCardListFragment
import unnamed.BuyDolPriceListFragment
import unnamed.BuyDolSummaryFragment
import unnamed.BuyDolVerifyOtpFragment
import unnamed.BuyDolView
import unnamed.ComponentProvider
import unnamed.Features
import unnamed.Injector
import unnamed.StringUtils
import unnamed.TemporaryCache
import com.mixpanel.android.mpmetrics.MixpanelAPI
import androidx.core.content.ContextCompat
import unnamed.makeGone
import unnamed.makeVisible

class BuyDolActivity : BaseActivity(), ComponentProvider<BuyDolView> {

    @BindView(R.id.ivBuyDolStep)
    lateinit var ivBuyDolStep: ImageView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.cardView)
    lateinit var cardView: CardView

    @BindView(R.id.tvToolbar)
    lateinit var tvToolbar: TextView

    lateinit var buyDolListCards: BuyDolListCard

    lateinit var directAccounts: BuyDolDirectAccounts
    lateinit var selectPrice: BuyDolPriceList.PriceListData
    lateinit var phone: String

    var applicationComponent: BuyDolView? = null

    override fun getComponent(): BuyDolView {
        // Returns applicationComponent when it has been assigned. Otherwise it builds a
        // subcomponent from the application component with an ActivityModule for this activity.
        return applicationComponent ?: Injector.getApplicationComponent(application)
                .plusBuyDolComponent(ActivityModule(this))
    }

    @Inject
    lateinit var temporaryCache: TemporaryCache

    @Inject
    lateinit var mixpanelAPI: MixpanelAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_dol)
        // Injection comes before the later steps because initTemporaryCacheKey and the Mixpanel
        // observer use the injected fields.
        getComponent().inject(this)
        ButterKnife.bind(this)
        setupActionBar()
        routeFromIntent()
        initStepIcon()
        initTemporaryCacheKey()
        // Initial Mix Panel
        lifecycle.addObserver(
                MixpanelObserver(mixpanelAPI)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // The up arrow acts like back, and this method returns false whichever item was selected.
        return false
    }

    override fun getScreenName(): String = "Buy DOL : Buy DOL"

    fun initStepIcon() {
        ivBuyDolStep.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_1))

        // Only back stack changes refresh the icon, so the root fragment added by routeFromIntent
        // keeps the step 1 image that was set above.
        supportFragmentManager.addOnBackStackChangedListener { updateStepIcon(this) }
    }

    fun updateStepIcon(activity: BuyDolActivity) {
        // The not-null assertion throws if the container holds no fragment when the back stack
        // changes.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_buy_dol)!!
        activity.ivBuyDolStep.setImageDrawable(
                activity.resolveStepIcon(fragment)
        )
    }

    /**
     * Builds class names from fresh instances of the five flow fragments and compares them with
     * the name of the given fragment. StringUtils.className produces every name. A match shows the
     * card and the purchase title. Anything else, such as the history fragment, hides the card,
     * sets the history title and gets the step 1 image. For example, BuyDolSummaryFragment
     * matches, so the card shows and the step 3 image is returned. BuyDolVerifyOtpFragment gets
     * step 2, the same as the card and credit form screens.
     */
    fun resolveStepIcon(fragment: Fragment): Drawable? {
        val pin = StringUtils.className(BuyDolPriceListFragment())
        val buyDolFormCreditFragment = StringUtils.className(BuyDolFormCreditFragment())
        val buyDolCardListFragment = StringUtils.className(BuyDolCardListFragment())
        val summaryFragment = StringUtils.className(BuyDolSummaryFragment())
        val otpFragment = StringUtils.className(BuyDolVerifyOtpFragment())
        var isShowStep = false

        val fragmentList = listOf(
                buyDolCardListFragment,
                buyDolFormCreditFragment,
                pin,
                summaryFragment,
                otpFragment
        )

        for (item in fragmentList) {
            if (item == StringUtils.className(fragment)) {
                isShowStep = true
                break
            }
        }

        if (isShowStep) {
            cardView.makeVisible()
            val tvToolbarText = getString(R.string.buy_dol)
            setToolbarTitle(tvToolbarText)
        } else {
            val tvToolbarText = getString(R.string.buy_dol_history)
            setToolbarTitle(tvToolbarText)
            cardView.makeGone()
        }

        val fragmentName = StringUtils.className(fragment)

        return when (fragmentName) {
            pin -> {
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_1)
            }
            buyDolFormCreditFragment, buyDolCardListFragment -> {
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_2)
            }
            otpFragment -> {
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_2)
            }
            summaryFragment -> {
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_3)
            }
            else -> {
                ContextCompat.getDrawable(this, R.drawable.buy_dol_step_1)
            }
        }
    }

    /**
     * The argument switches the up button on or off, and it defaults to true. The title always
     * resets to the purchase text.
     */
    fun setupActionBar(displayHomeButton: Boolean = true) {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.buy_dol)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeButton)
            actionBar.setDisplayShowHomeEnabled(displayHomeButton)
        }
    }

    fun routeFromIntent() {
        // Both extras are required and each assertion throws when its extra is missing. Only an
        // exact FEATURE_BUY_DOL value opens the form flow. Any other value, or no value at all,
        // opens history.
        val simRCollection = intent.getParcelableExtra<SimRCollection>("EXTRA_SIM_R")!!
        val priceList = intent.getParcelableExtra<BuyDolPriceList>("EXTRA_PRICE_LIST")!!
        if(intent.getStringExtra("EXTRA_FEATURE") == Features.FEATURE_BUY_DOL){
            showFormFragment(simRCollection, priceList)
        }else{
            showHistoryFragment(simRCollection, priceList)
        }
    }

    fun initTemporaryCacheKey() {
        // A new random key is set on each onCreate, including recreation, so cached values from an
        // earlier instance are kept apart from the new ones.
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

    fun showFormFragment(simRCollection: SimRCollection, priceList: BuyDolPriceList) {
        // The root fragment is added without a back stack entry, so pressing back on it finishes
        // the activity.
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.fl_buy_dol,
                        BuyDolPriceListFragment.newInstance(simRCollection, priceList)
                )
                .commit()
    }

    fun showHistoryFragment(simRCollection: SimRCollection, priceList: BuyDolPriceList) {
        setToolbarTitle(getString(R.string.buy_dol_history))
        hideCardView()
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.fl_buy_dol,
                        BuyDolHistoryFragment.newInstance(simRCollection, priceList)
                )
                .commit()
    }

    /**
     * Replace removes the current fragment's view, while addFragment lays the new one over it. In
     * both cases back pops the entry and brings the previous fragment back.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_buy_dol, fragment)
                .addToBackStack(null)
                .commit()
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_buy_dol, fragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onBackPressed() {
        // Back does nothing while the summary fragment is on top, so the user cannot go back past
        // that step.
        if (supportFragmentManager.findFragmentById(R.id.fl_buy_dol) is BuyDolSummaryFragment) {
            return
        }
        super.onBackPressed()
    }

    fun setToolbarTitle(title: String) {
        tvToolbar.text = title
    }

    fun hideCardView() = cardView.makeGone()

    /**
     * Fills the extras under the same keys that routeFromIntent reads, and sets the feature flag
     * so the purchase form opens rather than history.
     */
    fun newIntent(
            buyDolPriceListSimR: BuyDolPriceListSimR,
            context: Context
    ): Intent {
        return Intent(context, BuyDolActivity::class.java).apply {
            putExtra("EXTRA_SIM_R", buyDolPriceListSimR.simRCollection)
            putExtra("EXTRA_PRICE_LIST", buyDolPriceListSimR.priceList)
            putExtra("EXTRA_FEATURE", Features.FEATURE_BUY_DOL)
        }
    }

    companion object {}
}
