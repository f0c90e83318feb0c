/*
 * Screen for previewing one captured image, retaking it, adding another photo, or moving on. The
 * page argument picks the source: "MnpSummary" previews the file named in the arguments, and any
 * other page previews the first upload file found on disk. The camera activity is started with
 * request code 123 and returns a file name, which is passed to the presenter; the presenter then
 * calls back into showImages. In onResume the take-more button is hidden once the activity's image
 * count reaches the view model's limit. Next goes to the review screen on the summary page and to
 * the package set screen otherwise.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_mrtr_mnp_optional_image.*
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpReviewFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel

class MrtrMnpOptionalImageFragment : BaseFragment(), ImagePreviewPresenter.PreviewImageView {
    /**
     * Used here only to check whether a listed upload file exists.
     */
    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    override fun showImages(vararg image: ByteArray) {
        // Only the first array is loaded. first() throws NoSuchElementException if the presenter
        // calls this with no images.
        Glide.with(this)
            .load(image.first())
            .into(imgPreview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no name resolves, nothing is previewed and imgPreview keeps its layout default.
        resolveImageName()?.let { previewImagePresenter.displayImage(it) }

        btnTakeMorePhoto.setOnClickListener { view -> onTakeMorePhotoClick(view) }
        btnRetake.setOnClickListener { view -> onRetakeClick(view) }
        btnNext.setOnClickListener { view -> onNextClick(view) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 123 matches the request code used in openCamera. A cancelled result or a missing name
        // extra leaves the current preview unchanged.
        if (requestCode == 123 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val fileName = data.getStringExtra("EXTRA_IMAGE_NAME")
            if (fileName != null) {
                previewImagePresenter.displayImage(fileName)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run before attachView below, because previewImagePresenter is lateinit
        // and reading it earlier would throw.
        Injector.getComponent(requireActivity(), MrtrMnpActivityInjector::class.java)
            .injectMnpStatusHandler(this)

        previewImagePresenter.attachView(this)
    }

    private fun updateTakeMorePhotoVisibility() {
        val imageCount = getPhotoCount()
        val maxCount = getViewModel().getConfigLimit()

        // For example, with 3 photos and a limit of 3 the button is hidden. This code only ever
        // hides the button and never shows it again.
        if (imageCount >= maxCount) {
            val takeMorePhoto = btnTakeMorePhoto
            takeMorePhoto.makeGone()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_optional_image, container, false)
    }

    /**
     * Null when the upload list is null or when no listed file exists on disk.
     */
    private fun findLastExistingImage(): String? {
        var fileNames = getViewModel().uploadFiles
        // This scans from the end, so Retake targets the last existing file. resolveImageName
        // instead previews the first existing one.
        return fileNames
            ?.lastOrNull { fileName -> fileUtil.hasFile(fileName) }
    }

    private fun getImageNameExtra(): String? {
        val bundle = arguments
        return bundle?.getString("EXTRA_IMAGE_NAME")
    }

    private fun getMrtrActivity(): MrtrMnpActivity {
        return requireActivity() as MrtrMnpActivity
    }

    private fun getPage(): String? {
        val bundle = arguments
        return bundle?.getString("ARG_PARAM_PAGE")
    }

    fun getViewModel(): MrtrMnpViewModel {
        return getMrtrActivity().mrtrMnpViewModel
    }

    private fun navigateToPhotoPage() {
        getMrtrActivity().replaceFragment(MrtrMnpPackageSetFragment.newInstance())
    }

    private fun navigateToReview() {
        getMrtrActivity().replaceFragment(MrtrMnpReviewFragment.newInstance())
    }

    private fun resolveImageName(): String? {
        // newInstance always stores "normal", so only newInstanceWithImage can select the
        // argument-based path.
        return if (getPage() == "MnpSummary") {
            getImageNameExtra()
        } else {
            // Null when none of the listed files exists on disk.
            getViewModel().uploadFiles?.firstOrNull { fileUtil.hasFile(it) }
        }
    }

    private fun openCamera(fileName: String) {
        val intent = Intent(requireContext(), CameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", fileName)
        // The same name extra is read back from the result in onActivityResult.
        startActivityForResult(intent, 123)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the check repeats after the user returns from the camera.
        updateTakeMorePhotoVisibility()
    }

    private fun getPhotoCount(): Int {
        val mrtrActivity = getMrtrActivity()
        return mrtrActivity.getImageCount()
    }

    override fun getScreenName(): String {
        return "MrtrMnpOptionalImageFragment"
    }

    private fun onTakeMorePhotoClick(view: View) {
        val mrtrActivity = getMrtrActivity()

        val fileNames = getViewModel().uploadFiles
        // The new file name is derived by the activity from the current upload names. An empty
        // list is used when the list is null.
        openCamera(mrtrActivity.getImageNames(fileNames ?: emptyList()).last())
    }

    private fun onRetakeClick(view: View) {
        // Nothing happens when none of the upload files exists.
        findLastExistingImage()
            ?.let { fileName -> openCamera(fileName) }
    }

    private fun onNextClick(view: View) {
        // The same page check as resolveImageName decides the next screen.
        if (getPage() == "MnpSummary") {
            navigateToReview()
        } else {
            navigateToPhotoPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MrtrMnpOptionalImageFragment {
            return MrtrMnpOptionalImageFragment()
                .apply {
                    // The page value "normal" sends Next to the package set screen.
                    setArguments(Bundle()
                        .apply { putString("ARG_PARAM_PAGE", "normal") })
                }
        }

        /**
         * With page "MnpSummary", both the preview and Next follow the summary path.
         */
        fun newInstanceWithImage(page: String, filename: String): MrtrMnpOptionalImageFragment {
            return MrtrMnpOptionalImageFragment()
                .apply {
                    setArguments(Bundle()
                        .apply { putString("ARG_PARAM_PAGE", page) }
                        .apply { putString("EXTRA_IMAGE_NAME", filename) })
                }
        }
    }
}
