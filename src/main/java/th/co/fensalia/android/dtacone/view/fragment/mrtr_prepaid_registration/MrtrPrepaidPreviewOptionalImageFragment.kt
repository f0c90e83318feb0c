package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel

import unnamed.BaseFragment
import unnamed.DrawableRequestOptions
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadImagePresenter
import unnamed.MrtrPrepaidPaymentFragment
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidValidateIdCardNumberViewModelFactory
import unnamed.StringUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone

/**
 * Previews the latest optional photo of the prepaid registration flow and lets the user retake it,
 * or take another photo until the configured count is reached. Confirming picks the next screen
 * from the registration activity's view model. As a LoadImagePresenter.View, it receives decoded
 * image bytes back from the presenter through showImage.
 */
class MrtrPrepaidPreviewOptionalImageFragment : BaseFragment(), LoadImagePresenter.View {

    @Inject
    lateinit var loadImagePresenter: LoadImagePresenter
    /**
     * Created in onCreate from the host activity's ViewModelProviders scope, so it is shared with
     * other fragments of that activity; if activity is null at that point it stays uninitialized
     * and onViewCreated throws.
     */
    private lateinit var mrtrPrepaidValidateIdCardNumberViewModel: MrtrPrepaidValidateIdCardNumberViewModel

    @Inject
    lateinit var mrtrPrepaidValidateIdCardNumberViewModelFactory: MrtrPrepaidValidateIdCardNumberViewModelFactory

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @BindView(R.id.ivPreview)
    lateinit var ivPreview: ImageView

    @BindView(R.id.btnTakeMorePhoto)
    lateinit var btnTakeMorePhoto: Button

    companion object {
        /**
         * Matched in onActivityResult to recognise results coming back from PureCameraActivity.
         */
        private const val REQUEST_CAMERA = 10
        fun newInstance(): MrtrPrepaidPreviewOptionalImageFragment {
            val args = Bundle()
            val fragment = MrtrPrepaidPreviewOptionalImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val optionalImageList: List<String>
        get() {
            // Re-read from the activity's prepaid config on every access; a missing config or
            // optional-image section gives an empty list.
            val prepaidConfig = requireRegistrationActivity().viewModel.getPrepaidConfig()
            return prepaidConfig?.optionalImage?.imageNames ?: emptyList()
        }

    // Name of the most recently captured optional image
    private val lastImageName: String
        get() {
            val imageNames = optionalImageList
            // Expects imageCount between 1 and the list size: with 3 captured images this reads
            // imageNames[2], while 0 images gives index -1 and throws.
            val currentImageIndex = imageCount - 1
            val currentImageName = imageNames[currentImageIndex]
            // Only the file-name part of the configured entry is returned, and onClickReTakePhoto
            // uses it both to delete the file and as the camera target.
            return StringUtils.extractFileName(currentImageName)
        }

    private val imageCount: Int
        get() = requireRegistrationActivity().getImageCount()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner so they stop with the view; the consent request
        // made in onClickConfirmPhoto reports its next screen through this event.
        mrtrPrepaidValidateIdCardNumberViewModel.navigateNextGoToConsentXSim.observe(viewLifecycleOwner, EventObserver {
            requireRegistrationActivity().showFragment(it.createFragment())
        })
        mrtrPrepaidValidateIdCardNumberViewModel.statusResource.observe(viewLifecycleOwner) {
            handleResourceStatus(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a successful capture that returns data reloads the preview; a missing
            // EXTRA_CARD_TYPE extra passes an empty path to the presenter. The button check
            // follows because imageCount may have grown.
            REQUEST_CAMERA -> if (resultCode == Activity.RESULT_OK && data != null) {
                loadImage(data.getStringExtra("EXTRA_CARD_TYPE") ?: "")
                updateTakeMoreButton()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is attached here and detached only in onDestroy, so it spans view
        // recreation.
        Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showPreviewOptionalImage(this)
        loadImagePresenter.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mrtrPrepaidValidateIdCardNumberViewModel = ViewModelProviders.of(
                it,
                mrtrPrepaidValidateIdCardNumberViewModelFactory
            ).get(MrtrPrepaidValidateIdCardNumberViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_preview_optional_image, container, false)
        ButterKnife.bind(this, view)
        // The first preview uses the card type held by the activity view model as the file path;
        // when it is null nothing is loaded.
        requireRegistrationActivity().viewModel.getCardType()?.let {
            loadImage(it)
        }
        // Nothing in this class shows the button again, so once hidden it stays hidden for this
        // view.
        updateTakeMoreButton()
        return view
    }

    override fun onDestroy() {
        loadImagePresenter.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @OnClick(R.id.btnNext)
    fun onClickConfirmPhoto() {
        val viewModel = requireRegistrationActivity().viewModel

        // Routing order: without card information go to the form; with a validated ID card request
        // consent using the card number (empty if absent), with the result arriving through
        // navigateNextGoToConsentXSim; otherwise go to payment if required, else to the summary.
        when {
            viewModel.hasCardInformation() -> {
                when {
                    viewModel.isIdCardValidated() -> {
                        val idNumber = viewModel.getIdCardInformation()?.idCardNumber.orEmpty()
                        mrtrPrepaidValidateIdCardNumberViewModel.requestConsentXSIM(idNumber, "01", true, true)
                    }
                    requireRegistrationActivity().viewModel.isPaymentRequired -> {
                        requireRegistrationActivity().showFragment(MrtrPrepaidPaymentFragment.newInstance())
                    }
                    else -> {
                        requireRegistrationActivity().showFragment(MrtrPrepaidSummaryFragment.newInstance())
                    }
                }
            }
            else -> requireRegistrationActivity().showFragment(MrtrPrepaidFormFragment.newInstance())
        }
    }

    @OnClick(R.id.btnReTakePhoto)
    fun onClickReTakePhoto() {
        // Read once so that the deleted file and the new capture use the same name.
        val lastImageName = lastImageName
        requireRegistrationActivity().deleteImage(lastImageName)
        openCamera(lastImageName)
    }

    @OnClick(R.id.btnTakeMorePhoto)
    fun onClickTakeMorePhoto() {
        val imageNames = requireRegistrationActivity().getImageNames(optionalImageList)
        // first() throws if getImageNames returns an empty list.
        val imageName = imageNames.first()
        openCamera(imageName)
    }

    private fun openCamera(imageName: String) {
        val intent = Intent(requireContext(), PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", imageName)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun updateTakeMoreButton() {
        // Example: with 3 configured names and 3 captured images, 3 >= 3 hides the button; an
        // empty config hides it at any count.
        if (imageCount >= optionalImageList.size) {
            btnTakeMorePhoto.makeGone()
        }
    }

    private fun loadImage(filePath: String) {
        loadImagePresenter.loadImage(filePath)
    }

    /**
     * Called by the presenter with the decoded bytes, which are drawn into ivPreview with the
     * default transition.
     */
    override fun showImage(byteArray: ByteArray) {
        ImageLoader.with(this)
            .load(byteArray)
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    override fun showErrorMessage(message: String) {

    }

    /**
     * The cast throws when the fragment is detached or hosted by a different activity, so every
     * caller needs an attached registration activity.
     */
    private fun MrtrPrepaidPreviewOptionalImageFragment.requireRegistrationActivity() =
        activity as MrtrPrepaidRegistrationActivity

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Preview optional image"

    /**
     * Null and any other status are ignored.
     */
    private fun handleResourceStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }
}
