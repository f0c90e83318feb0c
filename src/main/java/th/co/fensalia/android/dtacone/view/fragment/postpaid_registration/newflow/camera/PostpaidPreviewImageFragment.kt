/*
 * Shows the captured ID card image and sends the user on to the next registration step. The
 * arguments bundle carries the config, the ID request and the mixpanel data, and the getters read
 * them back on every access. On view creation the fragment builds and observes the view model,
 * deletes the bitmaps named in the config, and loads "idcard.jpg" only when no preview is held
 * yet. Confirming opens the customer camera, a confirm dialog or the scan-SIM screen. Dismissing
 * the dialog goes to the summary, while cancelling it starts CameraActivity, and an OK result from
 * that activity moves on to PostpaidResultFragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel.LoadPreviewImageListener
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm.ConfirmListener
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidResultFragment
import unnamed.PostpaidScanSimFragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class PostpaidPreviewImageFragment : BaseFragment(), LoadPreviewImageListener, ConfirmListener<Void>,
        DeleteBitmapPresenter.DeleteBitmapView {

    @BindView(R.id.ivPreview)
    lateinit var ivPreview: AdjustableImageView
    @BindView(R.id.addPhoto)
    lateinit var addPhoto: RelativeLayout

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter
    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory
    lateinit var viewModel: LoadPreviewImageViewModel

    companion object Factory {
        /**
         * Stores the three arguments under the keys that the mixpanelData, postpaidConfig and
         * postpaidIdNumber getters read back, so the keys here and there must match.
         */
        fun create(postpaidConfig: PostpaidConfigResponse,
                   postpaidIdNumber: PostpaidValidateIdCardV2Request,
                   mixpanelData: PostpaidMixpanelData): PostpaidPreviewImageFragment {
            val bundle = Bundle().apply {
                putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
                putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
                putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            }
            return PostpaidPreviewImageFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Reads from arguments on every access, and the !! makes it throw when the arguments or the
     * key are missing.
     */
    val mixpanelData: PostpaidMixpanelData
        get() = arguments!!.getParcelable<PostpaidMixpanelData>("EXTRA_MIXPANEL_DATA")!!

    override fun getScreenName() = "Postpaid: Preview Image"

    /**
     * Only the first array is shown, and an empty vararg makes first() throw. Glide.with(this)
     * ties the request to this fragment's lifecycle.
     */
    fun loadImage(vararg image: ByteArray) {
        Glide.with(this)
                .load(image.first())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivPreview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, and before onCreateView, which uses both
        // injected fields.
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java)
                .inject(this)
        deleteOptionalPresenter.attachView(this)
    }

    override fun onDestroy() {
        // Releases the presenter before the fragment itself is torn down.
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_postpaid_preview_image, container, false)
        ButterKnife.bind(this, view)

        // setupViewModel must run before observeViewModel, because viewModel is lateinit and the
        // observer reads it.
        setupViewModel() // init viewModel
        observeViewModel() // observe data from viewModel
        // Runs each time the view is created, including when returning to this fragment.
        deleteOptionalPresenter.deleteBitmaps(postpaidConfig.imageNames)

        // The view model outlives the view, so an image that is already loaded is shown again from
        // LiveData instead of being reloaded.
        if (viewModel.previewImage.value == null) {
            viewModel.loadPreviewImage("idcard.jpg")
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 123 is the request code used in launchCamera. Any other code, or a result that is
            // not OK, is ignored.
            requestCode == 123 && resultCode == Activity.RESULT_OK -> {
                val fragment = PostpaidResultFragment.create(
                        postpaidConfig,
                        postpaidIdNumber,
                        mixpanelData,
                        isRetake = false,
                        cameraMethod = "PreviewImage",
                        cameraResolution = "200"
                )

                // Does nothing when the host is not a PostpaidRegistrationActivity.
                getRegistrationActivity()?.replaceFragmentWithTag(fragment, null)
            }
        }
    }

    fun getRegistrationActivity(): PostpaidRegistrationActivity? {
        return activity as? PostpaidRegistrationActivity
    }

    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    val postpaidIdNumber: PostpaidValidateIdCardV2Request
        get() = arguments!!.getParcelable<PostpaidValidateIdCardV2Request>("EXTRA_ID_NUMBER_DATA")!!

    fun openCustomerCamera() {
        PostpaidCustomerCameraFragment.newInstance(postpaidConfig, postpaidIdNumber,
                mixpanelData = mixpanelData).apply {
            getRegistrationActivity()?.replaceFragmentWithTag(this, null)
        }
    }

    fun openSummary() {
        PostpaidScanSimFragment.newInstance(postpaidConfig, postpaidIdNumber, mixpanelData).apply {
            getRegistrationActivity()?.replaceFragmentWithTag(this, null)
        }
    }

    @OnClick(R.id.btnConfirmPhoto)
    fun onClickConfirmPhoto() {
        // The cases are checked in order. For example, enabled = false opens the customer camera
        // whatever photoCount is. With enabled = true and photoCount = 3, the dialog opens with
        // request code 2. With enabled = true and photoCount = 0, the flow goes to the summary.
        val customerCameraDisabled = !postpaidConfig.cameraConfig.enabled
        val photoCount = postpaidConfig.photoCount
        when {
            customerCameraDisabled -> openCustomerCamera()
            photoCount > 0 -> showConfirmDialog(2)
            else -> openSummary()
        }
    }

    @OnClick(R.id.tvRetakePhoto)
    fun onClickRetakePhoto() {
        // Retaking is left to the activity's back handling.
        getRegistrationActivity()?.onBackPressed()
    }

    fun launchCamera() {
        // Throws if imageNames is empty. The chosen name is passed to CameraActivity under
        // EXTRA_IMAGE_NAME.
        val imageName = postpaidConfig.imageNames.first()
        val intent = Intent(context, CameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
        }
        startActivityForResult(intent, 123)
    }

    /**
     * Observe live data from [LoadPreviewImageViewModel.previewImage]
     */
    fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Null
        // values are skipped, and only the value's first component goes to loadImage.
        viewModel.previewImage.observe(viewLifecycleOwner, {
            if (it != null) {
                loadImage(it.first)
            }
        })
    }

    /**
     * The request code is ignored here and in onDialogCancelled, so the dialog's positive path
     * always opens the summary and its negative path always launches the camera.
     */
    override fun onDialogDismissed(requestCode: Int, result: Void?) {
        openSummary()
    }

    override fun onDialogCancelled(requestCode: Int) {
        launchCamera()
    }

    fun setupViewModel() {
        // The factory supplies the view model's dependencies. The instance is scoped to this
        // fragment, so later calls return the same one.
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory)
                .get(LoadPreviewImageViewModel::class.java)
        // Re-registers this fragment as listener on every view creation.
        viewModel.setListener(this)
    }

    fun showConfirmDialog(requestCode: Int) {
        val dialog = CustomDialogBoxConfirm
                .CustomDialogBoxConfirmBuilder()
                .setLayoutRes(R.layout.custom_dialog_box_confirm)
                .setTitle(R.string.postpaid_register_criminal_check_dialog)
                .setPositiveText(R.string.popup_types_check_btn_ok)
                .setNegativeText(R.string.offline_alert_cancel)
                .setCancelable(false)
                .build()

        // Lets the dialog call back onDialogDismissed or onDialogCancelled on this fragment with
        // the given request code.
        dialog.setTargetFragment(this, requestCode)
        // When the fragment has no fragment manager, the dialog is simply not shown.
        fragmentManager?.let {
            dialog.show(it, null)
        }
    }
}
