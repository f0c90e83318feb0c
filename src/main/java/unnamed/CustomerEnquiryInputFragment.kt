/*
 * Shows a two-tab pager for entering a customer enquiry, with a subscriber-number tab and an
 * identity-number tab, plus a button that asks the view model to navigate to the smart card
 * screen. onAttach injects the factory, onCreate builds the view model and adapter from the
 * arguments, and onCreateView wires the pager and tabs. onViewCreated selects the start tab and
 * forwards page changes to the view model, and onStart binds the button's enabled state to the
 * view model's live data. The view model is scoped to the activity, so other callers in the same
 * activity get the same instance.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.DtacViewPager

class CustomerEnquiryInputFragment : BaseFragment() {
    private lateinit var btnSwitchMode: DtacFontButton
    private lateinit var pager: DtacViewPager
    private lateinit var adapter: TitledFragmentAdapter
    private lateinit var tabs: DtacTabLayout
    lateinit var customerEnquiryInputViewModel: CustomerEnquiryInputViewModel
    /**
     * Starts as an empty string, but onCreate overwrites it with the "subs_numb" argument, which
     * is null when that key is absent.
     */
    private var subscriptionNumber: String? = ""

    @Inject
    lateinit var customerEnquiryInputViewModelFactory: CustomerEnquiryInputViewModelFactory
    /**
     * Read from the "startPageBundle" argument with a default of 0; newInstance never puts that
     * key, so instances it creates open on tab 0.
     */
    private var startPage: Int = 0
    override fun onStart() {
        super.onStart()
        // Clearing earlier observers first means repeated onStart calls leave only one observer on
        // the view's lifecycle.
        customerEnquiryInputViewModel.enableSmartCardModeLiveData.removeObservers(viewLifecycleOwner)
        customerEnquiryInputViewModel.enableSmartCardModeLiveData.observe(viewLifecycleOwner, Observer { isEnabled ->
            btnSwitchMode.isEnabled = isEnabled
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // getTabAt returns null for an index past the last tab, so an out-of-range start page
        // selects nothing.
        tabs.getTabAt(startPage)?.select()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Each page selection passes the new index to the view model twice: once as the
                // start page and once to update smart card mode.
                this@CustomerEnquiryInputFragment.customerEnquiryInputViewModel.setStartPage(position)
                this@CustomerEnquiryInputFragment.customerEnquiryInputViewModel.updateSmartCardMode(position)
            }

        })

        btnSwitchMode.setOnClickListener {
            customerEnquiryInputViewModel.navigateToSmartCardFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so the factory is injected before onCreate uses it to
        // build the view model.
        val component = Injector.get(requireActivity(), CustomerEnquiryComponent::class.java)
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to requireActivity() rather than to this fragment shares one view model instance
        // across the activity.
        customerEnquiryInputViewModel = ViewModelProviders.of(requireActivity(),
                customerEnquiryInputViewModelFactory)
                .get(CustomerEnquiryInputViewModel::class.java)
        subscriptionNumber = arguments?.getString("subs_numb")
        // The order of addFragment calls sets the tab indices: 0 is the subscriber number and 1 is
        // the identity number, which the page listener and startPage rely on.
        adapter = TitledFragmentAdapter(childFragmentManager)
        adapter.addFragment(SubscriberNumberFragment.newInstance(subscriptionNumber), getString(R.string.telephone_number))
        adapter.addFragment(IdentityNumberFragment(), getString(R.string.enquiry_customer_identity_number))
        arguments?.let { bundle ->
            startPage = bundle.getInt("startPageBundle", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dtac_fragment_customer_enquiry_input, container, false)
        pager = v.findViewById(R.id.pager)
        tabs = v.findViewById(R.id.tabs)
        btnSwitchMode = v.findViewById(R.id.btnSwitchMode)
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        // The tab layout's first child holds the tab views, so layout1 is the same view as
        // layout0. tab0 and tab1 are its first two children, which get the left and right border
        // drawables.
        val layout0 = tabs.getChildAt(0) as ViewGroup
        val tab0 = layout0.getChildAt(0)
        val layout1 = tabs.getChildAt(0) as ViewGroup
        val tab1 = layout1.getChildAt(1)
        tab0.setBackgroundResource(R.drawable.left_tab_border)
        tab1.setBackgroundResource(R.drawable.right_tab_border)

        return v
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return ""
    }

    companion object {
        /** The enquiry's first screen; [subscriberNumber] (may be empty) pre-fills the number tab. */
        fun newInstance(subscriberNumber: String?): CustomerEnquiryInputFragment =
            CustomerEnquiryInputFragment().apply {
                // The key must match the one onCreate reads back with getString.
                arguments = Bundle().apply { putString("subs_numb", subscriberNumber) }
            }
    }
}
