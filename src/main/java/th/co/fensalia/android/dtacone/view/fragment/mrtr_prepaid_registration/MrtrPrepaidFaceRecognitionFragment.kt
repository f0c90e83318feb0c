/*
 * Shows the ID-card face and the customer photo side by side, asks the face-recognition view model
 * to compare them for the SIM's ICCID, and reacts to the result that the view model publishes as
 * LiveData. onCompared writes the response, the match flag and the attempt count to the
 * registration activity's view model, which the payment or summary step then reads. resultHandled
 * is kept across state saves and marks whether the current result was already counted. Because of
 * it, a result redelivered to a recreated view neither adds an attempt nor navigates again.
 * Injection in onAttach must come before onCreate, which reads the injected factory.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import unnamed.BaseFragment
import unnamed.BitmapUtil
import unnamed.FaceRecognitionViewModelFactory
import unnamed.Injector
import unnamed.MrtrPrepaidPaymentFragment
import unnamed.MrtrPrepaidRegistrationView

/**
 * The face check of an MRTR prepaid registration: the customer's photo ("compare.jpg") is compared
 * with the photo on the ID card ("face.jpg") by the face-recognition service. A match goes on to
 * payment (when one is due) or the summary. A failed match may be retried with a new photo until
 * the configured attempts (faceRecognitionByPass) are used; after that the retailer accepts the
 * customer himself (manual KYC) and the flow goes on.
 */
class MrtrPrepaidFaceRecognitionFragment : BaseFragment(), FaceRecognitionViewModel.ViewContract {

    /**
     * Set by the component call in onAttach and read in onCreate, so nothing may use it before
     * attachment.
     */
    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var bitmapUtil: BitmapUtil

    private lateinit var faceRecognitionViewModel: FaceRecognitionViewModel

    /**
     * False until a SUCCESS response with data has been processed once. It is saved in
     * onSaveInstanceState and restored in onCreate, so a rebuilt fragment does not count the same
     * result again.
     */
    private var resultHandled = false

    private val registrationActivity: MrtrPrepaidRegistrationActivity
        get() = activity as MrtrPrepaidRegistrationActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), MrtrPrepaidRegistrationView::class.java).showFaceRecognition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultHandled = savedInstanceState?.getBoolean(KEY_RESULT_HANDLED) ?: false
        faceRecognitionViewModel = ViewModelProviders.of(this, faceRecognitionViewModelFactory)
            .get(FaceRecognitionViewModel::class.java)
        // Registers this fragment as the ViewModel's ViewContract; doing it in onCreate ties it to
        // the fragment instance rather than to each view.
        faceRecognitionViewModel.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RESULT_HANDLED, resultHandled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtr_prepaid_face_recognition, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPhoto(view.findViewById(R.id.ivIdCardFace), ID_CARD_FACE)
        showPhoto(view.findViewById(R.id.ivCustomerFace), CUSTOMER_FACE)
        // Next stays hidden unless onCompared finds the attempts used up, because a first-time
        // match navigates by itself.
        view.findViewById<Button>(R.id.btnFaceNext).visibility = View.GONE
        view.findViewById<Button>(R.id.btnFaceNext).setOnClickListener { goOn() }
        // Retry leaves through the activity's back handling instead of starting a new comparison
        // here.
        view.findViewById<Button>(R.id.btnFaceRetry).setOnClickListener { requireActivity().onBackPressed() }
        faceRecognitionViewModel.faceRecognitionResult.observe(viewLifecycleOwner) { onResult(it) }
        // Only a first creation sends a request; on a restore, the observer above picks up
        // whatever result the LiveData holds, if any.
        if (savedInstanceState == null) {
            faceRecognitionViewModel.mrtrFaceRecognition(
                idCardImageName = ID_CARD_FACE,
                customerImageName = CUSTOMER_FACE,
                simNumber = registrationActivity.viewModel.getIccid()
            )
        }
    }

    private fun showPhoto(view: ImageView, imageName: String) {
        val file = bitmapUtil.getImage(imageName)
        // A missing file leaves the ImageView as the layout drew it; if the file exists but cannot
        // be decoded, decodeFile returns null and the view is cleared.
        if (file.exists()) view.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
    }

    private fun onResult(resource: Resource<FaceRecResponse>?) {
        // A null resource and every status other than LOADING and SUCCESS only hide the loading
        // indicator, and a SUCCESS without data does nothing more.
        when (resource?.status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.SUCCESS -> {
                hideLoading()
                resource.data?.let { onCompared(it) }
            }
            else -> hideLoading()
        }
    }

    private fun onCompared(response: FaceRecResponse) {
        val viewModel = registrationActivity.viewModel
        viewModel.setCompareResponse(response)
        val matched = response.status == MATCHED
        viewModel.setFaceMatched(matched)
        // Example: getFaceCompareCount() is 1 and this result is new, so attempts becomes 2 and is
        // stored. If the same result reaches a recreated view, resultHandled is true and attempts
        // reads 2 + 0 = 2 without writing.
        val fresh = !resultHandled
        resultHandled = true
        val attempts = viewModel.getFaceCompareCount() + if (fresh) 1 else 0
        if (fresh) viewModel.setFaceCompareCount(attempts)
        val resultView = requireView().findViewById<TextView>(R.id.tvFaceResult)
        val nextButton = requireView().findViewById<Button>(R.id.btnFaceNext)
        // A match wins even on the last attempt. With a limit of 2, attempts at 2 and no match,
        // manual acceptance is set and Next is shown. With attempts at 1, only the message
        // changes.
        when {
            matched -> {
                resultView.text = getString(R.string.face_found)
                // Navigates only on first handling, so a redelivered match does not push the next
                // screen again.
                if (fresh) goOn()
            }
            attempts >= attemptLimit() -> {
                // No attempt left: the retailer vouches for the customer.
                viewModel.setManualAccepted(true)
                resultView.text = response.displayMessage ?: getString(R.string.face_not_match)
                nextButton.visibility = View.VISIBLE
            }
            else -> resultView.text = response.displayMessage ?: getString(R.string.face_not_match)
        }
    }

    /**
     * Takes maxAttempts from the prepaid config's faceRecognitionByPass. If the config, that
     * setting or its value is null, the face-recognition view model's maxImageSize is the limit
     * instead.
     */
    private fun attemptLimit(): Int =
        registrationActivity.viewModel.getPrepaidConfig()?.faceRecognitionByPass?.maxAttempts
            ?: faceRecognitionViewModel.maxImageSize

    private fun goOn() {
        // Payment comes next only when the registration view model says it is required; otherwise
        // the summary follows directly.
        val fragment = if (registrationActivity.viewModel.isPaymentRequired) MrtrPrepaidPaymentFragment.newInstance()
            else MrtrPrepaidSummaryFragment.newInstance()
        registrationActivity.replaceFragmentWithBackStack(fragment, null)
    }

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Face recognition"

    companion object {
        private const val ID_CARD_FACE = "face.jpg"
        private const val CUSTOMER_FACE = "compare.jpg"
        /** The face-recognition service's code for two photos of the same person. */
        private const val MATCHED = "00"
        private const val KEY_RESULT_HANDLED = "result_handled"

        /**
         * The arguments Bundle is empty and this fragment reads nothing from it.
         */
        fun newInstance(): MrtrPrepaidFaceRecognitionFragment =
            MrtrPrepaidFaceRecognitionFragment().apply { arguments = Bundle() }
    }
}
