/*
 * Shows down-sell package offers in tabs, one tab per group key in the shared analytic view model.
 * Dependencies are injected on attach and the view models are fetched on create. When the view is
 * created, the list is filled with the first group's offers and rebuilt whenever another tab is
 * selected. Each group that is shown is passed to callApiViewOfferDownsell. Tapping an offer
 * records interest and opens a confirm dialog, whose positive button tags the offer as Downsell
 * and routes it by the customer's telephone type.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showDialog
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.DependencyInjector
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.OfferPackageAdapter
import unnamed.SubscriberInfoViewModelFactory
import unnamed.makeInvisible
import unnamed.makeVisible

class ShelfDownSellPackageViewFragment : BaseFragment() {

    private lateinit var packageShelfListView: RecyclerView
    private lateinit var tabShelfLayout: DtacTabLayout

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    @Inject
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before onCreate, because onCreate reads the three lateinit factories
        // and would throw if they were still unset.
        DependencyInjector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three view models are scoped to the activity, so they are the instances other
        // screens of the same activity use, and packageGroupKeys holds whatever was stored there
        // before this fragment opened.
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory).get(IdentityInfoViewModel::class.java)
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory).get(SubscriberInfoViewModel::class.java)
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoAnalyticViewModelFactory).get(InfoAnalyticViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.customer_enquiry_fragment_shelf_down_sell, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as CustomerEnquiryActivity).apply {
            val title = this.getString(R.string.analytic_recommend_package_title)
            setToolbarTitle(title)
        }

        packageShelfListView = view.findViewById(R.id.packageShelfListView)
        tabShelfLayout = view.findViewById(R.id.tabShelfLayout)

        packageShelfListView.layoutManager = LinearLayoutManager(context)
        packageShelfListView.setHasFixedSize(true)

        // The first group key, or an empty string when there are no keys, matches tab 0, which
        // TabLayout selects on its first addTab before the listener below exists, so this initial
        // load stands in for that missed callback.
        val key = infoAnalyticViewModel.packageGroupKeys.firstOrNull().orEmpty()
        val listPackage = infoAnalyticViewModel.getOffersByKey(key)
        // When getOffersByKey returns null, no view call is made and the list has no adapter.
        if (listPackage != null) {
            infoAnalyticViewModel.callApiViewOfferDownsell(listPackage)
            packageShelfListView.adapter = createOfferPackageAdapter(listPackage)
        } else {
            packageShelfListView.adapter = null
        }

        // Null keys become empty labels rather than being dropped, so tab positions stay equal to
        // packageGroupKeys indices, which onTabSelected relies on.
        infoAnalyticViewModel.packageGroupKeys.map { key -> key.orEmpty() }.forEach { tabName ->
            addTab(tabName)
        }
        // The built-in indicator is removed; selection is shown by the view_indicator inside each
        // custom tab view.
        tabShelfLayout.setSelectedTabIndicator(null)
        tabShelfLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab?.customView)
                tab?.position?.let { pos ->
                    val groupKeys = infoAnalyticViewModel.packageGroupKeys.getOrNull(pos).orEmpty()
                    val newListPackage = infoAnalyticViewModel.getOffersByKey(groupKeys)
                    if (newListPackage != null) {
                        infoAnalyticViewModel.callApiViewOfferDownsell(newListPackage)
                        // A new adapter is built for every selection rather than updating the
                        // existing one.
                        packageShelfListView.adapter = createOfferPackageAdapter(newListPackage)
                    } else {
                        // Clearing the adapter keeps the previous tab's offers from staying on
                        // screen when the new group has none.
                        packageShelfListView.adapter = null
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabUnselected(tab?.customView)
            }

            // Reselecting the current tab does nothing, so the view call for that group is not
            // repeated.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Tab 0 was selected without the listener, so its selected styling is applied by hand;
        // with no keys there is no tab 0 and this call does nothing.
        setTabSelected(tabShelfLayout.getTabAt(0)?.customView)

        infoAnalyticViewModel.packageGroupLiveData.observe(viewLifecycleOwner,
            Observer { packageGroupResource ->
                packageGroupResource?.getContentIfNotHandled()?.let { data ->
                    when (data.status) {
                        // Only ERROR results are acted on, and only when the message resource is
                        // non-null and non-zero; every other status is ignored.
                        StatusResource.ERROR -> data.messageRes?.let {
                            if (it != 0) {
                                showMessageRes(it)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    private fun addTab(tabName: String) {
        // Inflated without a parent, so the layout params set below are the ones the tab uses.
        val view = LayoutInflater.from(context).inflate(R.layout.item_custom_tab_layout, null)

        val textView = view.findViewById<DtacFontTextView>(R.id.text_title_tab)

        textView.text = tabName
        val imageView = view.findViewById<ImageView>(R.id.image_tab)
        imageView.setImageResource(R.drawable.img_packageplan_68)
        val tableLayoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT
        )

        view.layoutParams = tableLayoutParams

        tabShelfLayout.addTab(tabShelfLayout.newTab().setCustomView(view))
    }

    /**
     * The adapter shows the mapped packages, but the confirm action indexes back into
     * offersDownsell with offerPackage.index, so each mapped index must be a valid position in the
     * list passed here.
     */
    private fun createOfferPackageAdapter(offersDownsell: List<Offer>): OfferPackageAdapter {
        val listPackage = infoAnalyticViewModel.mapToOffersPackages(offersDownsell)
        return OfferPackageAdapter(R.layout.shelf_item_package, listPackage) { offerPackage ->

            infoAnalyticViewModel.callApiExpressInterestOfferDownsell(offerPackage)

            // The formatted subscriber number and the package name fill, in that order, the two
            // format arguments of the confirm message.
            val formattedSubscriberNumber = subscriberInfoViewModel.getFormattedSubscriberNumber()
            val title = offerPackage.packageName

            // If the fragment is no longer attached to an activity, the let yields null and no
            // dialog is shown.
            activity?.let { it ->
                showDialog(it,
                    getString(R.string.advisory_customer_title_goto_service),
                    "${getString(R.string.advisory_customer_goto_service_changepack).format(formattedSubscriberNumber, title)}",
                    onPositiveClick = {
                        val downSellItem = offersDownsell.get(offerPackage.index)
                        downSellItem.sellingType = SellingType.Downsell
                        when (infoAnalyticViewModel.getCustomerTelephoneType()) {
                            // The Downsell-tagged offer is handed to the postpaid or prepaid
                            // selection method; any other telephone type leaves the confirmation
                            // without effect.
                            TelephoneType.POSTPAID.type -> infoAnalyticViewModel.onSelectPostpaidUpsellPackage(downSellItem)
                            TelephoneType.PREPAID.type -> infoAnalyticViewModel.onSelectPrepaidUpsellPackage(downSellItem)
                            else -> {}
                        }
                    })
            }?.show()
        }
    }

    /**
     * A selected tab gets full opacity, the grey_1A background and a visible indicator; a null
     * custom view makes every step a no-op.
     */
    private fun setTabSelected(customView: View?) {
        val view = customView?.findViewById<View>(R.id.view_indicator)
        val imageView = customView?.findViewById<ImageView>(R.id.image_tab)
        val textView = customView?.findViewById<DtacFontTextView>(R.id.text_title_tab)
        val bgView = customView?.findViewById<LinearLayout>(R.id.linear_custom_tab)
        imageView?.alpha = 1.0F
        textView?.apply {
            alpha = 1.0F
        }

        context?.let {
            bgView?.setBackgroundColor(ContextCompat.getColor(it, R.color.grey_1A))
        }

        view?.makeVisible()
    }

    /**
     * The mirror of setTabSelected: half opacity, the grey_FF background and a hidden indicator.
     */
    private fun setTabUnselected(customView: View?) {
        val view = customView?.findViewById<View>(R.id.view_indicator)
        val imageView = customView?.findViewById<ImageView>(R.id.image_tab)
        val textView = customView?.findViewById<DtacFontTextView>(R.id.text_title_tab)
        val bgView = customView?.findViewById<LinearLayout>(R.id.linear_custom_tab)

        imageView?.alpha = 0.5F
        textView?.alpha = 0.5F
        context?.let {
            bgView?.setBackgroundColor(ContextCompat.getColor(it, R.color.grey_FF))
        }

        view?.makeInvisible()
    }

    /**
     * The activity's info icon is hidden whenever this screen pauses.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as CustomerEnquiryActivity).setInfoIconVisible(false)
    }

    companion object
}
