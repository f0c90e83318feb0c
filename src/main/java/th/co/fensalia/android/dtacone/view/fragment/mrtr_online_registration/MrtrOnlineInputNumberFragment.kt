/*
 * Collects a phone number and a sale code, checks each with a validator, and writes the results
 * into the registration view model owned by the host activity before starting mobile-registration
 * validation. The fragment holds no state of its own. It reads the activity's view model on each
 * access, so values stored here are shared with the other screens of that activity. Views are
 * bound in onCreateView, and onViewCreated then wires the click listener and two observers:
 * navigateNext swaps in the next fragment with a back-stack entry, and statusResource updates go
 * to handleStatus.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.NotEmptyStringValidator
import unnamed.PriceValidator

class MrtrOnlineInputNumberFragment : BaseFragment() {

    private lateinit var btnNext: DtacFontButton
    private lateinit var etPhoneNumber: DtacClearableEditText
    private lateinit var etSaleCode: DtacClearableEditText
    /**
     * The unchecked cast throws if the fragment is detached or hosted by a different activity, so
     * every viewModel access needs this host.
     */
    private val hostActivity: MrtrOnlineRegistrationActivity
        get() = activity as MrtrOnlineRegistrationActivity

    companion object

    private val viewModel: MrtrOnlineRegistrationViewModel
        get() = hostActivity.viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_online_input_number, container, false)
        bindViews(view)
        return view
    }

    override fun getScreenName(): String {
        return "Online Register : Input Number"
    }

    private fun bindViews(view: View) {
        btnNext = view.findViewById(R.id.btnNext)
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber)
        etSaleCode = view.findViewById(R.id.etSaleCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // event supplies both the fragment to show and its back-stack tag.
        viewModel.navigateNext.observe(viewLifecycleOwner, EventObserver {
            hostActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })
        viewModel.statusResource.observe(viewLifecycleOwner, ::onStatusChanged)
    }

    private fun bindClickListeners() {
        btnNext.setOnClickListener(::onNextClicked)
    }

    private fun onStatusChanged(it: StatusResource?) {
        handleStatus(it)
    }

    /**
     * Both validators run before any write, so a ValidatedRuleException leaves the view model
     * unchanged and shows the failing rule's message resource instead.
     */
    private fun onNextClicked(v: View) {
        try {
            val phoneNumber = etPhoneNumber.text.toString()
            PriceValidator().validate(phoneNumber)
            val saleCode = etSaleCode.text.toString()
            NotEmptyStringValidator().validate(saleCode)

            // The phone number is normalized and then encrypted. A null from encryption is stored
            // as an empty string, because storedSimNumber is non-null.
            viewModel.storedSimNumber = viewModel.encryptNullable(viewModel.normalizePhoneNumber(phoneNumber)) ?: ""
            // Uppercasing with Locale.US gives the same result on any device locale, e.g. "ab12"
            // becomes "AB12". The profile copy is written only when retailerProfile is non-null.
            viewModel.storedCode = saleCode.uppercase(Locale.US)
            viewModel.retailerProfile?.salesCode = saleCode.uppercase(Locale.US)
            // This call runs only after the stored values are set. Nothing it returns is used
            // here; the screen reacts only through the observers registered in onViewCreated.
            viewModel.validateMobileRegister()

        }catch (e : ValidatedRuleException){
            showMessageRes(e.resId)
        }

    }

    /**
     * Only LOADING and DISMISS trigger a base-fragment callback; null and every other status are
     * ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

}
