/*
 * Runs the change-SIM form, where the user enters a phone number and picks a reason, and then
 * chooses the next screen. Reasons come from a ChangeSimReason that newInstance puts in the
 * arguments. The picker shows their descriptions and writes the chosen one back into the reason
 * label. Next maps that text back to a code and sends a verify request through an activity-scoped
 * view model. A SUCCESS result starts the presenter's card type fetch, whose callback stores the
 * type on the activity and opens the card reader screen if a reader is connected, otherwise the ID
 * form.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReasonCollection
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRegisterCardType
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimGetRegisterCardTypePresenter
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.changesim.camera.ChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ChangeSimFormFragment : BaseFragment(), ReasonListDialog.SimChoiceListener, ChangeSimGetRegisterCardTypePresenter.View {

    @Inject lateinit var cardReaderService: CardReader
    @Inject lateinit var verifyReasonFactory: VerifyReasonFactory
    @Inject lateinit var changeSimGetRegisterCardTypePresenter: ChangeSimGetRegisterCardTypePresenter
    private lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel

    override fun getScreenName() = "Change SIM : FORM"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentFinder.find(activity, ChangeSimView::class.java).showConfirm(this)
        // The injected presenter must already be set here, since reading a lateinit before it is
        // assigned throws. Attaching this view is what routes fetched card types back into
        // showRegisterCardType.
        changeSimGetRegisterCardTypePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_sim_lyt_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        val field = requireView().findViewById<DtacClearableEditText>(ViewIds.edtPhoneNumber)
        field.addTextChangedListener(PhoneNumberFormatter2(field))
        requireView().findViewById<DtacFontTextView>(ViewIds.tvReason)
            .setOnClickListener { showReasonPicker() }
        requireView().findViewById<DtacFontButton>(ViewIds.btnNext)
            .setOnClickListener { onClickNext() }
    }

    fun setupViewModel() {
        // The model is scoped to the activity, so other screens of the same activity share this
        // instance and its last values. reset runs before observe because LiveData hands a new
        // observer its latest value at once.
        verifyReasonViewModel = ViewModelProviders.of(changeSimActivity, verifyReasonFactory).get(ChangeSimVerifyReasonViewModel::class.java)
        verifyReasonViewModel.reset()
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view does not stack a second one.
        verifyReasonViewModel.verifyReasonResult.observe(
            viewLifecycleOwner,
            verifyReasonObserver
        )
    }

    /**
     * Once the number, ID and reason are accepted, the card type the number was registered with is
     * fetched for it. A refused or cleared check fetches nothing.
     */
    private val verifyReasonObserver = Observer<Resource<ChangeSimResponseVerifyReason>> { result ->
        if (result?.status == StatusResource.SUCCESS) {
            // The number is read from the view model's current request, not from the screen. If no
            // request is held or it has no subscriber number, nothing is fetched.
            verifyReasonViewModel.verifyReasonRequest.value?.subscriberNumber
                ?.let { changeSimGetRegisterCardTypePresenter.fetchRegisterCardType(it) }
        }
    }

    override fun showRegisterCardType(result: ChangeSimRegisterCardType) {
        changeSimActivity.changeSimSaveViewModel.setRegisterCardType(result.cardType.toString())
        navigateAfterCardCheck()
    }

    /**
     * Rebuilt from the arguments on every read, with null entries dropped. It is null when there
     * are no arguments or no parcelable under the key.
     */
    val reasonCollections : Array<ChangeSimReasonCollection>?
        get() = arguments?.getParcelable<ChangeSimReason>("EXTRA_REASON_CHANGE_SIM")?.reasonChangeSim?.filterNotNull()?.toTypedArray()

    /**
     * The cast throws if the fragment is detached or hosted by any other activity.
     */
    val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    /**
     * This is the ReasonListDialog.SimChoiceListener callback. onClickNext later maps this label
     * text back to a reason code.
     */
    override fun onReasonSelected(reason: String) {
        requireView().findViewById<DtacFontTextView>(ViewIds.tvReason).text = reason
    }

    /**
     * A connected card reader leads to ReadCardFragment, otherwise to the manual ID form. Both go
     * on the back stack, so Back returns to this form.
     */
    fun navigateAfterCardCheck() {
        if (cardReaderService.isConnected()) {
            showOfferFragment()
        } else {
            showIdFormFragment()
        }
    }

    fun onClickNext() {
        // The field shows the number as reformatted by the text watcher, so the text goes through
        // NumberFormatter.unformat first.
        val phoneNumber                                         = NumberFormatter.unformat(requireView().findViewById<DtacClearableEditText>(ViewIds.edtPhoneNumber).text.toString())
        val selectedReasonText                                  = requireView().findViewById<DtacFontTextView>(ViewIds.tvReason).text.toString()
        // The code is found by matching descriptions, e.g. label "Lost" and entry (description
        // "Lost", code "01") give "01". Duplicate descriptions resolve to the first entry, and an
        // unmatched or unpicked label gives "".
        val selectedReason                                      = reasonCollections?.firstOrNull { it.description == selectedReasonText }?.code ?: ""
        val changeSimRequestVerifyReason: ChangeSimRequestVerifyReason = ChangeSimRequestVerifyReason(
            phoneNumber,
            "",
            selectedReason
        )
        verifyReasonViewModel.verifyReason(changeSimRequestVerifyReason)
    }

    fun showOfferFragment() {
        changeSimActivity.showFragmentWithBackStack(ReadCardFragment.newInstance())
    }

    fun showIdFormFragment() {
        changeSimActivity.showFragmentWithBackStack(ChangeSimIdFormFragment.newInstance())
    }

    fun showReasonPicker() {
        val reasons = reasonCollections?.map { it.description }?.filterNotNull()?.toTypedArray()
        val reasonListDialog: ReasonListDialog = ReasonListDialog.newInstance(reasons, R.string.st_select_reason_to_change_sim)
        // The target is this fragment, so the dialog's choice can come back through
        // onReasonSelected.
        reasonListDialog.setTargetFragment(this, 0)
        // The dialog is not shown while the fragment has no fragment manager.
        fragmentManager?.let { reasonListDialog.show(it, null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FACTORY {
        fun newInstance(reasonChangeSim: ChangeSimReason): ChangeSimFormFragment {
            val changeSimFormFragment = ChangeSimFormFragment()
            val bundle = Bundle()
            // The key must match the one reasonCollections reads.
            bundle.putParcelable("EXTRA_REASON_CHANGE_SIM", reasonChangeSim)
            changeSimFormFragment.arguments = bundle
            return changeSimFormFragment
        }
    }
}
