/*
 * Shows the ID card photo preview in postpaid registration and decides what comes next. The
 * presenter is injected and attached in onAttach. Once onCreateView has bound the views, the
 * presenter is asked to process the ID card image and answers through showImages. Confirming
 * either goes straight to the registration form when face recognition is bypassed for the SIM, or
 * starts FaceCameraActivity, whose successful result opens the photo comparison screen. The SIM
 * data passes through the fragment arguments from newInstance to each screen that follows.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidComparePhotoFragment

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.PostpaidFragmentComponent
import unnamed.PreviewImagePresenter

class PostpaidRegisPreviewCameraFragment: BaseFragment(), PreviewImagePresenter.PreviewCallback {

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: AdjustableImageView

    @BindView(R.id.btn_photo_retry)
    lateinit var btnRetry: Button

    @BindView(R.id.btn_photo_ok)
    lateinit var btnPhotoOk: Button

    @BindView(R.id.coordinator_layout_photo_preview)
    lateinit var coordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var presenter: PreviewImagePresenter

    companion object PreviewCameraFactory {

        fun newInstance(simComposeByPass: SimComposeByPass) =
            PostpaidRegisPreviewCameraFragment().apply {
                val bundle = Bundle()
                // The key must match the one simCard reads; a fragment created without this
                // factory has no SIM, and simCard then throws.
                bundle.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
                arguments = bundle
            }
    }

    /**
     * Only the first image is drawn; a call with no images makes first() throw
     * NoSuchElementException.
     */
    override fun showImages(vararg image: ByteArray) {
        Glide
            .with(this)
            .load(image.first())
            .into(ivPreview)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Capture image is successful
        if (requestCode == 100 &&
            resultCode == Activity.RESULT_OK) {

            registrationActivity.replaceFragmentWithTag(
                PostpaidComparePhotoFragment.create(simCard), null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = DependencyInjector
            .getComponent(activity, PostpaidFragmentComponent::class.java)
        component.inject(this)

        // Attached after injection so the presenter exists; its callbacks reach showImages, which
        // needs the views that onCreateView binds.
        presenter.attachView(this)
    }

    val registrationActivity: PostpaidRegistrationActivity
        get() = (activity as PostpaidRegistrationActivity)

    val simCard: SimComposeByPass
        get() = requireArguments().getParcelable("EXTRA_SIM_CARD")!!

    fun loadIdCardPreview() {
        presenter.processImage("idcard.jpg")
    }

    fun openFaceCamera(imageName: String) {
        Intent(registrationActivity, FaceCameraActivity::class.java)
            .also {
                it.putExtra("EXTRA_IMAGE_NAME", imageName)
                startActivityForResult(it, 100)
            }
    }

    @OnClick(R.id.btn_photo_retry)
    fun onRetryPhoto() {
        // Retry goes back through the host activity's back handling instead of opening a camera
        // here.
        registrationActivity.onBackPressed()
    }

    @OnClick(R.id.btn_photo_ok)
    fun onClickConfirmPreview() {
        // Skip the face photo when face recognition is bypassed for this SIM
        when (simCard.faceRecognitionByPass?.isByPass() == true) {
            // A null faceRecognitionByPass, or isByPass() returning false, compares unequal to
            // true and takes the else branch to the face camera.
            true -> {
                registrationActivity.replaceFragmentWithTag(
                    PostpaidRegisFormFragment.newInstance(simCard), null)
            }

            else -> {
                openFaceCamera("compare.jpg")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_photo_preview, container, false).also {
            ButterKnife.bind(this, it)
            // Runs after binding because the presenter's answer draws into ivPreview.
            loadIdCardPreview()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter when the fragment itself is destroyed, not when only its view is.
        presenter.stop()
    }

    override fun getScreenName(): String = "Postpaid Regis : Preview camera"
}
