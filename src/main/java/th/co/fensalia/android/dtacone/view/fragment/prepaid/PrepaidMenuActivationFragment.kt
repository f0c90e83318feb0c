/*
 * Shows a prepaid activation menu for a subscriber and routes each menu choice to another screen.
 * newInstance packs the card, permission, activation request and tracking data into the fragment
 * arguments, and the private getters read them back from those arguments on every access. onAttach
 * injects the dependencies and attaches both presenters, and onDestroy detaches them. onCreateView
 * fills the phone label and the menu list. A menu tap starts the matching activity and then
 * finishes the hosting PrepaidActivity. For E-PIN, the tap asks the presenter for a list, and
 * showEPinList later opens the E-PIN screen with it.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity
import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView
import unnamed.BaseFragment
import unnamed.EPinPresenter
import unnamed.GridSpacingDecoration
import unnamed.Injector
import unnamed.MenuAdapter
import unnamed.Pre2PostIntentFactory
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.RectifyIntentFactory
import unnamed.StvIntentFactory
import unnamed.TopUpIntentFactory
import unnamed.UpdatePrepaidIntentFactory
import unnamed.toPhoneNumber

/**
 * The adapter reports menu taps through MenuAdapter.Callback. The EPinPresenter and
 * PrepaidMixpanelTrackerPresenter view interfaces let the two presenters call back into this
 * fragment once attached.
 */
