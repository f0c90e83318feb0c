/*
 * Shows upsell offer packages from the activity-scoped InfoAnalyticViewModel, with one tab per
 * offer key and a list of packages for the selected key. Injection in onAttach supplies the
 * factories that onCreate uses to obtain the view models, and onViewCreated then builds the tabs
 * and the first list. Selecting a tab swaps the list adapter and reports the view to the view
 * model. Tapping a package reports interest and opens a confirmation dialog. Confirming marks the
 * offer as an upsell and hands it to the postpaid or prepaid handler, based on the customer's
 * telephone type.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showDialog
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
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.OffersPackageAdapter
import unnamed.StringUtils
import unnamed.SubscriberInfoViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import unnamed.makeInvisible
import unnamed.makeVisible

class ShelfPackageViewFragment : BaseFragment() {
    companion object

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    @Inject
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    private lateinit var packageShelfListView: RecyclerView
    private lateinit var tabShelfLayout: DtacTabLayout

    /**
     * Depends on infoAnalyticViewModel being assigned in onCreate, which the fragment lifecycle
     * runs before this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if this fragment is hosted by any activity other than
        // CustomerEnquiryActivity.
        val activity = requireActivity() as CustomerEnquiryActivity
        activity.setToolbarTitle(activity.getString(R.string.analytic_recommend_package_title))

        packageShelfListView = view.findViewById(R.id.packageShelfListView)
        tabShelfLayout = view.findViewById(R.id.tabShelfLayout)
        packageShelfListView.layoutManager = LinearLayoutManager(context)
        packageShelfListView.setHasFixedSize(true)

        // With no keys, the empty string is used for the lookup, and whether that finds offers is
        // up to the view model.
        val firstKeyOffer = infoAnalyticViewModel.getUpsellOfferKeys().firstOrNull()
        val offer = infoAnalyticViewModel.getUpsellOffersByKey(firstKeyOffer ?: "")
        // A null adapter leaves the list empty. The first list is loaded here rather than by the
        // tab listener, because that listener is registered only after the tabs exist.
        packageShelfListView.adapter = if (offer != null) {
            infoAnalyticViewModel.callApiViewOfferUpsell(offer)
            createOfferPackageAdapter(offer)
        } else {
            null
        }

        // Tabs are added in key order, so a tab's position is the index of its key in
        // getUpsellOfferKeys(). A null key gets a tab with an empty title.
        infoAnalyticViewModel.getUpsellOfferKeys().forEach {
            addTab(it ?: "")
        }

        // Removing the indicator leaves highlightTab and dimTab as the only selection cue.
        tabShelfLayout.setSelectedTabIndicator(null)
        tabShelfLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                this@ShelfPackageViewFragment.highlightTab(tab?.customView)

                if (tab != null) {
                    val position = tab.position // Retrieves the tab position from tab object.
                    // If the lookup returns null, run is skipped and the adapter becomes null,
                    // which clears the list instead of keeping the previous tab's packages.
                    packageShelfListView.adapter = infoAnalyticViewModel.getUpsellOffersByKey(
                            infoAnalyticViewModel.getUpsellOfferKeys().getOrNull(position) ?: ""
                        )?.run {
                            infoAnalyticViewModel.callApiViewOfferUpsell(this)
                            createOfferPackageAdapter(this)
                        }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                this@ShelfPackageViewFragment.dimTab(tab?.customView)
            }

            // Reselecting a tab deliberately does nothing, so the view is not reported again and
            // the list is not rebuilt.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The first tab was selected when it was added, before the listener existed, so its
        // highlight has to be applied by hand.
        highlightTab(tabShelfLayout.getTabAt(0)?.customView)

    }

    /**
     * Injection must come before onCreate, which reads the injected factories.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector
            .get(requireActivity(),
                CustomerEnquiryComponent::class.java)
            .inject(this)
    }

    /**
     * Scoping the view models to the activity lets them share state with the other customer
     * enquiry screens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityInfoViewModel = ViewModelProviders
            .of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)
        subscriberInfoViewModel = ViewModelProviders
            .of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
        infoAnalyticViewModel = ViewModelProviders
            .of(requireActivity(), infoAnalyticViewModelFactory)
            .get(InfoAnalyticViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.layout_fragment_shelf_package, container, false)
    }

    private fun addTab(title: String) {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's layout params, so they are set explicitly
        // below.
        val tabView = inflater.inflate(R.layout.item_tab, null)
        val tabText = tabView.findViewById<DtacFontTextView>(R.id.main_tab_title)
        tabText.text = title
        tabView.layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT,
        )

        val tab = tabShelfLayout.newTab().setCustomView(tabView)
        tabShelfLayout.addTab(tab)
    }

    /**
     * The click handler captures offerList and uses packageGroup.offerIndex to index back into it.
     * mapToOffersPackages must therefore keep each offerIndex valid for this list. For example,
     * offerIndex 2 confirms offerList[2].
     */
    private fun createOfferPackageAdapter(offerList: List<Offer>): OffersPackageAdapter =
        infoAnalyticViewModel.mapToOffersPackages(offerList).run {
            OffersPackageAdapter(
                resId = R.layout.item_package,
                items = this,
                onItemClick = { packageGroup ->
                    infoAnalyticViewModel.callApiExpressInterestOfferUpsell(packageGroup)
                    val subscriberNumber = subscriberInfoViewModel.getFormattedSubscriberNumber()
                    val title = packageGroup.title
                    activity?.showDialog(
                        title = getString(R.string.advise_customer_title_goto_service),
                        message = StringUtils.format(
                            getString(R.string.advise_customer_goto_service_changepack),
                            subscriberNumber, title
                        ),
                        callback = {
                            offerList[packageGroup.offerIndex].apply {
                                // This sets the field on the Offer object held in the list, so the
                                // change is visible wherever that object is referenced.
                                sellingType = SellingType.Upsell
                            }.run {
                                // The telephone type is compared with each enum's type value. Any
                                // other value closes the dialog without selecting a package.
                                when (infoAnalyticViewModel.getCustomerTelephoneType()) {
                                    TelephoneType.POSTPAID.type -> {
                                        infoAnalyticViewModel.onSelectPostpaidUpsellPackage(this)
                                    }
                                    TelephoneType.PREPAID.type -> {
                                        infoAnalyticViewModel.onSelectPrepaidUpsellPackage(this)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    )?.show()
                }
            )
        }

    /**
     * Each lookup is null-safe, so a custom view that lacks one of these ids just skips that part
     * of the styling.
     */
    private fun highlightTab(view: View?) {
        val shapeBG = view?.findViewById<View>(R.id.shape_bg_package)
        val shelfIcon = view?.findViewById<ImageView>(R.id.img_ShelfPackage)
        val shelfText = view?.findViewById<DtacFontTextView>(R.id.main_tab_title)
        val shelfBG = view?.findViewById<LinearLayout>(R.id.bg_tab_shelf)

        // Full opacity here pairs with the 0.5 alpha in dimTab.
        shelfIcon?.alpha = 1.0F
        shelfText?.alpha = 1.0F
        // When the fragment is detached, context is null and the background change is skipped.
        context?.let {
            shelfBG?.setBackgroundColor(ContextCompat.getColor(it, R.color.colorWhite))
        }
        // makeVisible and makeInvisible toggle the shape without altering the tab's size, assuming
        // makeInvisible hides the view rather than removing it from layout.
        shapeBG?.makeVisible()
    }

    /**
     * Mirrors highlightTab, with half opacity, the unselected background colour and a hidden
     * shape.
     */
    private fun dimTab(view: View?) {
        val shapeBG = view?.findViewById<View>(R.id.shape_bg_package)
        val shelfIcon = view?.findViewById<ImageView>(R.id.img_ShelfPackage)
        val shelfText = view?.findViewById<DtacFontTextView>(R.id.main_tab_title)
        val shelfBG = view?.findViewById<LinearLayout>(R.id.bg_tab_shelf)

        shelfIcon?.alpha = .5F
        shelfText?.alpha = .5F
        context?.let {
            shelfBG?.setBackgroundColor(ContextCompat.getColor(it, R.color.colorTabUnselect))
        }
        shapeBG?.makeInvisible()
    }

    /**
     * Hides the host activity's info icon whenever this screen goes to the background.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as CustomerEnquiryActivity).setInfoIconVisible(false)
    }

    /**
     * Returns an empty screen name for whatever BaseFragment does with it.
     */
    override fun getScreenName(): String = ""
}
