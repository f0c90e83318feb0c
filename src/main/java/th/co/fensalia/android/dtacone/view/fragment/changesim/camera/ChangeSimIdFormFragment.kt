/*
 * Collects a customer ID number and a consent checkbox during the SIM change flow, sends a
 * verify-reason request through an activity-scoped view model, and moves on to the card reader
 * screen when a result arrives. The view model is shared with the host activity, so the request it
 * already holds supplies the subscriber number and reason code, and this form only adds the typed
 * ID. Pressing next validates the inputs and sends the request. The observer registered in
 * onCreate then pushes CardReaderFragment. A bus presenter is started and stopped with the
 * fragment's visibility and toggles the reset button through onSuccess and onFailure.
 */
package th.co.fensalia.android.dtacone.view.fragment.changesim.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.BusPresenter.BusView
import unnamed.CardReaderFragment
import unnamed.CardReaderService
import unnamed.ChangeSimView
import unnamed.ChangeSimSaveViewModel
import unnamed.Injector
import unnamed.ResourceSuccessListener
import unnamed.SmartCardFragment
import unnamed.StringValidator
import unnamed.VerifyReasonFactory
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.formatPhoneNumber
import unnamed.getTrimmedText

class ChangeSimIdFormFragment : BaseFragment(), BusView, DrawableClickListener {

    companion object {
        fun newInstance(): ChangeSimIdFormFragment {
            return ChangeSimIdFormFragment()
        }
    }

    /**
     * These lateinit fields must be set before onCreate, which reads verifyReasonFactory. onAttach
     * hands this fragment to the component ahead of that.
     */
    @Inject
    internal lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    internal lateinit var cardReaderService: CardReaderService
    @Inject
    internal lateinit var verifyReasonFactory: VerifyReasonFactory

    private lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel

    /**
     * The activity is cast again on every access, so reading this before attach or after detach,
     * or under another host activity, throws.
     */
    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    private val changeSimService: ChangeSimSaveViewModel
        get() = changeSimActivity.changeSimSaveViewModel

    override fun getScreenName(): String = "Change Sim: Id Form"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be resolved before the observer is registered on its result
        // LiveData.
        initVerifyReasonViewModel()
        observeVerifyReasonLiveData()
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        // The presenter is shut down at each stop and restarted by start() in onStart.
        smartCardEventPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolving again with the same activity and factory hands back the same activity-scoped
        // instance that onCreate stored.
        initVerifyReasonViewModel()
        // The reset button starts enabled only when the card reader reports a connection.
        // onSuccess and onFailure change it later.
        setNextButtonEnabled(cardReaderService.isConnected())
        requireView().findViewById<DtacFontButton>(R.id.next).setOnClickListener { onNextClickStatic(it) }
        requireView().findViewById<DtacFontButton>(R.id.reset).setOnClickListener { onResetClickStatic(it) }
        changeSimService.setEnabled(false)

    }

    override fun onSuccess() {
        val nextBtn = view?.findViewById<DtacFontButton>(R.id.reset)
        nextBtn?.enableView()
    }

    /**
     * Every drawable click clears the ID field, whatever position is reported.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val textIDEditText =  requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard)
        textIDEditText.clearText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = Injector.getComponent(activity, ChangeSimView::class.java)
        component.attachIdFormFragment(this)
        // The component call comes first, so the injected presenter exists before this fragment is
        // attached as its view.
        smartCardEventPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_sim_id_form_layout, container, false)
    }

    private fun showCardReaderScreen() {
        val fragment = CardReaderFragment.newInstance()
        changeSimActivity.showFragmentWithBackStack(fragment)
    }

    /**
     * Nothing is sent when validation fails or when the shared view model holds no current
     * request.
     */
    fun onClickNext() {
        if (!validateInputs()) return
        verifyReasonViewModel.verifyReasonRequest.value?.let { model ->
            val customerRef = model.subscriberNumber.orEmpty().formatPhoneNumber()
            val id = requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).getTrimmedText()
            val updatedModel = ChangeSimRequestVerifyReason(customerRef, id, model.reasonCode)
            verifyReasonViewModel.verifyReason(updatedModel)
        }
    }

    private fun observeVerifyReasonLiveData() {
        // A non-null value passed to the callback replaces this form with the card reader screen
        // on the back stack. The observer stays bound to this fragment's lifecycle.
        verifyReasonViewModel.verifyReasonResult.observe(this, ResourceSuccessListener<ChangeSimResponseVerifyReason>().createObserver { if (it != null) showCardReaderScreen() })
    }

    private fun initVerifyReasonViewModel() {
        verifyReasonViewModel = ViewModelProviders.of(changeSimActivity, verifyReasonFactory)[ChangeSimVerifyReasonViewModel::class.java]
    }

    private fun setNextButtonEnabled(isEnabled: Boolean) {
        // This toggles the reset button, which is the same view that onSuccess and onFailure
        // change.
        requireView().findViewById<DtacFontButton>(R.id.reset).isEnabled = isEnabled
    }

    private fun openSmartCardScreen() {
        val fragment = SmartCardFragment.newInstance()
        changeSimActivity.showFragmentWithBackStack(fragment)
    }

    private fun onNextClickStatic(view: View) {
        onClickNext()
    }

    private fun onResetClickStatic(view: View) {
        openSmartCardScreen()
    }

    override fun onFailure() {
        val nextBtn = view?.findViewById<DtacFontButton>(R.id.reset)
        nextBtn?.disableView()
    }

    /**
     * The checks run in order, and only the first failure is shown. With a bad ID and an unticked
     * box, only the ID error appears.
     */
    private fun validateInputs(): Boolean {
        val textIDEditText = requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard)
        val valid = StringValidator.isValidIdCard(textIDEditText.getTrimmedText())
        if (!valid) {
            showMessageRes(R.string.error_text_id)
            return false
        }
        val acceptCheckBox = requireView().findViewById<DtacCheckBox>(R.id.acceptCheckBox)
        if (!acceptCheckBox.isChecked) {
            showMessageRes(R.string.error_accept_check)
            return false
        }
        return true
    }
}
