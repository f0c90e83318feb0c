/*
 * Serves as the main screen: a bottom tab bar swaps fragments in fragContainer, and helper methods
 * start the other feature activities. onCreate must keep its order. It injects first, then
 * inflates the layout and installs the toolbar. initBottomBar assigns mBottomBar, and only then
 * can the permission-based tab setup and configureBottomBar use it. Fragments report their class
 * name through updateToolbarTitle. That one string decides action bar visibility, the title text
 * and whether the up button shows. Switching tabs clears the back stack and places the tab's
 * fragment without recording a back entry. Drill-down screens added with showFragment go on the
 * back stack, and back on the root fragment opens an exit dialog.
 */
package th.co.fensalia.android.dtacone.view.activity.home

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.roughike.bottombar.BottomBar
import com.roughike.bottombar.OnTabReselectListener
import com.roughike.bottombar.OnTabSelectListener

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OtherMenuCollection
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.rtr_performance.RtrPerformanceCollection
import th.co.fensalia.android.dtacone.model.staff.StaffCollection
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity
import th.co.fensalia.android.dtacone.view.activity.other.SubOtherMenuActivity
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity
import th.co.fensalia.android.dtacone.view.fragment.change_password.ChangePasswordFragment
import th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment
import th.co.fensalia.android.dtacone.view.fragment.newsfeed.NewsFeedFragment
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.SubSaleReportListFragment
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffDetailFragment
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffListFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BuyDolFeature
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.FontUtils
import unnamed.FragmentHelper
import unnamed.OnlineStoreFragment
import unnamed.OtherMenuFragment
import unnamed.PreferenceStore
import unnamed.ReportComponent
import unnamed.ReportHomeFragment as ReportsMenuFragment
import unnamed.RtrRepository
import unnamed.SnackbarFactory
import unnamed.TemporaryCache

class HomeActivity : BaseActivity(), ComponentProvider<ReportComponent> {

    companion object

    /**
     * Every selection first clears the whole back stack and then replaces the container without a
     * back entry, so back from a freshly chosen tab reaches the root check in onBackPressed. Each
     * tab id maps to exactly one fragment and tag, as listed below.
     */
    fun createOnTabSelectListener(): OnTabSelectListener {
        return OnTabSelectListener { tabId ->
            FragmentHelper.clearBackStack(supportFragmentManager)
            when (tabId) {
                R.id.bb_reports_menu -> {
                    showFragmentNoBackStack(
                        NewsFeedFragment.create(),
                        "NEWS_FEED"
                    )
                }
                R.id.bb_news_feed -> {
                    showFragmentNoBackStack(
                        OnlineStoreFragment.newInstance(),
                        "ONLINE_STORE"
                    )
                }
                R.id.bb_other -> {
                    showFragmentNoBackStack(
                        OtherMenuFragment.newInstance(retailerNumber),
                        "OTHER"
                    )
                }
                R.id.bb_top_up -> {
                    showFragmentNoBackStack(
                        ReportsMenuFragment.newInstance(),
                        "REPORTS_MENU"
                    )
                }
                R.id.bb_home -> {
                    showFragmentNoBackStack(
                        HomeFragment.newInstance(retailerNumber),
                        "TOPUP"
                    )
                }
            }
        }
    }

    /**
     * Reselecting any tab clears the back stack, but only the home tab also rebuilds its fragment.
     * Other tabs just pop back to their base content.
     */
    fun createOnTabReselectListener(): OnTabReselectListener {
        return OnTabReselectListener { tabId ->
            FragmentHelper.clearBackStack(supportFragmentManager)
            when (tabId) {
                R.id.bb_home -> {
                    showFragmentNoBackStack(
                        HomeFragment.newInstance(retailerNumber),
                        "TOPUP"
                    )
                }
            }
        }
    }

    @Inject lateinit var temporaryCache: TemporaryCache
    @Inject lateinit var rtrRepository: RtrRepository
    @Inject lateinit var pfRepository: PreferenceStore

    /**
     * Assigned in initBottomBar; every bottom bar method below depends on that having run first.
     */
    private lateinit var mBottomBar: BottomBar

    fun getContainerLayout(): FrameLayout = findViewById(R.id.frameLayout)

    fun setContainerVisibility(visibility: Int) {
        findViewById<FrameLayout>(R.id.frameLayout).visibility = visibility
    }

