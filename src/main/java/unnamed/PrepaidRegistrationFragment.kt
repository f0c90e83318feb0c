/*
 * Drives the prepaid registration step that takes a subscriber number and validates it before the
 * barcode scan. onAttach obtains the view model from the injected factory, and onViewCreated then
 * uses it in three ways. A number passed in arguments is filled in and validated once per
 * activity, guarded by the activity's completed flag. The next button validates manual input the
 * same way. An observer on the response shows or hides loading and moves to the scan fragment on
 * success.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.onlyDigits as unmask

class PrepaidRegistrationFragment : BaseFragment() {

    companion object {
        /**
         * A null or empty number skips the prefill path in onViewCreated.
         */
        fun newInstance(subscriberNumber: String?): PrepaidRegistrationFragment {
            val frag = PrepaidRegistrationFragment()
            val bundle = Bundle()
            bundle.putString("subscriberNumber", subscriberNumber)
            frag.arguments = bundle
            return frag
        }
    }

    @Inject
    lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory

    /**
     * This is assigned in onAttach, which runs before onViewCreated reads it.
     */
    lateinit var mrtrPrepaidViewModel: MrtrPrepaidRegistrationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.local_fragment_mrtr_prepaid_form_l, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subscriberNumber = getSubscriberNumber()
        if (subscriberNumber?.isNotEmpty() == true) {
            requireView().findViewById<DtacFontTextView>(R.id.label1).makeGone()

            // completed flow should prevent to apply view state
            if (getRegistrationActivity().completed.not()) {
                requireView().findViewById<DtacClearableEditText>(R.id.subscriberNumber).apply {
                    setText(subscriberNumber)

                    // The masked text is unmasked with onlyDigits and then reformatted before it
                    // is stored, the same steps the button handler uses.
                    mrtrPrepaidViewModel.setFamilySimPostpaidNumber(
                        PhoneNumberFormatter.format(text.toString().unmask())
                    )

                    mrtrPrepaidViewModel.validateFamilySimPostpaidNumber()
                }

                // Setting the flag on the activity means a recreated fragment does not fill in and
                // resubmit the number again.
                getRegistrationActivity().completed = true
            }
        }

        requireView().findViewById<DtacClearableEditText>(R.id.subscriberNumber).apply {
            // The mask is applied after any prefill, and it groups input as 3-3-4 digits, for
            // example 0812345678 shown as 081-234-5678.
            EditTextHelper.applyMask(this, "999-999-9999")
            requestFocus()
        }

        requireView().findViewById<DtacFontButton>(R.id.ButtonNextL).setOnClickListener {
            try {
                val msisdn = requireView().findViewById<DtacClearableEditText>(
                    R.id.subscriberNumber
                )
                    .text
                    .toString()
                    .unmask()

                // Only ValidatedRuleException is caught below. Any other exception from validation
                // or formatting escapes the click handler.
                PriceValidator().validate(msisdn)

                mrtrPrepaidViewModel.setFamilySimPostpaidNumber(
                    PhoneNumberFormatter.format(msisdn)
                )

                mrtrPrepaidViewModel.validateFamilySimPostpaidNumber()
            } catch (e: ValidatedRuleException) {
                // A failed rule shows its message resource, and the number is not submitted.
                showMessageRes(e.resId)
            }
        }

        // Observing with viewLifecycleOwner ties the observer to this view instance, so it is
        // removed when the view is destroyed. The inner block runs only when
        // getContentIfNotHandled returns non-null.
        mrtrPrepaidViewModel.familySimPostpaidNumberResponse.observe(viewLifecycleOwner, Observer { result ->
            result?.run {
                getContentIfNotHandled()?.apply {
                    when (status) {
                        StatusResource.LOADING -> {
                            showLoading()
                        }
                        StatusResource.SUCCESS -> {
                            hideLoading()
                            // Success adds the scan step to the back stack, so back returns to
                            // this form.
                            getRegistrationActivity().replaceFragmentWithBackStack(
                                MrtrPrepaidScanBarcodeFragment.create(), null
                            )
                        }
                        StatusResource.DISMISS -> {
                            hideLoading()
                        }
                        else -> {
                            // Any status not listed above just hides the loading indicator.
                            hideLoading()
                        }
                    }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.get(activity, MrtrPrepaidRegistrationView::class.java)
            .showRegistration(this)

        // The factory must already be set at this point, and the view model is scoped to this
        // fragment.
        mrtrPrepaidViewModel = ViewModelProviders.of(this, mrtrPrepaidRegistrationViewModelFactory)
            .get(MrtrPrepaidRegistrationViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String = javaClass.simpleName

    fun getRegistrationActivity(): MrtrPrepaidRegistrationActivity {
        // The cast throws if the fragment is hosted by any other activity.
        return activity as MrtrPrepaidRegistrationActivity
    }

    fun getSubscriberNumber(): String? = arguments?.getString("subscriberNumber")
}
