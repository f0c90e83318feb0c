/*
 * Shows the ID card image, the customer comparison photo and a list of extra photos for a prepaid
 * profile update, and lets the user take, preview or delete extra photos before confirming. Each
 * input arrives in the arguments bundle, filled by one of two factories: one for an ID card and
 * one for a form. Later code tells which factory was used by checking which optional arguments are
 * present. Dependencies are injected in onAttach before the view is built. onCreateView then binds
 * the views, loads the images and builds the photo list. Confirming pushes a submit fragment onto
 * the host activity, and cancelling asks the host to show a confirm dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.zxy.tiny.Tiny

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidPhotoList
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.PreviewImageActivity
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

import unnamed.BaseFragment
import unnamed.BitmapPresenter
import unnamed.BitmapUtil
import unnamed.DrawableRequestOptions
import unnamed.Injector
import unnamed.IdCardWatermarker
import unnamed.ThreadService
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.UpdatePrepaidPhotoAdapter
import unnamed.UpdatePrepaidPhotoListener
import unnamed.Utils

/**
 * Serves both as the adapter's photo listener and as the bitmap presenter's view. Its only state
 * of its own is the arguments bundle, which every getter below reads again on each call.
 */
class UpdatePrepaidAddMorePhotoFragment : BaseFragment(),
    UpdatePrepaidPhotoListener,
    BitmapPresenter.View {

    /**
     * Attached to this fragment in onAttach and used here only to delete stored bitmaps.
     */
    @Inject
    lateinit var bitmapPresenter: BitmapPresenter

    /**
     * Bound again to a freshly built list on every refresh, so it never keeps photos between
     * refreshes.
     */
    @Inject
    lateinit var adapter: UpdatePrepaidPhotoAdapter

    @Inject
    lateinit var threadService: ThreadService

    @Inject
    lateinit var bitmapUtil: BitmapUtil

    /**
     * Draws the ID card image from the card data, and is used only when an ID card argument
     * exists.
     */
    @Inject
    lateinit var drawBitmap: IdCardWatermarker

    @BindView(R.id.tvHelper)
    lateinit var tvHelper: TextView

    @BindView(R.id.tvIdCardLabel)
    lateinit var tvIdCardLabel: TextView

    @BindView(R.id.ivIdCard)
    lateinit var ivIdCard: ImageView

    @BindView(R.id.tvCustomerPhotoLabel)
    lateinit var tvCustomerPhotoLabel: TextView

    @BindView(R.id.ivCustomerPhoto)
    lateinit var ivCustomerPhoto: ImageView

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: DtacRecyclerView

    /**
     * Hidden as a whole when the config says face recognition is bypassed.
     */
    @BindView(R.id.layoutCustomerPhoto)
    lateinit var layoutCustomerPhoto: PercentRelativeLayout

    private val compositeSubscription: CompositeSubscription = CompositeSubscription()

    /**
     * Both factories store the phone number, so the non-null assertion holds for any fragment
     * built through them.
     */
    private val phoneNumber: String get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!
    /**
     * True only for fragments built by the ID card newInstance, because only that factory stores an
     * ID card.
     */
    private val hasIdCard: Boolean get() = getIdCard() != null

    /**
     * Assumes the host is UpdatePrepaidActivity; the cast throws if it is hosted anywhere else.
     */
    private fun getUpdatePrepaidActivity(): UpdatePrepaidActivity = activity as UpdatePrepaidActivity
    /**
     * Both factories store the config.
     */
    private fun getUpdatePrepaidConfig(): UpdatePrepaidConfigResponse = requireArguments().getParcelable(EXTRA_UPDATE_PREPAID_CONFIG)!!
    /**
     * Set only by the ID card factory; null for form-built fragments.
     */
    private fun getIdCard(): IdCardInformationCollection? = requireArguments().getParcelable(EXTRA_ID_CARD)
    /**
     * Set only by the ID card factory; when present, buildPhotoList reads its optional image paths
     * first.
     */
    private fun getImageFile(): UpdatePrepaidImageFile? = requireArguments().getParcelable(EXTRA_IMAGE_WITH_POSTCODE)
    /**
     * Both factories store it, but the caller may pass null, so it stays nullable here.
     */
    private fun getFaceResponse(): FaceCompareResponse? = requireArguments().getParcelable(EXTRA_FACE_RESPONSE)

    /**
     * Set only by the form factory; onClickConfirm uses its presence to choose the form submit
     * path.
     */
    private fun getOptionalImage(): UpdatePrepaidOptionalImage? = requireArguments().getParcelable(
        EXTRA_OPTIONAL_IMAGE)
    /**
     * Set only by the form factory.
     */
    private fun getPostCode(): PrepaidPostcodeListCollection? = requireArguments().getParcelable(
        EXTRA_POSTCODE)
    /**
     * Set only by the form factory.
     */
    private fun getUpdateForm(): UpdateProfileFormCollection? = requireArguments().getParcelable(
        EXTRA_FORM_UPDATE)
    /**
     * Both factories store the transaction, so the non-null assertion holds.
     */
    private fun getNationWide(): UpdatePrepaidVerifyOtpResponseCollection = requireArguments().getParcelable(
        EXTRA_NATION_WIDE)!!

    override fun getScreenName(): String = "Update Prepaid : Add Optional image"

    /**
     * Bundle keys shared by the factories and getters; a key is only ever read under the same name
     * it was written with.
     */
    companion object {
        private const val EXTRA_PHONE_NUMBER: String = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_ID_CARD: String = "EXTRA_ID_CARD"
        private const val EXTRA_NATION_WIDE: String = "EXTRA_NATION_WIDE"
        private const val EXTRA_OPTIONAL_IMAGE: String = "EXTRA_OPTIONAL_IMAGE"
        private const val EXTRA_POSTCODE: String = "EXTRA_POSTCODE"
        private const val EXTRA_IMAGE_WITH_POSTCODE: String = "EXTRA_IMAGE_WITH_POSTCODE"
        private const val EXTRA_FORM_UPDATE: String = "EXTRA_FORM_UPDATE"
        private const val EXTRA_FACE_RESPONSE: String = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_UPDATE_PREPAID_CONFIG: String = "EXTRA_UPDATE_PREPAID_CONFIG"

        /**
         * The ID card path stores the card and the smart card image file but no optional image,
         * postcode or form, so getOptionalImage returns null and confirming takes
         * submitWithIdCard.
         */
        fun newInstance(
            phoneNumber: String,
            idCard: IdCardInformationCollection,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            imageFile: UpdatePrepaidImageFile,
            response: FaceCompareResponse?,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ): UpdatePrepaidAddMorePhotoFragment {
            val args = Bundle()
            val fragment =
                UpdatePrepaidAddMorePhotoFragment()
            args.putParcelable(EXTRA_ID_CARD,
                idCard
            )
            args.putString(EXTRA_PHONE_NUMBER,
                phoneNumber
            )
            args.putParcelable(EXTRA_NATION_WIDE,
                transaction
            )
            args.putParcelable(EXTRA_IMAGE_WITH_POSTCODE,
                imageFile
            )
            args.putParcelable(EXTRA_FACE_RESPONSE,
                response
            )
            args.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG,
                updatePrepaidConfigResponse
            )
            fragment.arguments = args
            return fragment
        }

        /**
         * The form path stores no ID card and no image file, so hasIdCard is false and the ID card
         * image is read back from the stored idcard.jpg file.
         */
        fun newInstance(
            phoneNumber: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            optionalImage: UpdatePrepaidOptionalImage,
            postCode: PrepaidPostcodeListCollection,
            updateForm: UpdateProfileFormCollection,
            response: FaceCompareResponse?,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ): UpdatePrepaidAddMorePhotoFragment = UpdatePrepaidAddMorePhotoFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER,
                    phoneNumber
                )
                putParcelable(EXTRA_NATION_WIDE,
                    transaction
                )
                putParcelable(EXTRA_OPTIONAL_IMAGE,
                    optionalImage
                )
                putParcelable(EXTRA_POSTCODE,
                    postCode
                )
                putParcelable(EXTRA_FORM_UPDATE,
                    updateForm
                )
                putParcelable(EXTRA_FACE_RESPONSE,
                    response
                )
                putParcelable(EXTRA_UPDATE_PREPAID_CONFIG,
                    updatePrepaidConfigResponse
                )
            }
        }
    }

    /**
     * Called by the adapter for a list row; the position is forwarded to the camera so the result
     * can be matched to that row.
     */
    override fun onTakePhotoClick(cardType: String, position: Int) {
        startCamera(cardType, position)
    }

    /**
     * Passes only the image name, such as idcard.jpg or compare.jpg, not the bitmap itself.
     */
    private fun openPreview(image: String) {
        val intent = Intent(context, PreviewImageActivity::class.java)
        intent.putExtra("EXTRA_IMAGE", image)
        startActivity(intent)
    }

    /**
     * Request code 1 must match the check in onActivityResult, or the result is ignored. The
     * watermark flag and watermark text ask the camera to save a watermarked image.
     */
    private fun startCamera(cardType: String, position: Int) {
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE",
            Utils.normalizeName(cardType)
        )
        intent.putExtra("EXTRA_POSITION",
            position
        )
        intent.putExtra("EXTRA_SAVE_WATERMARK", true)
        intent.putExtra("EXTRA_WATERMARK_TEXT",
            getString(R.string.watermark_update_prepaid)
        )
        startActivityForResult(intent,
            1
        )
    }

    /**
     * Uses the image file's optional image paths when an image file exists, and otherwise the
     * optional image's paths. For example, three paths become three photo list items in the same
     * order.
     */
    private fun buildPhotoList(): List<UpdatePrepaidPhotoList> {
        val imageList = when {
            getImageFile() != null -> getImageFile()?.optionalImage?.imagePaths
            else -> getOptionalImage()?.imagePaths
        }

        // toList always emits exactly one list, so single() succeeds; toBlocking runs the whole
        // chain on the calling thread.
        return Observable.from(imageList)
            .map { UpdatePrepaidPhotoList(it) }
            .toList()
            .toBlocking()
            .single()
    }

    /**
     * Tiny compresses the bitmap and reports back through a callback. If compression fails, Glide
     * loads the uncompressed bitmap into the same view instead.
     */
    private fun loadCustomerPhoto() {
        val bitmapCustomerPhoto = loadCompareBitmap()
        Tiny.getInstance().source(bitmapCustomerPhoto).asBitmap().compress { success, data, _ ->
            when (success) {
                true -> ivCustomerPhoto.setImageBitmap(data)
                else -> Glide.with(this)
                    .load(bitmapCustomerPhoto)
                    .transition(DrawableRequestOptions.createDefault())
                    .into(ivCustomerPhoto)
            }
        }
    }

    /**
     * Prefers a card image drawn from the ID card data. Without that data it falls back to the
     * saved idcard.jpg file, then compresses the image the same way as the customer photo.
     */
    private fun loadIdCardImage() {
        val bitmapCard = if (hasIdCard) drawBitmap.drawIdCard(getIdCard())
        else {
            loadIdCardBitmap()
        }
        Tiny.getInstance().source(bitmapCard).asBitmap().compress { success, data, _ ->
            when (success) {
                true -> ivIdCard.setImageBitmap(data)
                else -> Glide.with(this)
                    .load(bitmapCard)
                    .transition(DrawableRequestOptions.createDefault())
                    .into(ivIdCard)
            }

        }
    }

    /**
     * Acts only on the camera request (code 1) and only when the result is RESULT_OK; cancelled
     * captures change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("EXTRA_CARD_TYPE")
            // The uploaded file name is the sanitized card type followed by _watermark.jpg. The
            // SIM serial may be null if the transaction has no SIM card.
            getUpdatePrepaidActivity().submitUpdate(
                phoneNumber,
                getNationWide().simCard?.simSerial,
                "${type?.let { Utils.sanitizeName(it) }}_watermark.jpg"
            )
            // Rebuilds the list from the arguments so the adapter shows the current paths again.
            refreshPhotoList()
        }
    }

    /**
     * Rebinds the adapter, assigns it again and then notifies a full data change, so every row is
     * redrawn.
     */
    private fun refreshPhotoList() {
        val photoList = buildPhotoList()
        adapter.bind(photoList, this)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Injection has to come before attachView, because bitmapPresenter is a lateinit field that is
     * set only by the injector.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, UpdatePrepaidFragmentInjector::class.java)
            .injectAddMorePhotoFragment(this)
        bitmapPresenter.attachView(this)
    }

    /**
     * The non-null assertion throws if the divider_list drawable cannot be loaded.
     */
    private fun setupDecoration() {
        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL
        ).also {
            val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_list)
            it.setDrawable(dividerDrawable!!)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Must run after ButterKnife.bind, since every view field it touches is lateinit. It also
     * registers taps that preview the saved idcard.jpg and compare.jpg images.
     */
    private fun setupViews() {
        tvHelper.text = getString(R.string.passport_note4)

        tvPhoneNumber.text = phoneNumber

        ivIdCard.setOnClickListener {
            openPreview("idcard.jpg")
        }

        loadIdCardImage()

        // The customer photo is hidden only when faceRecognition exists and byPass is true; null
        // or false shows and loads it.
        when (getUpdatePrepaidConfig().faceRecognition?.byPass) {
            true -> layoutCustomerPhoto.visibility = View.GONE
            else -> {
                ivCustomerPhoto.setOnClickListener {
                    openPreview("compare.jpg")
                }
                loadCustomerPhoto()
            }
        }

    }

    override fun onPreviewClick(bitmapName: String) {
        openPreview(bitmapName)
    }

    /**
     * Order matters here: views are bound first, then filled, then decorated, and finally given
     * their list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_add_more_photo, container, false)
        ButterKnife.bind(this, view)
        setupViews()
        setupDecoration()
        refreshPhotoList()
        return view
    }

    override fun onDestroy() {
        compositeSubscription.clear()
        super.onDestroy()
    }

    /**
     * Reached only when no optional image is stored, which means the ID card newInstance supplied
     * the ID card this asserts on.
     */
    private fun submitWithIdCard() {
        getUpdatePrepaidActivity().addFragment(
            UpdatePrepaidSubmitFragment.newInstanceWithIdCard(
            phoneNumber = phoneNumber,
            idCard = getIdCard()!!,
            transaction = getNationWide(),
            smartCardImage = getImageFile(),
            faceResponse = getFaceResponse(),
            updatePrepaidConfigResponse = getUpdatePrepaidConfig()
        )
        )
    }

    /**
     * Each of these arguments is always stored by the form newInstance, so the non-null assertions
     * hold only when that factory created the fragment.
     */
    private fun submitWithForm() {
        getUpdatePrepaidActivity().addFragment(
            UpdatePrepaidSubmitFragment.newInstanceWithForm(
            phoneNumber = phoneNumber,
            updateForm = getUpdateForm()!!,
            transaction = getNationWide(),
            optionalImage = getOptionalImage()!!,
            postCode = getPostCode()!!,
            faceResponse = getFaceResponse(),
            updatePrepaidConfigResponse = getUpdatePrepaidConfig()
        )
        )
    }



    /**
     * Deletes the stored bitmap through the presenter and also cancels any upload under the same
     * image name.
     */
    override fun onDeleteClick(imageName: String, position: Int) {
        bitmapPresenter.deleteBitmap(imageName, position)
        getUpdatePrepaidActivity().cancelUpload(imageName)
    }

    override fun onDone() {
        // no-op
    }

    /**
     * Refreshes on every call, whatever isChanged and position say.
     */
    override fun onPhotoListChanged(isChanged: Boolean, position: Int) {
        refreshPhotoList()
    }

    override fun onBitmapSaved(bitmapName: String) {
        // no-op
    }

    /**
     * Loads compare.jpg from file, encodes it to bytes and decodes it again; the chain blocks on
     * the calling thread until the bitmap is returned.
     */
    private fun loadCompareBitmap(): Bitmap {
        return Observable.just(bitmapUtil.loadInternalBitmap("compare.jpg"))
            .map { bitmap ->
                bitmapUtil.loadFileBitmap("compare.jpg")
            }
            .map { bitmap ->
                bitmapUtil.toByteArray(bitmap) }
            .map { BitmapUtil.decodeBytes(it) }
            .toBlocking()
            .single()
    }

    /**
     * Returns the idcard.jpg file bitmap, loaded synchronously on the calling thread.
     */
    private fun loadIdCardBitmap(): Bitmap {
        return Observable.just(bitmapUtil.loadInternalBitmap("idcard.jpg"))
            .map { bitmap -> bitmapUtil.loadFileBitmap("idcard.jpg") }
            .toBlocking()
            .single()
    }

    /**
     * Leaves the decision to cancel to the host activity's confirm dialog.
     */
    @OnClick(R.id.btnCancel)
    fun onCancel() {
        getUpdatePrepaidActivity().showConfirmDialog()
    }

    /**
     * A missing optional image marks an ID card-built fragment, and a present one marks a
     * form-built fragment; each submit method relies on the arguments of its own factory.
     */
    @OnClick(R.id.btnConfirm)
    fun onClickConfirm() {
        if (getOptionalImage() == null) {
            submitWithIdCard()
        }
        else {
            submitWithForm()
        }
    }
}
