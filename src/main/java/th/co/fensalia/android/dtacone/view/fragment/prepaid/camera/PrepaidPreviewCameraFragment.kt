/*
 * Shows the captured ID card photo in a prepaid registration flow and decides where the user goes
 * next. The view model loads the stored "idcard.jpg" once, and its LiveData passes the first byte
 * array of each pair to Glide for the preview. When face recognition bypass is enabled, submitting
 * asks the merge presenter to combine the barcode and ID card images; otherwise it moves on to the
 * customer camera. Extra optional photos are taken in PureCameraActivity under request code 10,
 * and the result leads to the optional image screen. The argument getters read the Bundle on every
 * access, so the fragment must be created through newInstance.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.MergeImagePresenter
import unnamed.PrepaidMixpanelTrackerPresenter as MixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class PrepaidPreviewCameraFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener, MergeImagePresenter.MergeImageView,
    MixpanelTrackerPresenter.View2 {
    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.ivPreview)
    lateinit var ivPreview: AdjustableImageView

    @BindView(R.id.addPhoto)
    lateinit var addPhoto: RelativeLayout

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var mixpanelTrackerPresenter: MixpanelTrackerPresenter

    @Inject
    lateinit var concatPresenter: MergeImagePresenter

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    val cardId: String?
        get() = requireArguments().getString("EXTRA_CARD_ID")

    val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable("EXTRA_MIXPANEL_DATA")

    /**
     * newInstance always stores this key; reading it from a fragment built any other way throws
     * because of the !!.
     */
    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable<PrepaidConfig>("EXTRA_NATION_WIDE_DATA")!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10 is the request code used when opening PureCameraActivity
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera result must carry EXTRA_CARD_TYPE, or the !! throws here.
                val cardType: String = data.getStringExtra("EXTRA_CARD_TYPE")!!
                // Passes the photographed card type forward together with the config, tracking
                // data and card id unchanged.
                prepaidActivity.replaceFragmentWithBackStack(
                    PrepaidPreviewOptionalImageFragment.newInstance(
                        cardType,
                        prepaidConfig,
                        mixpanelData = mixpanelData,
                        cardId = cardId
                    )
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenters below are lateinit fields filled only by injection, so this call has to
        // come before attachView is used on them.
        DependencyInjector.from<PrepaidView>(activity, PrepaidView::class.java)
            .showPreviewCamera(this)
        // Both views attached here are released in onDestroy.
        concatPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun showErrorMessage(message: String) {
        DialogHelper().makeToast(prepaidActivity, message).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_pp_preview_camera, container, false)
        ButterKnife.bind(this, view)
        // Order matters: ButterKnife must bind addPhoto before updateButtonVisibility, and
        // viewModel must exist before observeImage reads it.
        setupViewModel()
        observeImage()
        updateButtonVisibility()
        return view
    }

    override fun onDestroy() {
        // Dispose before super.onDestroy so the presenters stop calling back into this fragment as
        // it goes away.
        concatPresenter.dispose()
        mixpanelTrackerPresenter.dispose()
        super.onDestroy()
    }

    @OnClick(R.id.retryPhoto)
    fun onRetryPhoto() {
        // Retry has no logic of its own and just leaves this screen through the activity's normal
        // back handling.
        requireActivity().onBackPressed()
    }

    @OnClick(R.id.submit)
    fun onSubmit() {
        val config: FaceRecognitionByPass? = prepaidConfig.faceRecognitionByPass
        if (config != null && config.isEnabled) {
            // The two file names are fixed, so they must match the names the earlier camera steps
            // saved under.
            concatPresenter.mergeAndUpload(
                "barcode.jpg",
                "idcard.jpg"
            )
        } else {
            openCustomerCamera()
        }
    }

    val optionalImages: List<String>
        get() = prepaidConfig.optionalImage?.images ?: emptyList()

    fun observeImage() {
        // The view model is scoped to the fragment and outlives its view, so when the view is
        // recreated a loaded image is reused instead of loaded again.
        if (viewModel.previewImage.value == null) {
            viewModel.loadImage("idcard.jpg")
        }
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreated views don't stack duplicate observers.
        viewModel.previewImage.observe(viewLifecycleOwner) { imagePair ->
            if (imagePair != null) {
                loadImage(imagePair.first)
            }
        }
    }

    // Opens the camera for the first optional image that has not been taken yet
    @OnClick(R.id.takeMorePhoto)
    fun takeMorePhoto() {
        // With no optional image config this stays null, and PureCameraActivity is started with a
        // null EXTRA_CARD_TYPE.
        val nonExistingImages: List<String>? =
            prepaidConfig.optionalImage?.images?.let { prepaidActivity.getNonExistingImageNames(it) }
        val cardType: String? = nonExistingImages?.firstOrNull()
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardType)
        startActivityForResult(intent, 10)
    }

    fun openCustomerCamera() {
        prepaidActivity.replaceFragmentWithBackStack(
            PrepaidCustomerCameraFragment.newInstance(
                prepaidConfig, mixpanelData, cardId
            )
        )
    }

    fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    val optionalImageCount: Int
        get() = prepaidActivity.countOptionalImages(prepaidConfig)

    fun updateButtonVisibility() {
        // Example: the config lists 3 optional images and the activity counts 1, so 1 < 3 and the
        // button is shown if bypass is enabled; with a count of 3 it is hidden.
        if (optionalImageCount < optionalImages.size) {
            val faceRecognitionByPass: FaceRecognitionByPass? = prepaidConfig.faceRecognitionByPass
            if (faceRecognitionByPass != null && faceRecognitionByPass.isEnabled) {
                addPhoto.makeVisible()
                return
            }
        }
        addPhoto.makeGone()
    }

    override fun getScreenName(): String {
        return "Prepaid : Preview photo id card"
    }

    /**
     * Only the first array is displayed; calling this with no arguments makes first() throw
     * NoSuchElementException.
     */
    fun loadImage(vararg bytes: ByteArray) {
        Glide.with(prepaidActivity)
            .load(bytes.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    /**
     * Opens the registration form, passing null as its second argument and carrying the config,
     * tracking data and card id forward.
     */
    override fun showSavedMessage() {
        prepaidActivity.replaceFragmentWithBackStack(
            PrepaidFormRegistrationFragment.newInstance(
                prepaidConfig,
                null,
                mixpanelData,
                cardId
            )
        )
    }

    companion object {
        /**
         * The Bundle keys must match the ones the getters above read; mixpanelData and cardId may
         * be null.
         */
        fun newInstance(
            nationWideCollection: PrepaidConfig,
            mixpanelData: PrepaidMixpanelData?,
            cardId: String?
        ): PrepaidPreviewCameraFragment {
            val fragment = PrepaidPreviewCameraFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putParcelable("EXTRA_NATION_WIDE_DATA", nationWideCollection)
            bundle.putString("EXTRA_CARD_ID", cardId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
