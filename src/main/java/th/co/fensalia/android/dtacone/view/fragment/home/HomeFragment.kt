/*
 * Fills the Home tab from HomePresenter callbacks: the balance, the staff card and the service
 * menu, each with an unavailable variant. onViewCreated picks which presenter load to start from
 * the user session. showGroupServices rebuilds the menu as headers and three-column grids whose
 * items call openService with their code. Port-in goes through MrtrMnpViewModel's authorization.
 * Its navigation event either opens the returned screen or, when merging is refused, asks
 * MnpConfigPresenter for the configuration that showConfig hands to MnpActivity. Both presenters
 * are attached in onAttach and detached in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupItemItem
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupServiceItem
import th.co.fensalia.android.dtacone.model.livedata.ActivityNavEvent
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.config.MnpConfigResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationResponse
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.presenter.home.HomePresenter
import th.co.fensalia.android.dtacone.presenter.mnp.MnpConfigPresenter
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity
import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import unnamed.AmountFormatter
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrMnpViewModelFactory
import unnamed.ReportComponent
import unnamed.RtrRepository

/**
 * The Home tab: the shop's credit balance, the signed-in user's sales card and the service menu the
 * server returns for the session (groups under their headers, HomePresenter). Tapping a service
 * starts its job by menu code: quick sales through HomeActivity, the subscriber services (prepaid
 * or postpaid registration, pre-to-post, change of SIM, owner or package) through customer enquiry,
 * whose service list offers them for the number looked up.
 */
class HomeFragment : BaseFragment(), HomePresenter.View, MnpConfigPresenter.View {

    @Inject
    lateinit var homePresenter: HomePresenter

    @Inject
    lateinit var rtrRepository: RtrRepository

    @Inject
    lateinit var mrtrMnpViewModelFactory: MrtrMnpViewModelFactory

    @Inject
    lateinit var mnpConfigPresenter: MnpConfigPresenter

    private lateinit var mrtrMnpViewModel: MrtrMnpViewModel

    val homeActivity: HomeActivity
        get() = activity as HomeActivity

    override fun getScreenName(): String = "Home"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the attachView calls below use the injected
        // presenters.
        Injector.getComponent(requireActivity(), ReportComponent::class.java).inject(this)
        homePresenter.attachView(this)
        mnpConfigPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and made in onCreate, so it outlives view rebuilds and is ready
        // for the observer set up in onViewCreated.
        mrtrMnpViewModel = ViewModelProviders.of(this, mrtrMnpViewModelFactory).get(MrtrMnpViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeActivity.updateToolbarTitle("HomeFragment")
        // The port-in authorization answers with the screen to open; a shop without the merged (MRTR)
        // flow ports in through the legacy flow, which starts with its configuration.
        mrtrMnpViewModel.activityNavEvents.observe(viewLifecycleOwner, EventObserver<ActivityNavEvent> { event ->
            val authorization = event.bundle?.getParcelable<MnpAuthorizationResponse>("EXTRA_AUTHORIZATION_RESPONSE")
            // Only an explicit false takes the configuration path. A missing extra or a null flag
            // starts the event's intent, so isAllowMergeFlow null opens the returned screen.
            if (authorization?.isAllowMergeFlow == false) mnpConfigPresenter.loadConfig()
            else startActivity(event.createIntent(requireActivity()))
        })
        val session = rtrRepository.getUserSession()
        // A session without a token gives a null dealer id.
        val dealerId = session.token?.id
        // Menus come from the server with the staff card for a dealer; a session without a dealer id
        // uses the groups it carries, and one without those (the MRTR login) asks the server for them.
        when {
            // The dealer id wins even when the session also carries groups.
            dealerId != null -> homePresenter.loadFullHomeDetail(dealerId)
            session.listGroupPermission != null -> homePresenter.loadHomeDetailWithGroups()
            else -> homePresenter.loadBalanceAndGroups()
        }
    }

    /**
     * Both presenters are detached before super.onDestroy, matching the attach in onAttach.
     */
    override fun onDestroy() {
        homePresenter.detachView()
        mnpConfigPresenter.detachView()
        super.onDestroy()
    }

    override fun onStepComplete() {
        stop()
    }

    override fun onStepCancelled() {
        start3()
        // Cancelling a step also lifts the loading cover.
        hideOverlay()
    }

    /** Fades out the cover laid over the menu while it loads; HideLayoutAnimationListener removes it at the end. */
    fun hideOverlay() {
        // Returns quietly when there is no view or no overlay.
        val overlay = view?.findViewById<ConstraintLayout>(R.id.layout_overlay) ?: return
        // An overlay that is already hidden is left alone, so repeated calls never restart the
        // fade.
        if (overlay.visibility != View.VISIBLE) return
        // Fades from full opacity to transparent over 300 ms.
        val fade = AlphaAnimation(1f, 0f).apply { duration = 300 }
        fade.setAnimationListener(HideLayoutAnimationListener(this))
        overlay.startAnimation(fade)
    }

    override fun showBalance(response: BalanceCollection) {
        requireView().findViewById<TextView>(R.id.tvHomeBalance).text = AmountFormatter.formatAmount(response.balance)
        // A missing update time clears the line instead of leaving an older one.
        requireView().findViewById<TextView>(R.id.tvHomeBalanceUpdate).text = response.lastUpdate ?: ""
    }

