/*
 * A screen in postpaid registration where the customer's ID card number is typed in by hand.
 * Continue checks the number and a confirmation checkbox, then marks the registration as not read
 * from a smart card and asks the validation view model to check for an existing customer. The
 * smart-card presenter's onSuccess and onFailure callbacks enable or disable the switch to the
 * card-reader screen. Injection in onAttach must come before any presenter use, and initViewModel
 * must run before initView, which observes the view model's LiveData.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_mrtr_postpaid_input_idcard.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidationViewModel
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardReaderService
import unnamed.CheckBoxValidator
import unnamed.ConstantCodes
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.ViewModelFactory
import unnamed.clearText
import unnamed.getTrimmedText
import unnamed.normalizeNumber

class MrtrPostpaidValidationInputIdCardFragment : BaseFragment(), BusPresenter.BusView, View.OnClickListener, DrawableClickListener {

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Taken from the host activity's ViewModelStore, so it survives this fragment being replaced;
     * assigned in initViewModel only when the activity is non-null.
     */
    lateinit var viewModelPostpaidValidation: MrtrPostpaidValidationViewModel
    /**
     * The cast throws if the fragment is detached or hosted by another activity type, so read it
     * only while attached.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity
    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fills the @Inject fields; it must run before attachView because smartCardEventPresenter
        // is lateinit until then.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showValidationIdCardFragment(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun getScreenName(): String = MrtrPostpaidValidationInputIdCardFragment::class.java.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_input_idcard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the starting state from current reader availability; later onSuccess and onFailure
        // callbacks override it.
        setButtonsEnabled(cardReaderService.isAvailable())
        initViewModel()
        initView()
        setupIdCardListener()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both go to the card-reader screen through replaceFragment, not the back-stack
            // variant used for forward navigation.
            R.id.buttonSkip, R.id.linearLayoutReadSmartCard -> registrationActivity.replaceFragment(MrtrPostpaidValidationSmartCardFragment.newInstance())
        }
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        // Any drawable position clears the field.
        edtIdCard.clearText()
    }

    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        // Started on every onStart and torn down with onDestroy in onStop, so the presenter
        // restarts each time the screen becomes visible again.
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViewModel() {
        this.activity?.let {
            this.viewModelPostpaidValidation = ViewModelProvider(it.viewModelStore, factory).get(MrtrPostpaidValidationViewModel::class.java)
        }
    }

    private fun initView() {
        buttonContinue.setOnClickListener {
            try {
                // validate throws ValidatedRuleException on a bad number; also keeps the trimmed
                // text as idCard, and the number is checked before the checkbox, so its error
                // shows first when both fail.
                val idCard = edtIdCard.getTrimmedText().also { IdCardValidator().validate(it) }
                CheckBoxValidator().validate(checkBoxContinue)
                // Set before the request so registration state already reads as manual entry when
                // the check returns.
                registrationViewModel.code = ConstantCodes.FIRST_CODE
                registrationViewModel.isSmartCardRead = false
                viewModelPostpaidValidation.validateExistingCustomer(idCard.normalizeNumber())
            } catch (exception: ValidatedRuleException) {
                // The exception carries the string resource of the failed rule.
                showMessageRes(exception.resId)
            }
        }
        linearLayoutReadSmartCard.setOnClickListener(this)
        buttonSkip.setOnClickListener(this)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModelPostpaidValidation.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver {
            registrationActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })
        viewModelPostpaidValidation.statusLiveData.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
        })
    }

    private fun setupIdCardListener() {
        edtIdCard.setDrawableClickListener(this)
    }

    private fun handleStatus(statusResource: StatusResource?) {
        // null and any other status are ignored.
        when (statusResource) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    /**
     * Only the card-reader and skip paths are toggled; manual entry with Continue stays usable
     * without a reader.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        linearLayoutReadSmartCard.isEnabled = enabled
        buttonSkip.isEnabled = enabled
    }

    companion object {
        /**
         * Arguments are an empty Bundle.
         */
        fun newInstance(): MrtrPostpaidValidationInputIdCardFragment {
            val fragment = MrtrPostpaidValidationInputIdCardFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
