/*
 * Shows the photo saved under "idcard.jpg" and decides where the Pre2Post flow goes once the user
 * accepts it. On each view creation the fragment binds its views and gets a view model scoped to
 * itself. It deletes any bitmaps named in the config's imageOptionalsName and loads the image only
 * if the view model holds no preview yet. The observed bytes are drawn into ivPreview. On confirm,
 * faceRecognition.byPass and imageOptionals choose one of three routes: the customer camera, a
 * dialog followed by CameraActivity and then PreviewOptionalImageFragment, or the address form.
 * Every next screen is built from the same values that newInstance stored in this fragment's
 * arguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DrawableRequestOptions
import unnamed.FragmentComponent
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.PreviewOptionalImageFragment
import androidx.lifecycle.ViewModelProviders

class Pre2PostPreviewCameraFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void>, DeleteBitmapPresenter.DeleteBitmapView {

    private lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    override fun getScreenName(): String? {
        return "Pre2Post ID Card ICamera Preview"
    }

    /**
     * Injection has to run before attachView, because deleteOptionalPresenter is lateinit and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector
            .get(activity, FragmentComponent::class.java)
            .inject(this)

        deleteOptionalPresenter.attachView(this)
    }

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: AdjustableImageView

    @BindView(R.id.btn_photo_ok)
    lateinit var btnPhotoOk: Button

    @BindView(R.id.btn_retry)
    lateinit var btnRetry: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pre2post_preview_camera, container, false)
        ButterKnife.bind(this, view)

        initViewModel()
        observePreview()

        // This runs on every view creation, including a return from the back stack. It does
        // nothing when the config has no optional image names.
        pre2PostConfig.imageOptionalsName?.let { deleteOptionalPresenter.deleteBitmaps(it) }
        // The view model belongs to the fragment rather than its view, so it outlives view
        // recreation. This check stops an image that is already loaded from being read again.
        if (viewModel.getPreview().value == null) {
            viewModel.loadImage("idcard.jpg")
        }

        return view
    }

    /**
     * Disposes the presenter. This pairs with attachView in onAttach.
     */
    override fun onDestroy() {
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    private fun observePreview() {
        // The observer is tied to viewLifecycleOwner, so each new view gets one observer and the
        // old one is dropped. LiveData then re-delivers the current pair to the new view.
        viewModel.getPreview().observe(viewLifecycleOwner) { onPreviewPairLoaded(it) }
    }

    /**
     * A null pair is ignored. Only the first element, the image bytes, is shown, and the second
     * element is never read.
     */
    private fun onPreviewPairLoaded(it: Pair<ByteArray, *>?) {
        it?.let { loadPreview(it.first) }
    }

    /**
     * Only the first array is loaded. If no argument is passed, firstOrNull hands null to the
     * loader.
     */
    fun loadPreview(vararg image: ByteArray) {
        ImageLoader
            .with(this)
            .load(image.firstOrNull())
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    @OnClick(R.id.btn_photo_ok)
    fun onClickConfirmPreview() {
        // A missing faceRecognition or byPass counts as true. Examples: byPass=false goes to the
        // customer camera whatever imageOptionals is. byPass=true with imageOptionals=2 shows the
        // dialog. byPass=true with imageOptionals=0 goes straight to the address form.
        val isNeedVerifyByFace = pre2PostConfig.faceRecognition?.byPass ?: true
        val isNeedSendOptional = pre2PostConfig.imageOptionals > 0

        if (!isNeedVerifyByFace) {
            navigateToCustomerCamera()

        } else {
            if (isNeedSendOptional) {
                // The 2 becomes the dialog's target request code. Neither onDialogConfirm nor
                // onDialogCancel reads it.
                showConfirmDialog(2)
            } else {
                navigateToAddressForm()
            }
        }
    }

    @OnClick(R.id.btn_retry)
    fun onRetryPhoto() {
        // Retrying just leaves this preview through the activity's back handling, so the previous
        // screen is shown again.
        requireActivity().onBackPressed()
    }

    // Declining the optional-image dialog goes on to the address form without optional images
    override fun onDialogCancel(requestCode: Int) {
        navigateToAddressForm()
    }

    private fun navigateToCustomerCamera() {
        // No ID card data is passed here: the fourth and seventh arguments are null.
        val fragment = Pre2postCustomerCameraFragment.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            null,
            packageSet,
            recommendPackage,
            null,
            transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(fragment, null)
    }

    override fun onDialogConfirm(requestCode: Int, value: Void?) {
        openCamera()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, loadPreviewImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    private fun openCamera() {
        // Only the first optional name is used. The extra is an empty string when the list is null
        // or empty.
        val optionalName: String = pre2PostConfig.imageOptionalsName?.firstOrNull().orEmpty()

        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", optionalName)
        // The request code 123 must match the check in onActivityResult, or the result is never
        // acted on.
        startActivityForResult(intent, 123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled capture, or any other request code, leaves the user on this preview.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            navigateToNextStep()
        }
    }

    private fun navigateToNextStep() {
        // FIRST_CODE is given to PreviewOptionalImageFragment as its request code argument. The
        // other routes pass null in that position.
        val requestCode = ConstantCodes.FIRST_CODE
        val newFragment = PreviewOptionalImageFragment.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            null,
            packageSet,
            recommendPackage,
            requestCode,
            transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(newFragment, null)
    }

    private fun navigateToAddressForm() {
        val fragment = Pre2PostFormAddressFragment.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            null,
            packageSet,
            recommendPackage,
            null,
            transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(fragment, null)
    }

    private fun showConfirmDialog(requestCode: Int) {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
        val dialog = builder
            .setIcon(R.drawable.ic_dialog_confirm)
            .setTitle(R.string.confirm)
            .setMessage(R.string.upload_optional_image)
            .setPositiveButton(R.string.ok)
            .setCancelable(false)
            .build()

        dialog.setTargetFragment(this, requestCode)
        // If the fragment has no fragment manager (for example, it is detached), the dialog is
        // silently not shown.
        fragmentManager?.let { dialog.show(it, null) }
    }

    companion object {

        /**
         * The keys written here must match the ones the property getters at the end of the class
         * read. Null packageSet, recommendPackage or transactionId values are stored as null and
         * read back as null.
         */
        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            otp: String,
            packageSet: PackageSet?,
            recommendPackage: PackagesItem?,
            transactionId: String?
        ): Pre2PostPreviewCameraFragment {
            val bundle = Bundle()
            val fragment = Pre2PostPreviewCameraFragment()
            bundle.putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putString("EXTRA_OTP", otp)
            bundle.putParcelable("EXTRA_PACKAGE", packageSet)
            bundle.putParcelable("EXTRA_RECOMMEND_PACKAGE", recommendPackage)
            bundle.putString("EXTRA_TRANSACTIONID", transactionId)

            fragment.arguments = bundle
            return fragment
        }

    }

    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    /**
     * Each getter reads the Bundle again on every access. requireArguments throws if no arguments
     * were set, and the !! throws if the config is missing.
     */
    val pre2PostConfig: Pre2PostConfigResponse
        get() = requireArguments().getParcelable("EXTRA_PRE2POST_CONFIG")!!

    val phoneNumber: String
        get() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!

    val otp: String
        get() = requireArguments().getString("EXTRA_OTP")!!

    val transactionId: String?
        get() = requireArguments().getString("EXTRA_TRANSACTIONID")

    val recommendPackage: PackagesItem?
        get() = requireArguments().getParcelable("EXTRA_RECOMMEND_PACKAGE")

    val packageSet: PackageSet?
        get() = requireArguments().getParcelable("EXTRA_PACKAGE")

}
