/*
 * Shows a picked or captured image in a crop view, crops and saves it, uploads the saved file
 * through the presenter and returns to the home screen on success. onViewCreated loads the image
 * into the crop view with the presenter's rotation callback. The submit button checks
 * write-storage permission, requesting it with code 1001 if needed, and then starts a crop with
 * the presenter's crop callback. showCroppedImage saves a bitmap to a new uri with the presenter's
 * image-selection listener, and showSelectedImage uploads the file at that uri. The presenter is
 * injected and attached in onAttach, and images taken with the camera are deleted after the crop
 * and on destroy.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.isseiaoki.simplecropview.CropImageView
import th.co.fensalia.android.dtacone.R
import unnamed.UriUtils as FileUtils

import th.co.fensalia.android.dtacone.presenter.profile.ConfirmProfilePicturePresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity

class ConfirmProfilePictureFragment : BaseFragment(), ConfirmProfilePicturePresenter.View {

    companion object {
        /**
         * The three values are kept in the argument bundle so they survive recreation, and
         * isFromCamera and imageUri read them back on every access.
         */
        fun newInstance(imageUri: String?, fromCamera: Boolean, rotate: Int): ConfirmProfilePictureFragment {
            val bundle = Bundle()
            bundle.putString("EXTRA_IMAGE_URI", imageUri)
            bundle.putBoolean("EXTRA_IMAGE_FROM", fromCamera)
            bundle.putInt("EXTRA_ROTATE", rotate)
            val fragment = ConfirmProfilePictureFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val isFromCamera: Boolean get() = requireArguments().getBoolean("EXTRA_IMAGE_FROM", false)
    /**
     * Parsed again from the arguments on every read, not cached.
     */
    private val imageUri: Uri get() = Uri.parse(requireArguments().getString("EXTRA_IMAGE_URI"))
    /**
     * Set only in showCroppedImage; showSelectedImage and showUploadSuccess read it, so they must
     * run after a crop has been saved.
     */
    private lateinit var cropUri: Uri
    /**
     * Null on first creation, and restored from the saved state after recreation so the previous
     * crop frame is reused.
     */
    private var cropRect: RectF? = null
    private var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    lateinit var presenter: ConfirmProfilePicturePresenter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The frame saved here is read back in onViewCreated and used as the initial frame rect
        // when the image is reloaded.
        outState.putParcelable("FrameRect", requireView().findViewById<CropImageView>(R.id.crop_view).actualCropRect)
        outState.putParcelable("SourceUri", requireView().findViewById<CropImageView>(R.id.crop_view).sourceUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            cropRect = savedInstanceState.getParcelable<RectF>("FrameRect")
        }
        setupListeners()
        loadImageIntoCropView()
    }
 
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_confirm_profile_picture, container, false)
    }
 
    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { requireActivity().finish() }
        requireView().findViewById<ImageView>(R.id.iv_submit).setOnClickListener { checkPermissionAndCrop() }
    }

    private fun checkPermissionAndCrop() {
        // Crops only when write permission is held; otherwise the crop starts from
        // onRequestPermissionsResult once the permission is granted.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
        } else {
            stop()
            requireView().findViewById<CropImageView>(R.id.crop_view).crop(imageUri).execute(presenter.createCropCallback())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since exactly one permission is requested under code
        // 1001; a denial or an empty result does nothing.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            stop()
            requireView().findViewById<CropImageView>(R.id.crop_view).crop(imageUri).execute(presenter.createCropCallback())
        }
    }

    private fun loadImageIntoCropView() {
        requireView().findViewById<CropImageView>(R.id.crop_view)
            .load(imageUri)
            .initialFrameRect(cropRect)
            .execute(presenter.createRotationCallback(isFromCamera, 0))
    }

    override fun showSelectedImage(uri: Uri) {
        if (isFromCamera) {
            // The camera image is removed once the cropped copy exists, because only the saved
            // copy at cropUri is uploaded.
            deleteImageUri(imageUri)
        }
        // The !! throws a NullPointerException if no file path can be resolved for cropUri.
        presenter.uploadProfilePicture(FileUtils.getPath(requireActivity(), cropUri)!!)
    }

    override fun showCroppedImage(bitmap: Bitmap, quality: Int) {
        // A fresh uri is made for each crop under the profile folder, in compressFormat, which is
        // JPEG.
        cropUri = createCropUri()

        requireView().findViewById<CropImageView>(R.id.crop_view)
        .save(bitmap)
        .compressQuality(quality)
        .compressFormat(compressFormat)
        .execute(cropUri, presenter.createImageSelectionListener())
    }

    override fun showRotateError() {
    }

    override fun showPickError() {
        start3()
    }

    override fun showCropError() {
        start3()
    }

    override fun showUploadSuccess() {
        deleteImageUri(cropUri) //delete save image

        val homeIntent = Intent(requireContext(), HomeActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is brought to the front with the
        // activities above it cleared, and it receives this intent and its success extra.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        homeIntent.putExtra("EXTRA_UPLOAD_PROFILE_SUCCESS", true)
        startActivity(homeIntent)
        requireActivity().finish()
    }

    override fun rotateImage(degree: CropImageView.RotateDegrees) {
        requireView().findViewById<CropImageView>(R.id.crop_view).rotateImage(degree)
    }

    private fun createCropUri(): Uri {
        val profileUri =
            ImageUtils.createNewUri(requireActivity(), compressFormat, "/Example App/profile")
        return profileUri
    }

    private fun deleteImageUri(uri: Uri) {
        try {
            // A SecurityException from the delete is swallowed, so a uri that cannot be deleted
            // does not crash the screen.
            requireActivity().contentResolver.delete(uri, null, null)
        } catch (e: SecurityException) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before attachView, because presenter is lateinit and set by the
        // injector.
        Injector.get(requireActivity(), ProfileComponent::class.java).inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also covers leaving without an upload; the camera image may already have been deleted in
        // showSelectedImage.
        if (isFromCamera)
            deleteImageUri(imageUri)
    }

    override fun getScreenName() = "Change profile picture : Confirm profile picture"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
