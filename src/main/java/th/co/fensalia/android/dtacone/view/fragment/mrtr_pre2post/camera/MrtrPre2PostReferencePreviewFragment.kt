/*
 * Shows a just-captured reference document photo, read from the activity-scoped
 * MrtrPre2PostViewModel, and lets the user confirm it, retake it or capture another. Confirming or
 * taking more compresses the bytes with Tiny, saves the bitmap under the next reference file name
 * from the view model, adds that name to the upload list and clears the stored photo. Moving on
 * either pops back to the summary screen, when opened with EXTRA_IS_FROM_SUMMARY, or goes through
 * the view model, whose navigateScanIMEI and navigateRecommendPackage events are observed in
 * onStart. Presenters are injected and attached in onAttach, which runs before onCreate needs the
 * view model factory.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera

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

import unnamed.BaseFragment
import unnamed.ComponentInterface
import unnamed.DependencyInjector
import unnamed.LoadImagePresenter
import unnamed.MergeImagePresenter
import unnamed.PrePostViewModelFactory
import unnamed.SaveBitmapPresenter
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel

class MrtrPre2PostReferencePreviewFragment :
    BaseFragment(),

    LoadImagePresenter.LoadImageView,
    MergeImagePresenter.MergeImageView,
    SaveBitmapPresenter.SaveListener {
    
    @BindView(R.id.iv_preview) lateinit var ivPreview: ImageView
    @BindView(R.id.btn_take_more_photo) lateinit var btnTakeMorePhoto: Button
    
    /**
     * Copied from the view model in onCreate, then shown by Glide and passed to compressPhoto.
     */
    private var photoBytes: ByteArray? = null
    
    /**
     * Set by the take-more button so that onBackPressed pops back to the camera instead of moving
     * on; confirming resets it to false.
     */
    private var isTakingMorePhoto = false
    
    @Inject lateinit var loadImagePresenter: LoadImagePresenter
    @Inject lateinit var concatPresenter: MergeImagePresenter
    @Inject lateinit var saveBitmapPresenter: SaveBitmapPresenter
    @Inject lateinit var mrtrPre2PostViewModelFactory: PrePostViewModelFactory
    
    lateinit var mrtrPre2PostViewModel: MrtrPre2PostViewModel
    
    /**
     * True only when the arguments carry EXTRA_IS_FROM_SUMMARY; newInstance leaves it false.
     */
    private var isFromSummary = false
    
    /**
     * Calls nextReferenceFileName on every read, so code that needs the same name twice must read
     * it once, as onBitmapSaved does.
     */
    val collectionId: String
        get() = mrtrPre2PostViewModel.nextReferenceFileName()
    
    override fun getScreenName(): String = "Prepaid: Preview optional image"

    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        isFromSummary = arguments?.getBoolean("EXTRA_IS_FROM_SUMMARY", false) ?: false
        
        // Scoped to the host activity, so this is the same instance the camera fragment wrote the
        // photo into; if activity is null the lateinit stays unset and the next line throws.
        activity?.let {
            mrtrPre2PostViewModel = ViewModelProviders.of(it, mrtrPre2PostViewModelFactory).get(
                MrtrPre2PostViewModel::class.java
            )
        }
        
        photoBytes = mrtrPre2PostViewModel.getPhoto()
    }
    
    override fun onStart() {
        super.onStart()
        
        // Both observers follow the view lifecycle and act only when the event carries true,
        // replacing this fragment through MrtrPre2PostActivity; the cast throws under any other
        // host.
        mrtrPre2PostViewModel.navigateScanIMEI.observe(viewLifecycleOwner, EventObserver { isNavigate: Boolean ->
            if (isNavigate) {
                (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                    MrtrPre2PostScanIMEIFragment.newInstance(),
                    MrtrPre2PostScanIMEIFragment::class.simpleName
                )
            }
        })
        
        mrtrPre2PostViewModel.navigateRecommendPackage.observe(viewLifecycleOwner, EventObserver { isNavigate: Boolean ->
            if (isNavigate) {
                (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                    MrtrPre2PostRecommendedPackageFragment(),
                    MrtrPre2PostRecommendedPackageFragment::class.simpleName
                )
            }
        })
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_pre2post_reference_doc_preview, container, false)
        ButterKnife.bind(this, view)
        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Show the captured photo in the preview
        Glide.with(this)
            .load(photoBytes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
        
        updateTakeMorePhotoVisibility()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request code 10 is the only one handled; a cancelled result or a null intent is ignored,
        // and a missing EXTRA_CARD_TYPE throws at the !!.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val cardType = intent.getStringExtra("EXTRA_CARD_TYPE")!!
                loadCardImage(cardType)
                onCardTypeChanged(cardType)
                updateTakeMorePhotoVisibility()
            }
        }
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because reading an uninitialised lateinit
        // presenter throws.
        DependencyInjector
            .get(activity, ComponentInterface::class.java)
            .inject(this)
        
        loadImagePresenter.attachView(this)
        concatPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }
    
    override fun onDestroy() {
        loadImagePresenter.dispose()
        concatPresenter.dispose()
        super.onDestroy()
    }
    
    fun onBackPressed() {
        if (isTakingMorePhoto) {
            fragmentManager?.popBackStack()
        } else {
            navigateNext()
        }
    }
    
    fun loadCardImage(cardType: String) {
        loadImagePresenter.loadImage(cardType)
    }
    
    fun onCardTypeChanged(cardType: String) {
    
    }
    
    fun navigateNext() {
        if (!isFromSummary) {
            mrtrPre2PostViewModel.navigateScanOrRecommend()
        } else {
            // With flag 0 this pops every entry above the summary entry and keeps the summary
            // itself; if no entry has that name, nothing is popped.
            fragmentManager?.popBackStackImmediate(MrtrPre2PostSummaryFragment::class.simpleName, 0)
        }
    }
    
    @OnClick(R.id.btn_confirm_photo)
    fun onClickConfirmPhoto() {
        isTakingMorePhoto = false
        // The merge uses the fixed names barcode.jpg and idcard.jpg, and compression of the shown
        // photo starts right after it.
        concatPresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
        compressPhoto(photoBytes)
    }
    
    @OnClick(R.id.btn_re_take_photo)
    fun onClickReTakePhoto() {
        fragmentManager?.popBackStack()
    }
    
    @OnClick(R.id.btn_take_more_photo)
    fun onClickTakeMorePhoto() {
        // Saving starts before the flag is set; the compressed bitmap arrives later in the Tiny
        // callback.
        compressPhoto(photoBytes)
        isTakingMorePhoto = true
    }
    
    // Compresses the photo into a bitmap and saves it once done
    fun compressPhoto(photoBytes: ByteArray?) {
        // A failed compression or a null bitmap reaches onBitmapSaved, which then does nothing.
        Tiny.getInstance().source(photoBytes)
            .asBitmap()
            .compress { success, bitmap, _ ->
                onBitmapSaved(this, success, bitmap)
            }
    }
    
    override fun onBitmapSaved() {
    
    }
    
    /**
     * Receives the fragment itself as it; on success it saves the bitmap under one collectionId,
     * records that same name for upload, then clears the stored photo with writePhoto(null).
     */
    private fun onBitmapSaved(it: MrtrPre2PostReferencePreviewFragment, success: Boolean, bitmap: Bitmap?) {
        if (!success || bitmap == null) return
        val fileName = it.collectionId
        it.saveBitmapPresenter.saveBitmap(BitmapCollection(fileName, bitmap))
        it.mrtrPre2PostViewModel.addUploadFile(fileName)
        it.mrtrPre2PostViewModel.writePhoto(null)
    }
    
    fun updateTakeMorePhotoVisibility() {
        // Worked example: with a reference-document limit of 3, the button hides once 2 or more file names are
        // selected.
        if ((mrtrPre2PostViewModel.getLocalFileNames()?.size ?: 0) >= mrtrPre2PostViewModel.getReferenceDocMax() - 1) {
            // The button is only ever hidden here; nothing in this fragment shows it again once
            // the limit is reached.
            btnTakeMorePhoto?.makeGone()
        }
    }
    
    companion object {
        fun newInstance(): MrtrPre2PostReferencePreviewFragment =
            MrtrPre2PostReferencePreviewFragment()
        
        /**
         * Stores the summary flag that onCreate reads and navigateNext uses to choose a pop back
         * to the summary.
         */
        fun newInstanceWithArgs(imageBytes: ByteArray?, isFromSummary: Boolean): MrtrPre2PostReferencePreviewFragment {
            val args = Bundle()
            args.putByteArray("EXTRA_PHOTO_TYPE", imageBytes)
            args.putBoolean("EXTRA_IS_FROM_SUMMARY", isFromSummary)
            val fragment = MrtrPre2PostReferencePreviewFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun showImage(imageBytes: ByteArray) {}
    
    fun onShowInfo(info: String) {}
    
    override fun showSavedMessage() {}
    
    override fun showErrorMessage(message: String) {}
}
