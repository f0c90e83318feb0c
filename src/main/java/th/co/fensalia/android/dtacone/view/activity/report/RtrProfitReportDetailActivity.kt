/*
 * Shows one profit report detail screen. onCreate injects dependencies, sets up the toolbar with a
 * listener that pushes it below the status bar, and loads the report from the intent extras into
 * ProfitDetailFragment. Last, it makes the status bar transparent over a window background
 * drawable. Up navigation goes through onSupportNavigateUp rather than onOptionsItemSelected.
 */
package th.co.fensalia.android.dtacone.view.activity.report

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.ProfitDetailFragment
import unnamed.RtrProfitReportDetailComponent
import unnamed.RtrRepository
import unnamed.TemporaryCache
import unnamed.ViewIds

class RtrProfitReportDetailActivity : BaseActivity(), ComponentProvider<RtrProfitReportDetailComponent> {

    @JvmField var cache: TemporaryCache? = null

    @JvmField var presenter: RtrRepository? = null

    /**
     * Builds a new profitReportDetailComponent on every call; no instance is kept.
     */
    override fun getComponent(): RtrProfitReportDetailComponent = Injector
            .getApplicationComponent(application)
            .profitReportDetailComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rtr_profit_report_detail)

        getComponent().inject(this)

        // The toolbar is set up before the fragment loads, and the window styling comes last.
        setupToolbar()
        loadReport()
        setStatusBarTransparent()

    }

    private fun setStatusBarTransparent() {
        // The window calls used below need API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val drawable = ContextCompat.getDrawable(this, 2131230959)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
            window.setBackgroundDrawable(drawable)
        }
    }

    private fun loadReport() {
        // Any missing text extra becomes "" before it reaches the fragment.
        val profitReportCaption = intent.extras?.getString("LABEL") ?: ""
        val profitReport = intent.extras?.getString("PROFIT") ?: ""
        val profitMonthlyCaption = intent.extras?.getString("MONTHLY_LABEL") ?: ""
        val labelsDisplay = intent.extras?.getString("LABELDISPLAY") ?: ""
        // PROFITDETAILREPORT must be present: the !! below throws NullPointerException when it is
        // absent.
        val profitDetailReport = intent.extras?.getParcelable<ProfitDetailReport>("PROFITDETAILREPORT")

        // Uses replace, so the report fragment takes over whatever the container already holds.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.rtr_profit_report_detail_container, ProfitDetailFragment.newInstance(profitReportCaption, profitReport, profitMonthlyCaption, labelsDisplay, profitDetailReport!!))
                .commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<DtacToolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        val appbarTitle = findViewById<DtacFontTextView>(ViewIds.tv_toolbar)
        appbarTitle.text = getText(R.string.RtrProfitReportCaption)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Each insets dispatch sets the status bar height as the toolbar's top margin.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, { v, insets -> RtrProfitReportDetailActivity.applyTopInset(v, insets) })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true reports that up navigation was handled.
        return true
    }

    override fun getScreenName(): String {
        return "ProfitReportDetailA"
    }

    companion object {
        // Pushes the toolbar below the status bar
        fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The toolbar's layout params must be MarginLayoutParams, or this cast throws.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a 72 px status bar inset gives a 72 px top margin.
            params.topMargin = insets.systemWindowInsetTop
            // Consumed insets are not dispatched to other views.
            return insets.consumeSystemWindowInsets()
        }
    }
}
