/*
 * Shows the pre-to-post summary from the activity's MrtrPre2PostViewModel and from the mailing
 * data in the arguments, and loads the telco consent on confirm. The consent comes back through a
 * fragment-scoped ConsentNonTelcoViewModel. Its consentResponse observer replaces this screen with
 * MrtrPre2PostConsentTelcoFragment, and its errors arrive through showErrors and showError as an
 * error dialog. removeImage shrinks the shared file-name list and redraws only the image count.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.MrtrPre2PostComponent

/**
 * The pre-to-post summary before the consents: the number moving to postpaid, the customer and
 * document, the chosen package, the bill address just entered and the documents attached. Confirm
 * loads the pre-to-post telco consent and opens it; a document removed on the slide-image screen
 * leaves the upload list here.
 */
class MrtrPre2PostSummaryFragment : BaseFragment(), ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    /**
     * Injected in onAttach, before onViewCreated builds the consent view model from it.
     */
    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    private lateinit var consentViewModel: ConsentNonTelcoViewModel

    /**
     * requireActivity throws once the fragment is detached, and the cast requires
     * MrtrPre2PostActivity as host.
     */
    private val parentActivity: MrtrPre2PostActivity
        get() = requireActivity() as MrtrPre2PostActivity

    /**
     * Read through the activity each time, so every step of the flow sees the same data.
     */
    private val viewModel: MrtrPre2PostViewModel
        get() = parentActivity.viewModel

    /**
     * Null when newInstance was given no mailing data.
     */
    private val mailingData: AddressMailingData?
        get() = arguments?.getParcelable(EXTRA_MAILING_DATA)

    override fun getScreenName(): String = "Mrtr Pre2Post : Summary"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_pre2post_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each summary instance gets its own consent view model.
        consentViewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
                .get(ConsentNonTelcoViewModel::class.java)
        consentViewModel.attachView(this)
        // Any non-null response opens the telco consent; null is ignored.
        consentViewModel.consentResponse.observe(viewLifecycleOwner) { response ->
            response?.let { openTelcoConsent(it) }
        }
        showSummary(view)
        view.findViewById<DtacFontButton>(R.id.btnSummaryConfirm).setOnClickListener {
            // Each tap starts a new load for the pre-to-post domain, and the observer above
            // handles the answer.
            consentViewModel.loadConsent(CONSENT_DOMAIN)
        }
    }

    private fun showSummary(view: View) {
        val card = viewModel.getIdCardInformation()
        val mailing = mailingData
        // The card's Thai full name wins. Without it the mailing names are joined, so first "A"
        // with a null last name gives "A". With neither, the name is an empty string.
        val customerName = card?.fullNameTh
                ?: listOfNotNull(mailing?.firstName, mailing?.lastName).joinToString(" ")
        // The registration package name comes first, then the package set's name; if both are null
        // an empty string is shown.
        val packageName = viewModel.getRegistrationPackage()?.name ?: viewModel.getPackageSet()?.packageName
        view.findViewById<DtacFontTextView>(R.id.tvSummarySubscriber).text =
                getString(R.string.mrtr_pre2post_summary_subscriber, viewModel.getMobileNumber().orEmpty())
        view.findViewById<DtacFontTextView>(R.id.tvSummaryCustomer).text =
                getString(R.string.mrtr_pre2post_summary_customer, customerName)
        view.findViewById<DtacFontTextView>(R.id.tvSummaryIdNumber).text =
                getString(R.string.mrtr_pre2post_summary_id_number, viewModel.getIdNumber().orEmpty())
        view.findViewById<DtacFontTextView>(R.id.tvSummaryPackage).text =
                getString(R.string.mrtr_pre2post_summary_package, packageName.orEmpty())
        view.findViewById<DtacFontTextView>(R.id.tvSummaryMailing).text = getString(
                R.string.mrtr_pre2post_summary_mailing,
                listOfNotNull(mailing?.addressNo, mailing?.subDistrict, mailing?.district, mailing?.province, mailing?.postcode)
                        .filter { it.isNotBlank() }
                        .joinToString(" ")
        )
        showImageCount(view)
    }

    private fun showImageCount(view: View) {
        // A null file list counts as 0.
        view.findViewById<DtacFontTextView>(R.id.tvSummaryImages).text =
                getString(R.string.mrtr_pre2post_summary_images, viewModel.getLocalFileNames()?.size ?: 0)
    }

    /** A document deleted on the slide-image screen (a child of this one) leaves the upload list. */
    fun removeImage(imageName: String) {
        (viewModel.getLocalFileNames() as? MutableList<String>)?.remove(imageName)
        // The name is removed only if the list is a MutableList; otherwise it is unchanged. The
        // count is then recounted from the list, and nothing is redrawn once the view is gone.
        view?.let { showImageCount(it) }
    }

    private fun openTelcoConsent(response: ConsentNonTelcoResponse) {
        // The class's simple name is used as the fragment tag.
        parentActivity.replaceFragment(
                MrtrPre2PostConsentTelcoFragment.newInstance(response),
                MrtrPre2PostConsentTelcoFragment::class.simpleName
        )
    }

    override fun showErrors(errors: ErrorCollection) {
        // Uses the description first, then the system message, and otherwise an empty string.
        showError(errors.desc ?: errors.systemMessage ?: "")
    }

    override fun showError(errorMsg: String) {
        ErrorDialog2(activity).run {
            setErrorMode()
            setMessage(errorMsg)
            show()
        }
    }

    companion object {
        private const val EXTRA_MAILING_DATA = "EXTRA_MAILING_DATA"
        /**
         * Domain sent with the consent request.
         */
        private const val CONSENT_DOMAIN = "PRE2POST"

        fun newInstance(mailingData: AddressMailingData?): MrtrPre2PostSummaryFragment {
            return MrtrPre2PostSummaryFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_MAILING_DATA, mailingData) }
            }
        }
    }
}
