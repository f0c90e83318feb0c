/*
 * Shows a just-taken photo, passed in as bytes, and lets the user confirm it, take another one or
 * retake it. Confirming or taking more compresses the bytes with Tiny, saves the bitmap under the
 * view model's submitId, and records that id as the file name. The view model is scoped to the
 * host activity, so the upload list and limit are shared with the other screens of the flow.
 * Injection runs in onAttach, before onCreate needs the factory. Two flags decide where back
 * navigation goes: takeMorePhotoRequested, set by the buttons, and isFromSummary, read from the
 * arguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel

import unnamed.BaseFragment
import unnamed.DrawableRequestOptions
import unnamed.ImageLoader
import unnamed.Injector
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import unnamed.MergeImagePresenter
import unnamed.MrtrComponent
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.SaveBitmapPresenter
import unnamed.ToastFactory
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone

class MrtrPrepaidReregistReferencePreviewFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    MergeImagePresenter.MergeImageView, SaveBitmapPresenter.SaveListener {

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: ImageView

    @BindView(R.id.btn_take_more_photo)
    lateinit var btnTakeMorePhoto: Button

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    @Inject
    lateinit var loadImagePresenter: LoadPreviewImageViewModel

    @Inject
    lateinit var concatPresenter: MergeImagePresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    /**
     * Raw photo from the arguments; null if the fragment was built without them, and passed
     * unchanged to both the image loader and the compressor.
     */
    private var photoBytes: ByteArray? = null
    /**
     * True after "take more photo", false after "confirm". onBackPressed uses it to choose between
     * returning to the camera and moving forward.
     */
    private var takeMorePhotoRequested: Boolean = false
    /**
     * True only when built through newInstanceFromSummary with isRect true. It makes navigateNext
     * return to the existing submit screen instead of pushing a new one.
     */
    private var isFromSummary: Boolean = false

    companion object Factory {
        /**
         * No summary flag is stored, so onCreate reads isFromSummary as false.
         */
        fun newInstance(imgByte: ByteArray): MrtrPrepaidReregistReferencePreviewFragment {
            val args = Bundle()
            args.putByteArray("EXTRA_PHOTO_TYPE", imgByte)
            val fragment = MrtrPrepaidReregistReferencePreviewFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * The isRect argument is stored as the summary flag.
         */
        fun newInstanceFromSummary(imgByte: ByteArray, isRect: Boolean): MrtrPrepaidReregistReferencePreviewFragment {
            val args = Bundle()
            args.putByteArray("EXTRA_PHOTO_TYPE", imgByte)
            args.putBoolean("EXTRA_IS_FROM_SUMMARY", isRect)
            val fragment = MrtrPrepaidReregistReferencePreviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoBytes = arguments?.getByteArray("EXTRA_PHOTO_TYPE")
        // Falls back to false when the key or the whole arguments bundle is missing.
        isFromSummary = arguments?.getBoolean("EXTRA_IS_FROM_SUMMARY", false) ?: false
        // Using the activity as the owner makes this the same view model instance the other
        // fragments in the activity get. If activity is null, the lateinit stays unset and any
        // later access throws.
        activity?.run {
            val vm = ViewModelProviders.of(this, mrtrPrepaidReregistViewModelFactory)
                .get(MrtrPrepaidReregistViewModel::class.java)
            mrtrPrepaidReregistViewModel = vm
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mrtr_prepaid_reregist_preview_image_fragment, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.with(this).load(photoBytes).transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
        // Needs both the bound button and the view model, so it can only run after onCreate and
        // view binding.
        checkPhotoLimit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10 with RESULT_OK is handled. The "!!" throws if the result intent has
        // no EXTRA_CARD_TYPE string.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.run {
                val cardType = getStringExtra("EXTRA_CARD_TYPE")!!
                loadCardImage(cardType)
                onCardTypeChanged(cardType)
                checkPhotoLimit()
            }
        }
    }

    private fun onCardTypeChanged(cardType: String?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrComponent::class.java).inject(this)
        loadImagePresenter.attachView(this)
        concatPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    /**
     * May be null, and compressAndPreview then skips saving entirely.
     */
    fun getCardType() = mrtrPrepaidReregistViewModel.submitId

    @OnClick(R.id.btn_take_more_photo)
    fun onClickTakeMorePhoto() {
        // The flag is set after the compression call is issued. The compress callback saves the
        // bitmap whatever the flag's value.
        compressAndPreview(photoBytes)
        takeMorePhotoRequested = true
    }

    @OnClick(R.id.btn_confirm_photo)
    fun onClickConfirmPhoto() {
        takeMorePhotoRequested = false
        compressAndPreview(photoBytes)
    }

    @OnClick(R.id.btn_retake_photo)
    fun onClickReTakePhoto() {
        // Popping this preview reveals the camera screen underneath, so the photo is not saved.
        fragmentManager?.popBackStack()
    }

    fun loadCardImage(cardType: String?) {
        loadImagePresenter.loadImage(cardType)
    }

    override fun onDestroy() {
        loadImagePresenter.dispose()
        concatPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val prepaidActivity: MrtrPrepaidReRegistActivity
        get() = activity as MrtrPrepaidReRegistActivity

    override fun onBitmapSaved() {
    }

    override fun showError(message: String) {
    }

    override fun showSavedMessage() {
    }

    override fun showLoading() {
        super<BaseFragment>.showLoading()
    }

    override fun hideLoading() {
        super<BaseFragment>.hideLoading()
    }

    /**
     * Tiny decodes and compresses the bytes into a bitmap and reports back through the callback.
     * On failure it shows the throwable's message, or nothing if there is none. On success the
     * bitmap is saved as a BitmapCollection keyed by the card type, and that same key is set as
     * the file name.
     */
    fun compressAndPreview(bs: ByteArray?) {
        Tiny.getInstance()
            .source(bs)
            .asBitmap()
            .compress { success: Boolean, outBitmap: Bitmap?, t: Throwable? ->
                if (!success || outBitmap == null) {
                    t?.message?.let { showErrorMessage(it) }
                    return@compress
                }
                getCardType()?.let { cardType ->
                    saveBitmapPresenter.saveBitmap(BitmapCollection(cardType, outBitmap))
                    mrtrPrepaidReregistViewModel.setFileName(cardType)
                }
            }
    }

    fun checkPhotoLimit() {
        // Hide the button once one more photo would reach the upload limit
        val uploadFileSize: Int = mrtrPrepaidReregistViewModel.uploadFiles.size
        // Example: with maxImageSize 5, four uploaded files give 4 >= 4 and the button is hidden,
        // while three keep it visible. This check only hides the button and never shows it again.
        if (uploadFileSize >= (mrtrPrepaidReregistViewModel.maxImageSize - 1)) {
            btnTakeMorePhoto.makeGone()
        }
    }

    override fun getScreenName(): String {
        return "Prepaid: Preview optional image"
    }

    fun onBackPressed() {
        // After "take more", back pops to the camera for another shot. Otherwise the flow moves on
        // to the submit screen.
        if (takeMorePhotoRequested) {
            fragmentManager?.popBackStack()
        } else {
            navigateNext()
        }
    }

    private fun navigateNext() {
        when (isFromSummary) {
            false -> {
                // Pops back to the face recognition entry, keeping it because the flag is 0, then
                // pushes a fresh submit screen on top.
                fragmentManager?.popBackStack(MrtrPrepaidReregistFaceRecognitionFragment::class.qualifiedName, 0)
                (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(MrtrPrepaidReregistSubmitFragment.newInstance(), MrtrPrepaidReregistSubmitFragment::class.qualifiedName)
            }
            else -> {
                // Pops synchronously down to the existing submit screen entry, keeping it.
                fragmentManager?.popBackStackImmediate(MrtrPrepaidReregistSubmitFragment::class.qualifiedName, 0)
            }
        }
    }

    /**
     * Uses prepaidActivity, so the toast inherits that getter's cast requirement.
     */
    override fun showErrorMessage(errorMessage: String) {
        ToastFactory()
            .makeToast(prepaidActivity, errorMessage)
            .show()
    }

    fun onBytesReceived(bytes: ByteArray) {
    }

    fun showErrorMessage2(errorMessage: String) {
    }
}
