/*
 * Previews one optional photo on the way to the summary and lets the user confirm it, retake it or
 * take another. The image name comes from the fragment arguments on creation, or from the camera
 * result for request 10; either way LoadImagePresenter loads it and its showImage callback draws
 * it into ivPreview. Position in the sequence is the activity's image count compared with the
 * configured optional image names: retake uses the previous name, and the take-more button is
 * hidden once the count reaches the configured total. ButterKnife bindings live from onCreateView
 * to onDestroyView.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity

import unnamed.BaseFragment
import unnamed.Injector
import unnamed.LoadImagePresenter
import unnamed.MrtrPrepaidRegistrationView
import unnamed.makeGone
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.toFileName as toImageKey
import com.bumptech.glide.Glide

class MrtrPrepaidPreviewOptionalImageForSummaryFragment : BaseFragment(),
    LoadImagePresenter.LoadImageListener {
    @Inject
    lateinit var loadImagePresenter: LoadImagePresenter

    @BindView(R.id.ivPreview)
    lateinit var ivPreview: ImageView

    @BindView(R.id.btnTakeMorePhoto)
    lateinit var btnTakeMorePhoto: Button

    /**
     * Not null exactly while the views are bound; showImage checks it before touching ivPreview.
     */
    private var unbinder: Unbinder? = null

    companion object {
        const val KEY_ARGUMENT_IMAGE_NAME = "EXTRA_IMAGE_NAME"

        fun newInstance(imageName: String): MrtrPrepaidPreviewOptionalImageForSummaryFragment {
            val args = Bundle().apply {
                putString(KEY_ARGUMENT_IMAGE_NAME, imageName)
            }
            return MrtrPrepaidPreviewOptionalImageForSummaryFragment().apply {
                this.arguments = args
            }
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Preview optional image"
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        loadImagePresenter.detachView()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view = inflater.inflate(
            R.layout.fragment_mrtr_prepaid_preview_optional_image_for_summary,
            container,
            false
        )
        // Binding must come before loading and hideTakeMoreWhenLast, because both reach bound
        // views.
        unbinder = ButterKnife.bind(this, view)
        // With no name argument nothing is loaded, but the take-more button is still updated.
        getImageName()?.let {
            loadImage(it)
            onPhotoReady(it)
        }
        hideTakeMoreWhenLast()
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            // The !! throws if the camera result has no card type extra.
            val imageName = data.getStringExtra("EXTRA_CARD_TYPE")!!
            loadImage(imageName)
            onPhotoReady(imageName)
            hideTakeMoreWhenLast()
        }
    }

    fun getRegistrationActivity(): MrtrPrepaidRegistrationActivity {
        return activity as MrtrPrepaidRegistrationActivity
    }

    @OnClick(R.id.btnConfirmPhoto)
    fun onClickConfirmPhoto() {
        getRegistrationActivity().showFragmentWithBackStack(MrtrPrepaidSummaryFragment.newInstance(), null)
    }

    @OnClick(R.id.btnRetryPhoto)
    fun onClickReTakePhoto() {
        // Retakes the image before the current count: with names [a, b, c] and a count of 2, this
        // deletes and reshoots b's key. A count of 0 gives index -1 and throws.
        val imageName = getPreviousImageName()
        getRegistrationActivity().deleteImage(imageName)
        launchCamera(imageName)
    }

    @OnClick(R.id.btnTakeMorePhoto)
    fun onClickTakeMorePhoto() {
        val imageName = getRegistrationActivity()
            .getImageNames(getOptionalImageNames())
            .first()
        launchCamera(imageName)
    }

    fun launchCamera(imageName: String) {
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", imageName)
        // Request code 10 matches the check in onActivityResult.
        startActivityForResult(intent, 10)
    }

    fun onPhotoReady(imageName: String) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MrtrPrepaidRegistrationView::class.java)
            .showOptionalImageForSummary(this)
        loadImagePresenter.attachView(this)
    }

    override fun showImage(bitmapBytes: ByteArray) {
        // Presenter callbacks can arrive after onDestroyView, when ivPreview is no longer bound.
        if (unbinder == null) return
        Glide.with(this)
            .load(bitmapBytes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    override fun showErrorMessage(message: String) {
    }

    fun getImageName(): String? {
        return arguments?.getString(KEY_ARGUMENT_IMAGE_NAME)
    }

    /**
     * This is the number of images the activity holds, not a position within this fragment.
     */
    fun getCurrentIndex(): Int {
        val registrationActivity = getRegistrationActivity()
        return registrationActivity.getImageCount()
    }

    fun getOptionalImageNames(): List<String> {
        return getRegistrationActivity()
            .viewModel
            .getPrepaidConfig()
            ?.optionalImage
            ?.imageNames ?: emptyList()
    }

    fun getPreviousImageName(): String {
        val currentIndex = getCurrentIndex()
        val optionalImageNames = getOptionalImageNames()
        val previousImageName = optionalImageNames[currentIndex - 1]
        return previousImageName.toImageKey()
    }

    fun loadImage(imageName: String) {
        loadImagePresenter.loadImage(imageName)
    }

    fun hideTakeMoreWhenLast() {
        val currentIndex = getCurrentIndex()
        val optionalImageCount = getOptionalImageNames().size
        // With three configured names, a count of 3 hides the button and a count of 2 leaves it
        // shown; nothing here shows it again once it is gone.
        if (currentIndex >= optionalImageCount) {
            btnTakeMorePhoto.makeGone()
        }
    }
}
