/*
 * Lets the user pick a prepaid number from the list carried in the config, then moves on to
 * identity capture. The adapter and this fragment share one fragment-scoped
 * NumberSelectionViewModel. The fragment observes the view model's numberSelection; a response
 * with a number builds a new config holding that number, updates the tracking data, and replaces
 * the screen with the smart card or camera fragment. setupRecyclerView must run before
 * observeViewModel because it creates the view model.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.NumberSelectionResponse
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment
import unnamed.BaseFragment
import unnamed.BottomSpacingDecoration
import unnamed.CardReaderService
import unnamed.Injector
import unnamed.NumberSelectionAdapter
import unnamed.NumberSelectionViewModel
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.toPhoneNumber

class PrepaidNumberSelectionFragment : BaseFragment(), PrepaidMixpanelTrackerPresenter.View2 {

    companion object Factory {

        private const val EXTRA_NATIONWIDE = "EXTRA_NATIONWIDE"

        private const val EXTRA_MIXPANEL = "EXTRA_MIXPANEL"

        fun newInstance(
            configWithNationWide: PrepaidConfig,
            mixpanel: PrepaidMixpanelData?
        ): PrepaidNumberSelectionFragment {

            val fragment = PrepaidNumberSelectionFragment()

            val b = Bundle()
            b.putParcelable(EXTRA_MIXPANEL, mixpanel)
            b.putParcelable(EXTRA_NATIONWIDE, configWithNationWide)
            fragment.arguments = b

            return fragment
        }
    }

    /**
     * The safe cast returns null when the host is not a PrepaidActivity, and both navigate methods
     * then do nothing.
     */
    private val prepaidActivity: PrepaidActivity?
        get() = activity as? PrepaidActivity

    /**
     * requireArguments throws if no arguments bundle was set. The trailing !! throws if the config
     * was not stored under EXTRA_NATIONWIDE.
     */
    private val config: PrepaidConfig
        get() = requireArguments().getParcelable<PrepaidConfig>(EXTRA_NATIONWIDE)!!

    private val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable(EXTRA_MIXPANEL)

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var cardReaderService: CardReaderService

    lateinit var numberSelectionAdapter: NumberSelectionAdapter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    lateinit var viewModel: NumberSelectionViewModel

    override fun getScreenName(): String = "Prepaid: Number Selection"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, PrepaidView::class.java).showNumberSelection(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.layout_prepaid_fragment_number_selection, container, false)
        ButterKnife.bind(this, view)

        setupRecyclerView()
        observeViewModel()

        return view
    }

    override fun onDestroy() {
        mixpanelTrackerPresenter.detachView()
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        // ViewModelProviders.of(this) scopes the view model to this fragment. The adapter gets the
        // same instance, so selections it makes reach the observer below.
        viewModel = ViewModelProviders.of(this).get(NumberSelectionViewModel::class.java)

        numberSelectionAdapter = NumberSelectionAdapter(viewModel)
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(BottomSpacingDecoration())

            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            adapter = numberSelectionAdapter

            // A missing nation-wide collection passes null to setNumbers.
            numberSelectionAdapter.setNumbers(config.nationWideCollection?.numberSelection)
        }
    }

    private fun observeViewModel() {
        viewModel
            .numberSelection
            .observe(viewLifecycleOwner, createResponseObserver())
    }

    private fun createResponseObserver(): Observer<NumberSelectionResponse?> {
        // Responses that are null or carry no number are ignored. This includes the reset emitted
        // at the end of this block.
        return Observer { response: NumberSelectionResponse? ->
            if (response?.number != null) {

                val cardCollection: NationWideCollection? = config.nationWideCollection

                // Copies the SIM fields from the current collection but takes the chosen number,
                // and passes an empty list in place of the number-selection list.
                val prepaidCardCollection = NationWideCollection(
                    response.number,
                    cardCollection?.simCardNumber,
                    cardCollection?.companyCode,
                    cardCollection?.simType,
                    emptyList(),
                    cardCollection?.autoAssignNumberMessage
                )

                // Every field except the collection is copied unchanged from the current config.
                val configWithNationWide: PrepaidConfig = PrepaidConfig(
                    prepaidCardCollection,
                    config.updatePrepaidOptionalImage,
                    config.permissionActivation,
                    config.faceRecognitionByPass,
                    config.faceNotFoundCountBeforeManualAccept
                )

                // The tracking data, when present, records the formatted number and its
                // numberSummation before being passed to the next fragment.
                mixpanelData?.subscribeNumber = response.number.toPhoneNumber()
                mixpanelData?.msisdnPower = response.numberSummation

                // Chooses between reading the ID card with a card reader and photographing it.
                if (cardReaderService.isCardReaderAvailable()) {
                    navigateToSmartCard(configWithNationWide)
                } else {
                    // take photo
                    navigateToCamera(configWithNationWide)
                }

                // numberSummation is sent both as msisdnPower above and as the event's detail
                // type.
                mixpanelTrackerPresenter.trackEvent(
                    "Select MSISDN",
                    mixpanelData?.let { it.simType },
                    detailType = response.numberSummation
                )

                // Clearing the selection leaves null as the latest value, so when the observer is
                // attached again it gets null and does not navigate a second time.
                viewModel.setNumberSelection(null)
            }
        }
    }

    private fun navigateToSmartCard(configWithNationWide: PrepaidConfig) {
        // The next fragment goes on the back stack, so pressing back returns to this number list.
        prepaidActivity?.let {
            it.replaceFragmentWithBackStack(
                PrepaidSmartCardFragment.newInstance(
                    configWithNationWide,
                    mixpanelData
                )
            )
        }
    }

    private fun navigateToCamera(configWithNationWide: PrepaidConfig) {
        prepaidActivity?.let {
            it.replaceFragmentWithBackStack(
                PrepaidCameraFragment.newInstance(
                    configWithNationWide,
                    mixpanelData
                )
            )
        }
    }
}
