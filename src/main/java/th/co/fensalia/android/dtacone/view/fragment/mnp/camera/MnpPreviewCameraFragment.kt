/*
 * Shows a preview of the captured ID-card image and lets the user either upload it or go back to
 * retake it. The image comes from a fragment-scoped ViewModel and is drawn through an observer
 * tied to the view lifecycle. Confirming uploads a part built from the same file name through the
 * presenter, which calls showUploadResult on success. That callback stores the returned filename
 * in the activity's phoneNumber and replaces this screen with MnpFormFragment, forwarding the same
 * arguments. onAttach injects the presenter and ViewModel factory, which onCreateView needs.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.presenter.mnp.MnpUploadImagePresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.DrawableRequestOptions
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory

class MnpPreviewCameraFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener, MnpUploadImagePresenter.View {

    @BindView(R.id.btn_submit_picture)
    lateinit var btnPhotoOk: Button

    @BindView(R.id.btn_retry_picture)
    lateinit var btnRetry: Button

    @BindView(R.id.iv_image_preview)
    lateinit var ivPreview: AdjustableImageView

    @Inject
    lateinit var uploadImagePresenter: MnpUploadImagePresenter

    /**
     * Injected in onAttach, which runs before initViewModel uses it in onCreateView.
     */
    @Inject
    lateinit var loadImageFactory: LoadPreviewImageViewModelFactory

    lateinit var viewModelLoadImage: LoadPreviewImageViewModel

    companion object {
        /**
         * Uses the same extra keys as MnpFormFragment.create, so showUploadResult can forward the
         * values unchanged.
         */
        fun create(
            phoneNumber: String,
            otpMnp: OtpMnpResponseCollection,
            otp: String,
            packages: PackageSetCollection.Packages?,
            registerType: String
        ): MnpPreviewCameraFragment {
            val fragment = MnpPreviewCameraFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putParcelable("EXTRA_OTP_REQUEST", otpMnp)
                putString("EXTRA_OTP", otp)
                putParcelable("EXTRA_PACKAGE", packages)
                putString("EXTRA_REGISTER_TYPE", registerType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mnp_preview_photo, container, false)
        // The view must be bound before anything touches ivPreview, and the ViewModel must exist
        // before the load check below.
        ButterKnife.bind(this@MnpPreviewCameraFragment, view)
        initViewModel()
        // The image loads when the ViewModel holds none yet. After recreation the ViewModel
        // usually still holds it, and observing redelivers it.
        if (savedInstanceState == null || viewModelLoadImage.image.value == null) {
            // The file name must match the one used to build the upload part in
            // onClickConfirmPhoto.
            viewModelLoadImage.loadImage("idcard.jpg")
        }
        observeImage()
        return view
    }

    private fun observeImage() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // on each onCreateView. Null values are skipped, and only the first element of the pair is
        // drawn.
        viewModelLoadImage.image.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                showPreview(model.first)
            }
        }
    }

    private fun showPreview(imageData: ByteArray) {
        ImageLoader.with(this)
            .load(imageData)
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the loaded image survives view recreation. The listener is
        // set again each time the view is created.
        viewModelLoadImage = ViewModelProviders.of(this, loadImageFactory).get(LoadPreviewImageViewModel::class.java)
        viewModelLoadImage.setListener(this@MnpPreviewCameraFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MnpSubcomponent::class.java).inject(this@MnpPreviewCameraFragment)
        // Injection must happen before attachView, because uploadImagePresenter is a lateinit set
        // by the injector.
        uploadImagePresenter.attachView(this)
    }

    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    @OnClick(R.id.btn_submit_picture)
    fun onClickConfirmPhoto() {
        uploadImagePresenter.uploadImage(uploadImagePresenter.createImagePart("idcard.jpg"))
    }

    @OnClick(R.id.btn_retry_picture)
    fun onClickRetryPhoto() {
        // Goes back by delegating to the activity's back handling rather than replacing the
        // fragment.
        mnpActivity.onBackPressed()
    }

    private val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    private val otpResponse: OtpMnpResponseCollection
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>("EXTRA_OTP_REQUEST")!!

    private val otp: String
        get() = arguments!!.getString("EXTRA_OTP")!!

    private val packages: PackageSetCollection.Packages?
        get() = arguments!!.getParcelable<PackageSetCollection.Packages>("EXTRA_PACKAGE")

    private val registerType: String
        get() = arguments!!.getString("EXTRA_REGISTER_TYPE")!!

    override fun showUploadResult(updateImageResponse: UpdateImageResponse) {
        // The activity's phoneNumber receives the uploaded file name, while the form fragment
        // still gets this fragment's own phoneNumber argument.
        mnpActivity.phoneNumber = updateImageResponse.filename
        mnpActivity.replaceFragment(
            MnpFormFragment.create(
                phoneNumber,
                otpResponse,
                otp,
                packages,
                registerType
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
