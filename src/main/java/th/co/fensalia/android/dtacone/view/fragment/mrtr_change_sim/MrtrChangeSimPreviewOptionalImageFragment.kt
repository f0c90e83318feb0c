/*
 * Shows the most recent optional photo taken in the change-SIM flow and lets the user confirm it,
 * retake it or add another. Image state lives in the activity: the view model holds the list of
 * paths, and the activity's image count acts as a one-based index of the latest image. Photos come
 * from PureCameraActivity, which is started with request code 10 and an EXTRA_CARD_TYPE name that
 * the result carries back. That name is then loaded through LoadImagePresenter, whose showImage
 * callback receives the bytes.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim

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
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment

import unnamed.BaseFragment
import unnamed.ChangeSimPromptFragment
import unnamed.DrawableRequestOptions
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadImagePresenter
import unnamed.MrtrChangeSimView
import unnamed.StringUtils
import unnamed.makeGone

class MrtrChangeSimPreviewOptionalImageFragment :
    BaseFragment(),
    LoadImagePresenter.PreviewImageView {
    companion object {
        fun newInstance(): MrtrChangeSimPreviewOptionalImageFragment {
            return MrtrChangeSimPreviewOptionalImageFragment().apply {
                // An empty bundle, since this screen takes no arguments and reads all of its state
                // from the activity.
                arguments = Bundle()
            }
        }
    }

    @BindView(R.id.btnTakeMorePhoto) lateinit var btnTakeMorePhoto: Button
    @BindView(R.id.ivPreview) lateinit var ivPreview: ImageView

    @Inject
    lateinit var loadImagePresenter: LoadImagePresenter

    val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    override fun getScreenName(): String {
        return "Mrtr Change Sim : Preview optional image"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component call comes first; attachView then needs loadImagePresenter to have been
        // set.
        Injector.getComponent(activity, MrtrChangeSimView::class.java)
            .showPreviewOptionalImage(this)
        loadImagePresenter.attachView(this)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        // Request code 10 matches openCamera; cancelled captures and other requests leave the
        // preview unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            // The name read from the result is what gets loaded as the image.
            val cardType = data.getStringExtra("EXTRA_CARD_TYPE")!!
            loadImage(cardType)
            updateButtonVisibility()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_change_sim_preview_optional_image, container, false)
        ButterKnife.bind(this, view)

        // On creation the view model's image path is loaded if there is one; with none the preview
        // stays empty.
        changeSimActivity.mrtrChangeSimViewModel.getImagePath()
            ?.let { loadImage(it) }

        updateButtonVisibility()

        return view
    }

    override fun onDestroy() {
        // Detached here, which pairs with attachView in onAttach.
        loadImagePresenter.detachView()
        super.onDestroy()
    }

    fun getLastImagePath(): String {
        imagePaths.let {
            // Uses index count minus one, so with 3 images it returns the file name of
            // imagePaths[2]; the count must be between 1 and the list size, or the lookup throws.
            return StringUtils.getFileName(it[currentIndex - 1])
        }
    }

    val imagePaths: List<String>
        get() = changeSimActivity.mrtrChangeSimViewModel.optionalImage?.images.orEmpty()

    val currentIndex: Int
        get() = changeSimActivity.getImageCount()

    fun loadImage(filename: String) {
        loadImagePresenter.loadImage(filename)
    }

    override fun showImage(bytes: ByteArray) {
        ImageLoader.with(this)
            .load(bytes)
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    /**
     * Request code 10 ties the result to onActivityResult, which reads the same extra back from
     * the result.
     */
    fun openCamera(cardType: String) {
        context
            .let {
                Intent(it, PureCameraActivity::class.java)
                    .apply { putExtra("EXTRA_CARD_TYPE", cardType) }
            }
            .let { startActivityForResult(it, 10) }
    }

    override fun showErrorMessage(message: String) {
    }

    @OnClick(R.id.btnConfirmPhoto)
    fun onClickConfirmPhoto() {
        // eSIM goes to the in-progress screen with a back stack entry; otherwise the prompt
        // replaces this screen without one.
        if (changeSimActivity.mrtrChangeSimViewModel.isEsim) {
            changeSimActivity.replaceFragmentWithBackStack(
                ESimChangeSIMInProgressFragment.newInstance()
            )
        } else {
            changeSimActivity.replaceFragmentNoBackStack(
                ChangeSimPromptFragment.newInstance()
            )
        }
    }

    @OnClick(R.id.btnReTakePhoto)
    fun onClickReTakePhoto() {
        // Deletes the last image and reopens the camera under the same file name; with a count of
        // 2, the second path's name is reused.
        getLastImagePath().let {
            changeSimActivity.deleteImage(it)
            openCamera(it)
        }
    }

    @OnClick(R.id.btnTakeMorePhoto)
    fun onClickTakeMorePhoto() {
        // Requests a new photo under the last name that the activity's getImageNames returns for
        // the current paths.
        openCamera(
            changeSimActivity
                .getImageNames(imagePaths)
                .last()
        )
    }

    fun updateButtonVisibility() {
        // Hides the button once the count reaches the list size, for example 2 images for 2 paths;
        // nothing here shows it again.
        if (currentIndex >= imagePaths.size) {
            btnTakeMorePhoto.makeGone()
        }
    }
}