    override fun showBalanceUnavailable() {
        // Both lines are reset, so no stale balance or time remains.
        requireView().findViewById<TextView>(R.id.tvHomeBalance).text = getString(R.string.home_balance_unavailable)
        requireView().findViewById<TextView>(R.id.tvHomeBalanceUpdate).text = ""
    }

    override fun showStaffDetail(response: StaffDetailCollection) {
        requireView().findViewById<View>(R.id.layoutHomeStaff).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvHomeStaffName).text = response.name
        // A null sold amount or credit is shown as a formatted 0.
        requireView().findViewById<TextView>(R.id.tvHomeStaffSold).text =
            getString(R.string.home_staff_sold, AmountFormatter.formatAmount(response.netSoldAmount ?: 0),
                AmountFormatter.formatAmount(response.credit ?: 0))
    }

    override fun showConfig(response: MnpConfigResponse) {
        // The configuration is passed to MnpActivity as an extra.
        startActivity(Intent(requireContext(), MnpActivity::class.java).putExtra("EXTRA_MNP_CONFIG", response))
    }

    override fun showStaffUnavailable() {
        requireView().findViewById<View>(R.id.layoutHomeStaff).visibility = View.GONE
    }

    override fun showGroupServices(items: List<GroupServiceItem>) {
        val container = requireView().findViewById<LinearLayout>(R.id.llHomeServiceGroups)
        // Cleared first, so each call rebuilds the menu instead of appending to it.
        container.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        for (group in items) {
            val services = group.items
            // Groups [A with no items, B with 2 items] give a header "A" followed by a grid of B's
            // two services. A group with items shows no name of its own.
            if (services.isNullOrEmpty()) {
                // A group without items is the header of the group that follows it.
                val header = inflater.inflate(R.layout.item_home_group_header, container, false) as TextView
                header.text = group.name
                container.addView(header)
            } else {
                // Children fill rows left to right, so 5 services make one row of 3 and one row of
                // 2.
                val grid = GridLayout(requireContext()).apply { columnCount = SERVICE_COLUMNS }
                // sortedBy is stable, so services with equal sequence keep the server's order.
                for (service in services.sortedBy { it.sequence }) grid.addView(serviceView(inflater, grid, service))
                container.addView(grid)
            }
        }
    }

    private fun serviceView(inflater: LayoutInflater, parent: ViewGroup, service: GroupItemItem): View {
        val view = inflater.inflate(R.layout.item_home_service, parent, false)
        view.findViewById<TextView>(R.id.tvHomeServiceName).text = service.name
        view.tag = service.code
        // A null code becomes an empty string, which falls through to the not-available message.
        view.setOnClickListener { openService(service.code ?: "") }
        return view
    }

    override fun showGroupsUnavailable() {
        val container = requireView().findViewById<LinearLayout>(R.id.llHomeServiceGroups)
        container.removeAllViews()
        // The header layout is reused to show the message where the menu would be.
        val empty = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_group_header, container, false) as TextView
        empty.text = getString(R.string.home_services_unavailable)
        container.addView(empty)
    }

    /** Starts the job of one menu code; a code this app has no screen for says so. */
    fun openService(code: String) {
        // Codes are matched exactly. The subscriber-service codes all open customer enquiry with
        // an empty subs_numb. The port-in code only starts authorization, whose answer is handled
        // by the observer in onViewCreated.
        when (code) {
            "M_TOPUP" -> homeActivity.openTopUpActivity()
            "M_STV" -> homeActivity.openStvActivity()
            "M_RECTIFY" -> homeActivity.openRectifyActivity()
            "M_ESIM" -> startActivity(Intent(requireContext(), ESimActivity::class.java))
            "M_SALE_ORDR" -> startActivity(Intent(requireContext(), SaleOrderActivity::class.java))
            "M_REGS_DAHM" -> startActivity(Intent(requireContext(), DtacAtHomeActivity::class.java))
            "M_MULT_PRE" -> startActivity(Intent(requireContext(), MrtrPrepaidMultiSimActivity::class.java)
                .putExtra("FEATURE_CODE", code))
            "M_ACT_SIM" -> startActivity(Intent(requireContext(), SimActivationActivity::class.java))
            "M_XNTL_MNP" -> mrtrMnpViewModel.callAuthorization()
            "M_ENQY_CUST", "M_REGS_PRE", "M_REGS_POST", "M_PRE2_POST", "M_CHNG_SIM", "M_CHNG_PACK",
            "M_CHNG_PRE_PACK", "M_CHNG_OWNR_PRE", "M_FAMI_SIM", "M_SALE_ORDR_ONLY" ->
                startActivity(Intent(requireContext(), CustomerEnquiryActivity::class.java)
                    .putExtra("subs_numb", ""))
            else -> showMessageText(getString(R.string.home_service_not_available))
        }
    }

    companion object {
        /**
         * newInstance stores the retailer number under this key.
         */
        private const val ARG_RETAILER_NUMBER = "retailerNumberDummy"
        /**
         * Column count of each service grid.
         */
        private const val SERVICE_COLUMNS = 3

        @JvmStatic
        fun newInstance(retailerNumber: String): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply { putString(ARG_RETAILER_NUMBER, retailerNumber) }
            return fragment
        }
    }
}
