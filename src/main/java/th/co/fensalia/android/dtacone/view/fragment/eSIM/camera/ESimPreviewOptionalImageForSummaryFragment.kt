/*
 * Previews one optional prepaid image for the summary and lets the user confirm it, retake it or
 * take another. The image name comes from the EXTRA_IMAGE_NAME argument or from the camera result,
 * and the LoadImagePresenter loads its bytes, which come back through showImage. The activity's
 * image count serves as the position in the configured optional-image list; it decides which name
 * a retake reuses and whether the take-more button stays visible. Each camera launch uses
 * PureCameraActivity with request code 10, and onActivityResult reloads whatever name the camera
 * returns.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.camera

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
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment

import unnamed.BaseFragment
import unnamed.DrawableRequestOptions
import unnamed.ESimNavigator
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadImagePresenter
import unnamed.makeGone
import unnamed.toFileName

class ESimPreviewOptionalImageForSummaryFragment : BaseFragment(),
    LoadImagePresenter.LoadImageView {

    private val eSimActivity get() = activity as ESimActivity
    /**
     * Re-read from the activity on each access, so it follows uploads and removals made anywhere
     * in the flow.
     */
    private val currentIndex get() = eSimActivity.countImages()

    @Inject
    lateinit var loadImagePresenter: LoadImagePresenter

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: ImageView

    @BindView(R.id.btn_take_more_photo)
    lateinit var btnTakeMorePhoto: Button

    override fun getScreenName() = ESimPreviewOptionalImageForSummaryFragment::class.java.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.esim_fragment_preview_optional_frame_for_summary, container, false)
        ButterKnife.bind(this, view)
        // With no name argument nothing is loaded and the preview stays empty.
        imageNameArgument?.let { name ->
            loadImage(name)
            onImageSelected(name)
        }
        // Button views must already be bound here, so this runs after ButterKnife.bind.
        updateRetakeButton()
        return view
    }

    override fun onDestroy() {
        loadImagePresenter.dispose()
        super.onDestroy()
    }

    private val imageNameArgument: String?
        get() = arguments?.getString("EXTRA_IMAGE_NAME")

    private val optionalImages: List<String>
        get() = eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.names.orEmpty()

    private fun onImageSelected(name: String) {

    }

    private fun loadImage(name: String) {
        loadImagePresenter.loadImage(name)
    }

    /**
     * Requires a count from 1 to the list size: with names [A, B, C] and a count of 2, index 1
     * gives B's file name; a count of 0 or above 3 throws IndexOutOfBoundsException.
     */
    private fun getCurrentImageName() = optionalImages[currentIndex - 1].toFileName()

    @OnClick(R.id.btn_confirm_photo)
    fun onClickConfirmPhoto() {
        // Replaces this screen without adding it to the back stack.
        eSimActivity.replaceFragment(ESimPrepaidSummaryFragment.createFragment())
    }

    @OnClick(R.id.btn_retake_photo)
    fun onClickReTakePhoto() {
        // The same name's upload is forgotten and the name reopened in the camera, so the retaken
        // photo is saved over the file; backing out of the camera keeps the photo.
        val name = getCurrentImageName()
        eSimActivity.uploadPresenter.removeImage(name)
        openCamera(name)
    }

    @OnClick(R.id.btn_take_more_photo)
    fun onClickTakeMorePhoto() {
        // Uses the first name getImageNames returns; an empty result makes first() throw
        // NoSuchElementException.
        val cardNames = eSimActivity.getImageNames(
            eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.names.orEmpty()
        )
        openCamera(cardNames.first())
    }

    private fun openCamera(name: String) {
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", name)
        startActivityForResult(intent, 10)
    }

    private fun updateRetakeButton() {
        // With 3 configured names and a count of 3 the button is hidden; nothing here shows it
        // again.
        if (currentIndex >= optionalImages.size) {
            btnTakeMorePhoto.makeGone()
        }
    }

    override fun showImage(byteArray: ByteArray) {
        ImageLoader.with(this)
            .load(byteArray)
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    /**
     * Only a successful result with data reloads the preview, and a missing name skips the reload
     * but still rechecks the button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val name = data.getStringExtra("EXTRA_CARD_TYPE")
            name?.let {
                loadImage(name)
                onImageSelected(name)
            }
            updateRetakeButton()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before attachView because loadImagePresenter is a lateinit field.
        Injector.getComponent(activity, ESimNavigator::class.java).showPreviewOptionalImageForSummary(this)
        loadImagePresenter.attachView(this)
    }

    /**
     * Load errors are dropped with no message shown.
     */
    override fun showErrorMessage(message: String) {

    }

    companion object {
        /**
         * The image name travels in the arguments bundle, so it is read again when the view is
         * recreated.
         */
        fun newInstance(imageName: String): ESimPreviewOptionalImageForSummaryFragment {
            val bundle = Bundle()
            bundle.putString("EXTRA_IMAGE_NAME", imageName)
            val fragment = ESimPreviewOptionalImageForSummaryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
