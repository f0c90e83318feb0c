/*
 * Shows a screen that asks an injected presenter for date series and then builds a ViewPager with
 * one card per date, plus two tab headers bound to it. onCreate injects the presenter and attaches
 * this view. onViewCreated and a visible-while-resumed hint trigger loading.
 * showDateSeriesTransections stores the data, swaps the loading panel for the pager and builds the
 * pager.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.interfaces.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.interfaces.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.DateSeriesTransection
import th.co.fensalia.android.dtacone.presenter.reports.RtrDatePagerPresenter
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class RtrHistoryDatePagerFragment : BaseFragment(), RtrDatePagerPresenter.View2 {

    /**
     * Assigned in onCreate. The load in setUserVisibleHint is only reached once the fragment is
     * resumed, which comes after onCreate.
     */
    @Inject
    lateinit var datePagerPresenter: RtrDatePagerPresenter

    override fun getScreenName(): String {
        return "RtrHistoryDatePager"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rtr_history_fragment_performance_date_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view reloads; the presenter was already
        // attached in onCreate.
        datePagerPresenter.loadDates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var viewPagerAdapter: CardPagerAdapter

    /**
     * Written only by showDateSeriesTransections. setupPagerAndIndicator and its adapter callbacks
     * read it, so they need that call first or they throw UninitializedPropertyAccessException.
     */
    private lateinit var dateSeriesTransections: List<DateSeriesTransection>

    private var needsReload: Boolean = false
    private var hiddenSinceLoad: Boolean = false
    private var visibilityChanged: Boolean = false

    /**
     * Visible while resumed: marks a reload and loads at once. Visible before resume: no load
     * here, hiddenSinceLoad becomes true and onViewCreated does the load. Hidden after any visible
     * hint: both flags are cleared and visibilityChanged stays true. Hidden before any visible
     * hint: nothing changes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            needsReload = true
            hiddenSinceLoad = false
            visibilityChanged = true
            datePagerPresenter.loadDates()
        } else if (isVisibleToUser) {
            needsReload = false
            hiddenSinceLoad = true
            visibilityChanged = true
        } else if (!isVisibleToUser && visibilityChanged) {
            hiddenSinceLoad = false
            needsReload = false
        }
    }

    override fun setupViews() {
        // Without a view, requireView would throw IllegalStateException, so the method does
        // nothing in that case.
        if (view == null) return
        requireView().let {view ->
            var loadView = view.findViewById<ConstraintLayout>(R.id.loadingContentView)
            loadView.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.tabLayoutContentView).visibility = View.GONE
            view.findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            view.findViewById<Button>(R.id.retryButton).setOnClickListener { datePagerPresenter.loadDates() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because attachView reads the lateinit presenter;
        // reversing the two calls throws.
        Injector.get(requireActivity(), ReportComponent::class.java).inject(this)
        datePagerPresenter.attachView(this)
    }

    override fun onDestroy() {
        // Released here rather than in onDestroyView, so the presenter stays attached across view
        // recreation until the fragment itself is destroyed.
        datePagerPresenter.destroy()
        super.onDestroy()
    }

    fun setupPagerAndIndicator() {
        requireView().let { view ->
            val commonNavigator = CommonNavigator(requireActivity())
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    val pageNum = dateSeriesTransections.let {
                        if (it.isEmpty()) {
                            0
                        } else {
                            it.size
                        }
                    }
                    return pageNum
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ClipPagerTitleView(context)
                    simplePagerTitleView.text = dateSeriesTransections[index].label
                    simplePagerTitleView.textColor = Color.parseColor("#a5a5a5")
                    simplePagerTitleView.clipColor = Color.WHITE
                    // Tapping a title moves the pager to that page; the magic indicator follows
                    // through the ViewPagerHelper binding below.
                    simplePagerTitleView.setOnClickListener {
                        view.findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    val indicatorHeight = resources.getDimension(R.dimen.rtr_performance_tab_indicator_height)
                    val screenWidth = UIUtil.getScreenWidth(context)
                    // Integer division of the screen width by the tab count, then centring: with
                    // 1080 px and 3 tabs, a 360 px slot and an 8 px height give (360 - 8) / 2 - 2
                    // = 174 px offset. The list must not be empty, since a size of 0 would divide
                    // by zero.
                    val screenWidthLength = screenWidth / dateSeriesTransections.size
                    val distanceBetweenTab = (screenWidthLength - indicatorHeight) / 2f - 2f
                    indicator.lineHeight = indicatorHeight
                    indicator.roundRadius = indicatorHeight
                    indicator.xOffset = distanceBetweenTab
                    indicator.setColors(Color.parseColor("#146cc4"))
                    return indicator
                }

            }

            // A new adapter on the child fragment manager is built on every data delivery and
            // replaces the previous one on the pager.
            viewPagerAdapter = CardPagerAdapter(childFragmentManager)
            val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
            viewPager.adapter = viewPagerAdapter
            // One card per date from DateCardFactory, titled by title, whereas the navigator
            // titles use label.
            dateSeriesTransections.forEach { dateSeriesTransection ->
                viewPagerAdapter.addFragment(DateCardFactory.create(dateSeriesTransection), dateSeriesTransection.title)
            }
            viewPagerAdapter.notifyDataSetChanged()

            view.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
            // Both DtacTabLayout and MagicIndicator follow the same ViewPager, so a page change
            // updates both headers.
            view.findViewById<DtacTabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById(R.id.viewPager))
            ViewPagerHelper.bind(view.findViewById<MagicIndicator>(R.id.magic_indicator),view.findViewById(R.id.viewPager))
            // size is one past the last index; ViewPager clamps it, so the pager opens on the last
            // date.
            view.findViewById<ViewPager>(R.id.viewPager).currentItem = dateSeriesTransections.size
        }
    }

    override fun showDateSeriesTransections(dateSeriesTransections: List<DateSeriesTransection>) {
        // Stored before the view check, so the data is kept even when no view exists, though this
        // call then does not build the pager.
        this.dateSeriesTransections = dateSeriesTransections
        if (view == null) return
        requireView().let { view ->
            view.findViewById<ConstraintLayout>(R.id.loadingContentView).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.tabLayoutContentView).visibility = View.VISIBLE
            view.findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        }
        setupPagerAndIndicator()
    }

    companion object {
        fun newInstance(): RtrHistoryDatePagerFragment {

            // Nothing is put in the bundle; it only gives the fragment a non-null arguments
            // object.
            val args = Bundle()

            val fragment = RtrHistoryDatePagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
