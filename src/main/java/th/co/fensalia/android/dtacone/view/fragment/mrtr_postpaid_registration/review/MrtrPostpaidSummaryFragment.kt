package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView

/**
 * The MRTR postpaid registration's last check (J30): the number, the customer and where the bills
 * go, the payment and the receipt's address, as the earlier screens handed them on. Confirming
 * registers the SIM (MrtrPostpaidRegistrationViewModel.submitRegistration), which opens the
 * success screen. The photos are listed by a SlideImageFragment child, which removes one through
 * removeImage.
 */
class MrtrPostpaidSummaryFragment : BaseFragment() {

    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    private val receipt: AddressPaymentReceipt?
        get() = arguments?.getParcelable(EXTRA_RECEIPT)

    private val payment: PaymentReceiptData?
        get() = arguments?.getParcelable(EXTRA_PAYMENT)

    private val mailing: AddressMailingData?
        get() = arguments?.getParcelable(EXTRA_MAILING)

    override fun getScreenName(): String = "Postpaid Regis Mrtr: Summary"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showSummaryFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mrtr_postpaid_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = registrationActivity.viewModel
        // What the screens before handed on is kept for the registration request.
        payment?.let { viewModel.setPaymentReceiptData(it) }
        receipt?.let { viewModel.addressPaymentReceipt = it }
        mailing?.let { viewModel.setMailingData(it) }

        view.findViewById<TextView>(R.id.tvSummaryNumber).text =
            viewModel.getValidateSimBarcodeResponse()?.mobileNumber.orEmpty()
        view.findViewById<TextView>(R.id.tvSummaryCustomer).text =
            listOfNotNull(mailing?.firstName, mailing?.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.tvSummaryMailing).text = mailing?.let {
            listOfNotNull(it.addressNo, it.subDistrict, it.district, it.province, it.postcode).joinToString(" ")
        }.orEmpty()
        view.findViewById<TextView>(R.id.tvSummaryPayment).text = payment?.let {
            listOfNotNull(it.paymentChannel, it.creditCardAmount ?: it.cashChangeAmount).joinToString(" ")
        }.orEmpty()
        view.findViewById<TextView>(R.id.tvSummaryReceipt).text = receipt?.let {
            listOf(it.firstName, it.sureName, it.address, it.subdistrict, it.district, it.province, it.postCode)
                .filter { part -> part.isNotBlank() }.joinToString(" ")
        }.orEmpty()
        view.findViewById<Button>(R.id.btnSummaryConfirm).setOnClickListener { viewModel.submitRegistration() }
        // The number registered (and its SIM cut from the shop's stock): the success screen takes the summary's place.
        viewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver { event ->
            registrationActivity.replaceFragment(event.createFragment())
        })
    }

    /** A photo taken off the list is deleted and no longer sent with the registration. */
    fun removeImage(imageName: String) {
        registrationActivity.removeImage(imageName)
    }

    companion object {
        private const val EXTRA_RECEIPT = "EXTRA_ADDRESS_PAYMENT_RECEIPT"
        private const val EXTRA_PAYMENT = "EXTRA_PAYMENT_RECEIPT_DATA"
        private const val EXTRA_MAILING = "EXTRA_ADDRESS_MAILING_DATA"

        fun newInstance(
            addressPaymentReceipt: AddressPaymentReceipt? = null,
            paymentReceiptData: PaymentReceiptData? = null,
            addressMailingData: AddressMailingData? = null
        ): MrtrPostpaidSummaryFragment = MrtrPostpaidSummaryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_RECEIPT, addressPaymentReceipt)
                putParcelable(EXTRA_PAYMENT, paymentReceiptData)
                putParcelable(EXTRA_MAILING, addressMailingData)
            }
        }
    }
}
