package unnamed

import th.co.fensalia.android.dtacone.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

/**
 * Shows two tabbed pages, main packages then next packages, inside one ViewPager.
 */
class PackageSummaryFragment : BaseFragment() {

    /**
     * Set only by setupViewPager; reading it before onCreateView throws.
     */
    private lateinit var cardAdapter: CardPagerAdapter

    companion object {
        fun newInstance(): PackageSummaryFragment = PackageSummaryFragment()
    }
    private val viewCache = mutableMapOf<Int, View>()

    fun setupViewPager(view: View) {
        val mainPackagesTitle = getString(R.string.main_packages)
        val nextPackagesTitle =
            getString(R.string.next_packages)
        val mainPackagesFragment = MainPackageSummaryFragment.newInstance()
        val nextPackagesFragment = NextPackageSummaryFragment.createInstance()
        // The child fragment manager keeps the pages tied to this fragment's lifecycle. The order
        // of addFragment calls sets page and tab order: index 0 is main, index 1 is next.
        with(CardPagerAdapter(childFragmentManager)) {
            addFragment(mainPackagesFragment, mainPackagesTitle)
            addFragment(nextPackagesFragment, nextPackagesTitle)
            cardAdapter = this
        }

        (view.findViewById<View>(ViewIds.viewPager) as ViewPager).adapter = cardAdapter

        (view.findViewById<View>(ViewIds.tabLayout) as DtacTabLayout).setupWithViewPager(
            view.findViewById<View>(ViewIds.viewPager) as ViewPager
        )

        // TabLayout's first child is the strip holding the tab views. These tab views exist only
        // after setupWithViewPager.
        val leftTab = (view.findViewById<View>(ViewIds.tabLayout) as DtacTabLayout).getChildAt(0) as ViewGroup
        val leftTabTextView = leftTab.getChildAt(0)

        val rightTab = (view.findViewById<View>(ViewIds.tabLayout) as DtacTabLayout).getChildAt(0) as ViewGroup
        val rightTabTextView = rightTab.getChildAt(1)

        // The first tab starts highlighted and the second starts dimmed.
        leftTabTextView.setBackgroundResource(R.drawable.yellow_rectangle_tab_bg)
        rightTabTextView.setBackgroundResource(R.drawable.yellow_rectangle_tab_bg_dim)

    }

    /**
     * This method is called when the fragment is first created to draw the UI.
     *
     * @param inflater           The [LayoutInflater] object that can be used to inflate any views in the fragment.
     *
     * @param container          The parent view that the fragment's UI should be attached to. The fragment should not add the view itself,
     * but this can be used to generate LayoutParams of the view.
     *
     * @param savedInstanceState A Bundle representing the fragment's previous saved state if it is being re-created.
     *
     * @return The fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  inflater.inflate(R.layout.fragment_customer_enquiry_package_summary, container, false)
        setupViewPager(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        ((activity) as CustomerEnquiryActivity).apply {
            setToolbarTitle(getString(R.string.package_summary))
            setInfoIconVisible(false)
        }
    }

    /**
     * Uses the fully qualified class name as the screen name.
     */
    override fun getScreenName(): String = PackageSummaryFragment::class.java.name


    public fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * This method is called as part of the fragment destruction process.
     * You can use this method to clean up any resources before the fragment
     * instance is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its views, so cached views are dropped with them.
        clearViewCache()
    }
}