class PrepaidMenuActivationFragment : BaseFragment(), MenuAdapter.Callback, EPinPresenter.View2,
    PrepaidMixpanelTrackerPresenter.View2 {

    companion object Factory {

        private const val EXTRA_CARD = "EXTRA_CARD"

        private const val EXTRA_PERMISSION = "EXTRA_PERMISSION"

        private const val EXTRA_REQUEST_ACTIVATE = "EXTRA_REQUEST_ACTIVATE"

        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"

        /**
         * Only card and mixpanelData may be null. The permission and activation request getters
         * below use !!, so passing a bundle without them makes those getters throw.
         */
        fun newInstance(
            card: CardCollection?,
            permissionActivation: PermissionActivation,
            activationRequest: PrepaidActivationRequest,
            mixpanelData: PrepaidMixpanelData?
        ): PrepaidMenuActivationFragment {

            val fragment = PrepaidMenuActivationFragment()

            val b = Bundle()
            b.putParcelable(EXTRA_CARD, card)
            b.putParcelable(EXTRA_PERMISSION, permissionActivation)
            b.putParcelable(EXTRA_REQUEST_ACTIVATE, activationRequest)
            b.putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
            fragment.arguments = b

            return fragment
        }
    }

    /**
     * arguments!! throws if the fragment was created without an arguments bundle, so instances
     * should come from newInstance.
     */
    private val cardCollection: CardCollection?
        get() = arguments!!.getParcelable(EXTRA_CARD)

    private val permission: PermissionActivation
        get() = arguments!!.getParcelable<PermissionActivation>(EXTRA_PERMISSION)!!

    /**
     * The hard cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    private val mixpanelData: PrepaidMixpanelData?
        get() = arguments!!.getParcelable(EXTRA_MIXPANEL_DATA)

    private val activationRequest: PrepaidActivationRequest
        get() = arguments!!.getParcelable<PrepaidActivationRequest>(EXTRA_REQUEST_ACTIVATE)!!

    @BindView(R.id.recyclerViewMenu)
    lateinit var recyclerViewMenu: DtacRecyclerView

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    lateinit var adapter: MenuAdapter

    @Inject
    lateinit var epinPresenter: EPinPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    private val phoneNumber: String?
        get() {

            // A NORMAL_SIM request takes the number from the scanned card. Any other SIM type
            // takes it from the activation request. The result is null when the chosen source or
            // its number is missing.
            val phone: String? = if (activationRequest.simType == "NORMAL_SIM") {
                cardCollection?.subscriberNumber?.toPhoneNumber()
            } else {
                activationRequest.subscribeNumber?.toPhoneNumber()
            }

            return phone
        }

    private val phoneLabel: String
        get() = getString(R.string.lbl_subscriber_number) + " : " + phoneNumber

    override fun getScreenName(): String = "Prepaid: Activation Menu"

    /**
     * The branch is picked by exact string match on the menu name. A name outside these cases
     * starts nothing, but the host activity is still finished below.
     */
    override fun onClickMenu(menuName: String) {

        val phone = phoneNumber

        when (menuName) {
            "RECTIFY" -> {
                // Rectify
                startActivity(RectifyIntentFactory().createIntent(prepaidActivity))
            }

            "PREPAID_RE_REGISTRATION" -> {
                // Re-register Product
                startActivity(UpdatePrepaidIntentFactory().createIntent(prepaidActivity))
            }

            "M_STV" -> {
                // Data STV / Voice STV
                val intent = StvIntentFactory().createStvIntent(prepaidActivity)
                // The phone is read once above, so every branch uses the same formatted number.
                intent.putExtra("EXTRA_PHONE_NUMBER", phone)
                startActivity(intent)
                trackEvent("Complete(Register -> Activate -> STV)")
            }

            "M_TOPUP" -> {
                // Top Up
                val intent = TopUpIntentFactory().createTopUpIntent(prepaidActivity)
                intent.putExtra("EXTRA_PHONE_NUMBER", phone)
                startActivity(intent)
                trackEvent("Complete(Register -> Activate -> Top Up)")
            }

            "M_CHNG_PRE_PACK" -> {
                //Change Main Package
                val intent = Intent(context, ChangeMainPackActivity::class.java)
                intent.putExtra(
                    "EXTRA_SUBSCRIBER_NUMBER",
                    phone
                )
                // A missing card sends an empty ID number, while the ID type is sent as null.
                intent.putExtra("EXTRA_ID_CARD_NUMBER", cardCollection?.identityNumber ?: "")
                intent.putExtra("EXTRA_ID_TYPE", cardCollection?.identityType)
                intent.putExtra("EXTRA_FROM_PREPAID", true)
                startActivity(intent)
            }

            "PRE2POST" -> {
                // Prepaid to Postpaid
                val intent = Pre2PostIntentFactory().createIntent(prepaidActivity)
                startActivity(intent)
            }

            "E-PIN" -> {
                // E-Pin
                epinPresenter.loadEPinList()
            }
        }

        // This runs after every branch, including E-PIN, where only a presenter call has been made
        // at this point.
        prepaidActivity.finish()
    }

    override fun showEPinList(list: List<Int>?) {
        // Show E-PIN
        val intent = Intent(context, EPinActivity::class.java)
        // The presenter's list is passed on as an integer array-list extra. A null list is allowed
        // by the nullable cast.
        intent.putIntegerArrayListExtra("EXTRA_EPIN", list as ArrayList<Int>?)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before the presenters are used in the next two lines and
        // before onCreateView binds the views.
        Injector.get(activity, PrepaidView::class.java).showMenuActivation(this)
        epinPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_prepaid_fragment_menu_activation, container, false)
        ButterKnife.bind(this, view)

        // The label reads the arguments, so they must be set before the view is created.
        tvPhoneNumber.text = phoneLabel

        // Turns off the toolbar's navigation, so leaving this screen goes through the menu or the
        // go-home button.
        prepaidActivity.disableToolbarNavigation()

        setupRecyclerView()

        return view
    }

    /**
     * The presenters are detached before super.onDestroy, so they stop calling into a destroyed
     * fragment.
     */
    override fun onDestroy() {
        epinPresenter.detachView()
        mixpanelTrackerPresenter.detachView()
        super.onDestroy()
    }

    /**
     * The decoration takes its orientation from the vertical layout manager so its spacing matches
     * the list direction.
     */
    private fun setupRecyclerView() {

        val layoutManager = LinearLayoutManager(prepaidActivity, LinearLayoutManager.VERTICAL, false)
        recyclerViewMenu.addItemDecoration(
            GridSpacingDecoration(
                recyclerViewMenu.context,
                layoutManager.orientation
            )
        )
        adapter = MenuAdapter()
        recyclerViewMenu.adapter = adapter
        // The callback is registered before the menus are set, so taps on any shown item reach
        // onClickMenu.
        adapter.setCallback(this)
        // The menu items come straight from the permission's permissions list.
        adapter.setMenus(permission.permissions)
        adapter.notifyDataSetChanged()
    }

    @OnClick(R.id.buttonGoHome)
    fun onClickButtonGoHome() {
        // Tracks the activation as complete without a follow-up action, then closes the activity.
        trackEvent("Complete(Register -> Activate)")
        prepaidActivity.finish()
    }

    fun trackEvent(action: String?) {
        // A null action is sent as an empty string. When there is no mixpanel data, all four
        // detail fields are sent as null.
        mixpanelTrackerPresenter.trackEvent(
            action.orEmpty(),
            mixpanelData?.let { it.simType },
            mixpanelData?.let { it.subscribeNumber },
            mixpanelData?.let { it.idCaptureType },
            mixpanelData?.let { it.msisdnPower }
        )
    }
}
