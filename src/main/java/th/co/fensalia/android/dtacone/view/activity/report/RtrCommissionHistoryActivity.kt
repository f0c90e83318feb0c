/*
 * Shows RTR commission reports. onCreate injects dependencies, sets up the toolbar with an insets
 * listener, and uses the intent extras to choose the fragment. It then makes the status bar
 * transparent over a window background drawable. A non-empty history list opens
 * CommissionHistoryFragment. Without one, a non-empty period opens CommissionDetailFragment. With
 * neither, the container stays empty. Hosted fragments can change the title through setCaption and
 * push screens through showFragment.
 */
package th.co.fensalia.android.dtacone.view.activity.report

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CommissionDetailFragment
import unnamed.CommissionHistoryFragment
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.RtrCommissionHistoryView
import unnamed.RtrRepository
import unnamed.TemporaryCache
import unnamed.ViewIds

class RtrCommissionHistoryActivity : BaseActivity(), ComponentProvider<RtrCommissionHistoryView> {

    private var cache: TemporaryCache? = null

    private var presenter: RtrRepository? = null

    /**
     * Builds a new commissionHistoryComponent from the application component on every call; no
     * instance is kept.
     */
    override fun getComponent(): RtrCommissionHistoryView = Injector
            .getApplicationComponent(application)
            .commissionHistoryComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rtr_commission_history)

        getComponent().inject(this)

        setupToolbar()
        loadContent()
        setStatusBarTransparent()
    }

    // Shows the history list when one was passed, otherwise the detail of a single period
    private fun loadContent() {
        // This is null when the intent, its extras or the key is absent. isNullOrEmpty below
        // treats null and an empty list the same way.
        val feed = intent?.extras?.getParcelableArrayList<CommissionSumaryCollection>("COMMISSION_HISTORY_COLLECTION")
        if (feed.isNullOrEmpty()) {
            // Missing strings become "" and a missing HAS_PDF becomes false.
            val period = intent?.extras?.getString("PERIOD_DATE") ?: ""
            val paidStatus = intent?.extras?.getString("PAID_STATUS") ?: ""
            val paidErrorMessage = intent?.extras?.getString("PAID_ERROR_MESSAGE") ?: ""
            val hasPdf = intent?.extras?.getBoolean("HAS_PDF") ?: false
            val commissionSummary = intent?.extras?.getParcelable<CommissionSumaryCollection>("SUMMARY_COMMISSION")
            // The period decides the detail branch. For example, with no history list and no
            // PERIOD_DATE, period is "", so nothing is committed. When the period is set,
            // SUMMARY_COMMISSION must be present, or the !! throws NullPointerException.
            if (period.isNotEmpty()) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.rtr_commission_history_container, CommissionDetailFragment.newInstance(commissionSummary!!, period, paidStatus, hasPdf, paidErrorMessage))
                    .commit()
            }
        } else {
            // The history branch passes the non-empty list unchanged to the fragment.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.rtr_commission_history_container, CommissionHistoryFragment.newInstance(feed))
                .commit()
        }
    }

    /**
     * Looks up the title view on each call. It is public so hosted fragments can retitle the
     * toolbar.
     */
    fun setCaption(caption: String) {
        findViewById<DtacFontTextView>(ViewIds.tv_toolbar).text = caption
    }

    private fun setupToolbar() {

        val toolbar = findViewById<DtacToolbar>(ViewIds.toolbar)

        setSupportActionBar(toolbar)

        setCaption(getText(R.string.rtr_commission_history_title).toString())

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Whenever insets are dispatched, the status bar height becomes the toolbar's top margin.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, { v, insets -> RtrCommissionHistoryActivity.applyTopInset(v, insets) })
    }

    private fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val drawable = ContextCompat.getDrawable(this, 2131230956)
            // Clearing the translucent flag and letting the window draw system bar backgrounds is
            // required for the statusBarColor assignment to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
            window.setBackgroundDrawable(drawable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // After handling home, the item is still passed to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The fragment replaces the container's content and is added to the back stack, so back
     * returns to the previous screen.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rtr_commission_history_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun getScreenName(): String {
        return RtrCommissionHistoryActivity::class.java.simpleName
    }

    /**
     * Both loading hooks are empty, so calling them changes nothing on screen.
     */
    fun showLoading() {}

    fun hideLoading() {}

    companion object {
        // Pushes the toolbar below the status bar
        fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The toolbar's parent must supply MarginLayoutParams, otherwise this cast throws
            // ClassCastException.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a top inset of 63 px gives the toolbar a 63 px top margin.
            params.topMargin = insets.systemWindowInsetTop
            // Consuming the insets stops them from being dispatched any further.
            return insets.consumeSystemWindowInsets()
        }
    }
}