    fun hideActionBar() {
        supportActionBar?.let {
            // The isShowing check avoids redundant hide calls. showActionBar guards show the same
            // way.
            if (it.isShowing) supportActionBar?.hide()
        }
    }

    fun hasOnlineStorePermission(): Boolean {
        // Both permission checks read the current user session from rtrRepository on every call,
        // so their results follow whatever session is stored at that moment.
        return rtrRepository.getUserSession().permissions.contains("M_ONLINE_STORE")
    }

    fun hasRtrPerformancePermission(): Boolean {
        return rtrRepository.getUserSession().permissions.contains("M_RTR_PRFRMNCE")
    }

    fun dismissSnackbar() {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar?.dismiss()
        }
    }

    private var snackbar: Snackbar? = null

    fun showSnackbar(msg: String) {
        SnackbarFactory.makeStyledSnackbar(
            findViewById<CoordinatorLayout>(R.id.contentService),
            msg,
            this
        ).show()
    }

    /**
     * Copies every extra from the returned data into a new BuyDolActivity launch under the same
     * request code 101.
     */
    fun navigateToBuyDolForResult(data: Intent) {
        val intent = Intent(this, BuyDolActivity::class.java).also { it.putExtras(data) }
        overridePendingTransition(0, 0)
        startActivityForResult(intent, 101)
    }

    /**
     * The argument is either a fragment class name, which maps to a fixed label, or any other
     * text, which is shown unchanged. Example: "StaffListFragment" is in neither list, so the
     * action bar shows, the label is set and the up button is enabled. "NewsFeedFragment" keeps
     * the action bar visible but without an up button.
     */
    fun updateToolbarTitle(toolbarTitle: String) {
        updateActionBarForTitle(toolbarTitle)

        when (toolbarTitle) {
            "HomeFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "บริการ"
            }
            "ChangePasswordFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "เปลี่ยนรหัสผ่าน"
            }
            "NewsFeedFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "ข่าวสาร"
            }
            "AboutDtacFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "เกี่ยวกับ dtac One"
            }
            "RtrPerformanceFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "รายงาน"
            }
            "RetailerProfileFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "ข้อมูลร้านค้า"
            }
            "StaffListFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "รายชื่อพนักงานขายทั้งหมด"
            }
            "OtherMenuFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "อื่นๆ"
            }
            "OnlineStoreFragment" -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = "ร้านค้า"
            }
            else -> {
                findViewById<DtacFontTextView>(R.id.toolbarTitle).text = toolbarTitle
            }
        }

        updateHomeButtonForTitle(toolbarTitle)
    }

    fun showActionBar() {
        supportActionBar?.let {
            if (!it.isShowing) {
                supportActionBar?.show()
            }
        }
    }

    fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        supportActionBar?.setDisplayShowHomeEnabled(enabled)
    }

    fun updateHomeButtonForTitle(title: String?) {
        // A null title is never in this list, so it enables the up button.
        val disableHomeButtonTitles = listOf(
            "HomeFragment",
            "NewsFeedFragment",
            "OtherMenuFragment",
            "RtrPerformanceFragment",
            "OnlineStoreFragment"
        )

        val enableHomeButton = !disableHomeButtonTitles.contains(title)
        setHomeButtonEnabled(enableHomeButton)
    }

    fun showSubOtherMenu(menus: ArrayList<OtherMenuCollection>, toolbarTitle: String) {
        navigateToSubOtherMenu(menus, toolbarTitle)
    }

    fun navigateToSubOtherMenu(menus: ArrayList<OtherMenuCollection>, toolbarTitle: String) {
        openSubOtherMenuActivity(menus, toolbarTitle)
    }

    /**
     * The menu list goes to SubOtherMenuActivity as a parcelable array list, and the title, which
     * may be null, goes as a plain string extra.
     */
    private fun openSubOtherMenuActivity(menu: ArrayList<OtherMenuCollection>, toolbarTitle: String?) {
        val intent = Intent(this, SubOtherMenuActivity::class.java).apply {
            putParcelableArrayListExtra("EXTRA_MENU", menu)
            putExtra("EXTRA_TOOLBAR", toolbarTitle)
        }
        startActivity(intent)
    }

    fun openBuyDolActivity(simR: SimRCollection, priceList: BuyDolPriceList) {
        val intent = Intent(this, BuyDolActivity::class.java).apply {
            putExtra("EXTRA_SIM_R", simR)
            putExtra("EXTRA_PRICE_LIST", priceList)
            putExtra("EXTRA_FEATURE", BuyDolFeature.BUY_DOL)
        }
        // Request code 101 is what onActivityResult watches for. openBuyDolHistory uses
        // startActivity instead, so its result never comes back here.
        startActivityForResult(intent, 101)
    }

    fun openBuyDolHistory(simR: SimRCollection, priceList: BuyDolPriceList) {
        val intent = Intent(this, BuyDolActivity::class.java).apply {
            putExtra("EXTRA_SIM_R", simR)
            putExtra("EXTRA_PRICE_LIST", priceList)
            putExtra("EXTRA_FEATURE", "M_BUYDOL_HIST")
        }
        startActivity(intent)
    }

    fun openInactiveOwnerActivity() {
        val intent = Intent(this, InactiveOwnerActivity::class.java)
        startActivity(intent)
    }

    fun openSellerIdActivity() {
        val intent = Intent(this, SellerIDActivity::class.java).also {
            // Passes this activity's retailerNumber on under the same extra key it was read from.
            it.putExtra("retailerNumberDummy", retailerNumber)
        }
        startActivity(intent)
    }

    fun openActivateDolActivity() {
        val intent = Intent(this, ActivateDOLActivity::class.java)
        startActivity(intent)
    }

    fun openStvActivity() {
        val intent = Intent(this, StvActivity::class.java)
        startActivity(intent)
    }

    fun openRectifyActivity() {
        val intent = Intent(this, RectifyActivity::class.java)
        startActivity(intent)
    }

    fun openTopUpActivity() {
        val intent = Intent(this, TopUpActivity::class.java)
        startActivity(intent)
    }

    /**
     * Called on every onCreate, including recreation after a configuration change, so the cache
     * key changes then too.
     */
    fun saveRandomUuid() {
        temporaryCache.cacheKey = UUID.randomUUID().toString()
    }

    fun showChangePasswordFragment(retailerNumber: String?) {
        val fragment = ChangePasswordFragment.newInstance(retailerNumber)
        showFragment(fragment, "OTHER")
    }

    /**
     * Replaces the current fragment without adding the transaction
     * to the back stack.
     */
    fun showFragmentNoBackStack(fragment: Fragment, tag: String?) {
        // No back entry is recorded, so back cannot return to the fragment this one replaced.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragContainer, fragment, tag)
            .commit()
    }

    fun showFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragContainer, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    fun showFragmentWithAnimation(
        fragment: Fragment,
        tag: String,
        enterResId: Int,
        exitResId: Int,
        popEnterResId: Int,
        popExitResId: Int
    ) {
        // The pop animations play when back removes this transaction.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterResId, exitResId, popEnterResId, popExitResId)
            .replace(R.id.fragContainer, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    fun showStaffList() {
        val fragment = StaffListFragment.newInstance()
        showFragment(fragment, "OTHER")
    }

    fun showStaffDetail(collection: StaffCollection) {
        val fragment = StaffDetailFragment.newInstance(collection)
        showFragment(fragment, "StaffDetailFragment")
    }

    /**
     * The fragment slides in using the left animations and slides out using the right ones when
     * popped. It is tagged "REPORTS_MENU" like the reports tab.
     */
    fun showSubSaleReportList(report: RtrPerformanceCollection) {
        val fragment = SubSaleReportListFragment.newInstance(report)
        showFragmentWithAnimation(
            fragment,
            "REPORTS_MENU",
            R.anim.slide_in_left,
            R.anim.slide_out_left,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getComponent().inject(this)
        setContentView(R.layout.activity_home)
        // The window background is set right after the layout is inflated and before any fragment
        // is shown.
        setWindowBackground()
        setSupportActionBar(findViewById<DtacToolbar>(R.id.toolbar))
        // These three calls must run in this order. initBottomBar assigns mBottomBar, setItems
        // builds the tabs that the background loop walks over, and configureBottomBar then picks
        // the default tab and attaches the listeners.
        initBottomBar()
        setupBottomBarItems()
        configureBottomBar()
        saveRandomUuid()
        setupTransparentStatusBar()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // getIntent() is not replaced here, so retailerNumber and shouldGoBackToHome keep reading
        // the original launching intent. The only effect is refreshing the profile image when the
        // other menu is on screen.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragContainer)) {
            is OtherMenuFragment -> {
                fragment.loadProfileImage()
            }
        }
    }

    private fun setWindowBackground() {
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_main_content))
    }

    fun initBottomBar() {
        val IBMPlexSansThai: Typeface? = FontUtils.getTypeface(this, R.font.ibmplexsansthai_text)
        mBottomBar = findViewById(R.id.bottomBar)
        // mBottomBar is assigned before this early return, so a missing font only skips the custom
        // typeface.
        IBMPlexSansThai ?: return
        mBottomBar.setTabTitleTypeface(IBMPlexSansThai)
    }

    fun configureBottomBar() {
        // With goBackToHome true the bar opens on position 0. Otherwise, including when the extra
        // is missing, it opens on position 1.
        if (shouldGoBackToHome()) {
            mBottomBar.setDefaultTabPosition(0)
        } else {
            mBottomBar.setDefaultTabPosition(1)
        }

        mBottomBar.setOnTabSelectListener(createOnTabSelectListener())
        mBottomBar.setOnTabReselectListener(createOnTabReselectListener())

        // This runs on every creation, so the first-login flag is false from the first time this
        // screen opens.
        pfRepository.putBoolean("PREF_IS_FIRST_LOGIN", false)
    }

    fun setupBottomBarItems() {
        // The branches are checked in order. A user missing both permissions gets the layout
        // without the report menu, and the online store tab stays in that layout. The full tab set
        // needs both permissions.
        when {
            !hasRtrPerformancePermission() -> {
                mBottomBar.setItems(R.menu.bottom_bar_tab_items_without_report_menu)
            }
            !hasOnlineStorePermission() -> {
                mBottomBar.setItems(R.menu.bottom_bar_tab_items_without_online_store)
            }
            else -> {
                mBottomBar.setItems(R.menu.bottom_bar_tab_items)
            }
        }
        // Must follow setItems, because tabCount and the tab views come from the menu just loaded.
        updateBottomBarTabBackgrounds()
    }

    private fun shouldGoBackToHome(): Boolean = intent?.getBooleanExtra("goBackToHome", false) ?: false

    private fun setupTransparentStatusBar() {
        // On API 21 and later it clears the translucent flag and lets the window draw the bar
        // background; without that, statusBarColor would not take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        }
    }

    private fun updateBottomBarTabBackgrounds() {
        for (i in 0 until mBottomBar.tabCount) {
            mBottomBar.getTabAtPosition(i).setBackgroundResource(R.drawable.top_menu_transition)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The current fragment receives every result first, whatever the request code, before this
        // activity reacts to request 101.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)

        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> if (data != null) navigateToBuyDolForResult(data)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up reuses back handling, so pressing up on a root fragment also opens the exit
                // dialog.
                onBackPressed()
            }
        }
        return false
    }

    override fun onBackPressed() {
        // At the root this shows the exit message instead of the default back behavior. Otherwise
        // the fragment back stack, or the system, handles the press.
        if (FragmentHelper.isRootFragment(supportFragmentManager)) {
            val dialog = DialogHelper(this)
            val exitMessage: String = getString(R.string.exit_application)
            dialog.show(exitMessage)
        } else super.onBackPressed()
    }

    private fun updateActionBarForTitle(title: String?) {

        // "NewsFeedFragment" is missing here but present in the home-button list, so that screen
        // keeps its action bar and has no up button.
        val hideActionBarTitles = listOf(
            "HomeFragment",
            "RtrPerformanceFragment",
            "OtherMenuFragment",
            "OnlineStoreFragment")
        val showActionBar = !hideActionBarTitles.contains(title)

        when (showActionBar) {
            true -> {
                showActionBar()
            }
            false -> {
                hideActionBar()
            }
        }
    }

    /**
     * The extra is read again on every access. A null intent or a missing extra both give an empty
     * string, never null.
     */
    private val retailerNumber: String
            get() =
            when (intent) {
                null -> {
                    ""
                }
                else -> {
                    intent.getStringExtra("retailerNumberDummy")
                        ?: ""
                }
            }

    override fun getComponent(): ReportComponent {
        return DependencyInjector.getApplicationComponent(application)
            .reportComponent(ActivityModule(this))
    }

    fun selectFirstTab() {
        // The second argument makes the bar animate the move to the first tab.
        mBottomBar.selectTabAtPosition(0, true)
    }

    override fun getScreenName(): String {
        return "Home"
    }
}
