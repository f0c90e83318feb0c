/*
 * Shows a two-column grid of extra photos to collect along with the ID card image, and lets the
 * user capture or retake each photo. The working list `images` is filled from the view model when
 * the view is set up. Tapping a cell records its position and opens `PureCameraActivity` with
 * request code 10. A successful result replaces that cell with a copy whose fourth constructor
 * argument is `true`. `saveImages` writes the list back to the view model before each navigation,
 * so the captured state survives this fragment's view being rebuilt.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

import unnamed.BaseFragment
import unnamed.BitmapUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import unnamed.ImageAdapter
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.FragmentComponent
import unnamed.OnlineRegisterPersonalInfoFragment
import unnamed.SpacingItemDecoration
import unnamed.onClick

class MrtrOnlineRegistCollectionImageFragment : BaseFragment(),
    ImageAdapter.OnItemClickListener {

    lateinit var imageAdapter: ImageAdapter
    lateinit var bitmapUtil: BitmapUtil
    /**
     * Assigned on every item tap, before the camera opens, and reassigned from the list when the
     * result arrives. It is lateinit and is not kept in saved state.
     */
    lateinit var selectedImage: AdditionalImageItem

    /**
     * Working copy handed to the adapter. Edits reach the view model only through `saveImages`.
     */
    val images = arrayListOf<AdditionalImageItem>()
    /**
     * -1 means no cell is selected. `onActivityResult` acts only when this is a valid index, so -1
     * or an out-of-range value makes it ignore the result.
     */
    var selectedPosition = -1

    companion object {
        fun newInstance() = MrtrOnlineRegistCollectionImageFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, FragmentComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the index lets a camera result that arrives after the fragment is recreated
        // still update the right cell.
        selectedPosition = savedInstanceState?.getInt("selectedPosition", -1) ?: -1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedPosition", selectedPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mrtr_online_registration_regist_collect_image, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    val hostActivity: MrtrOnlineRegistrationActivity get() = activity as MrtrOnlineRegistrationActivity

    val viewModel: MrtrOnlineRegistrationViewModel get() = hostActivity.viewModel

    /**
     * Clearing the view first cancels any earlier request for it. With memory and disk caching
     * both off, the image is loaded fresh on every call, and a failed load shows a transparent
     * drawable.
     */
    fun loadImage(imageUrl: String, view:ImageView){
        ImageLoader.with(this).clear(view)
        ImageLoader.with(this)
            .load(bitmapUtil.getImage(imageUrl))
            .skipMemoryCache(true)
            .error(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_transparent))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(view)
    }

    fun setupViews() {
        // `setupViews` runs on every new view, for example when coming back from the back stack,
        // so clearing stops the list from being duplicated.
        images.clear()
        // Items saved earlier by `saveImages`, which carry capture state, take priority.
        // `additionalImages` is used only when nothing has been saved.
        if(viewModel.additionalImageItems.isNotEmpty())
            images.addAll(viewModel.additionalImageItems)
        else
            images.addAll(viewModel.additionalImages)

        loadProfilePicture()

        val viewModel = hostActivity.viewModel
        // `isStoredFlag` is set just before the ID card camera opens, so it is true when the user
        // returns here. Both flags are reset, so the reload happens once per return.
        if(viewModel.isStoredFlag && viewModel.isStoredConsent){
            viewModel.isStoredConsent = false
            viewModel.isStoredFlag = false
            loadImage("idcard.jpg",requireView().findViewById<RoundedImageView>(R.id.ivIdCard))
        }
        else if(viewModel.isStoredFlag){
            viewModel.isStoredFlag = false
        }

        requireView().findViewById<ConstraintLayout>(R.id.layoutIdCardImage)
            .onClick {
                // Saving before the replace matters because the next `setupViews` rebuilds
                // `images` from the view model. Without it, captures made on this screen would be
                // lost.
                saveImages()
                hostActivity.viewModel.isStoredFlag = true
                hostActivity.replaceFragmentWithBackStack(MrtrOnlineIdCardCameraFragment.newInstance(), null)
            }

        requireView().findViewById<DtacFontButton>(R.id.btnAllUserRegistCollectImageNext)
            .setOnClickListener {
                // Same save-before-navigate step as the ID card tap, so the next screen and any
                // return here see the current captures.
                saveImages()
                hostActivity.replaceFragmentWithBackStack(OnlineRegisterPersonalInfoFragment.newInstance(), null)
            }

        // Registering this fragment as listener sends both tap and retake events to the two
        // handlers below.
        imageAdapter.setImages(images)
        imageAdapter.setOnItemClickListener(this)

        val gridLayoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        val horizontalSpaceDecoration = SpacingItemDecoration(requireActivity(), 2, 12, 8, 16)
        requireView().findViewById<RecyclerView>(R.id.recyclerAllUserRegistCollectImage).apply {
            this.addItemDecoration(horizontalSpaceDecoration)
            this.layoutManager = gridLayoutManager
            this.setHasFixedSize(true)
            this.isNestedScrollingEnabled = false
            this.adapter = imageAdapter
        }

        //Load Image
        ImageLoader.with(this)
            .load(bitmapUtil.getImage("idcard.jpg"))
            .skipMemoryCache(true)
            .error(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_noimage))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(requireView().findViewById<RoundedImageView>(R.id.ivIdCard))
    }

    /**
     * Clearing and refilling keeps the same list instance inside the view model rather than
     * replacing it.
     */
    fun saveImages() {
        viewModel.additionalImageItems.clear()
        viewModel.additionalImageItems.addAll(images)
    }

    /**
     * Only a fixed placeholder drawable is loaded; no user photo is shown here.
     */
    fun loadProfilePicture() {
        ImageLoader.load(
            R.drawable.ic_profile_picture_placeholder_rec,
            requireContext(),
            requireView().findViewById<ImageView>(R.id.ivProfilePicture)
        )
    }

    /**
     * The position is stored even when `imageName` is null, but the camera opens only when a name
     * exists.
     */
    override fun onItemClick(additionalImageItem: AdditionalImageItem, position: Int) {

        selectedPosition = position
        selectedImage = additionalImageItem

        additionalImageItem.imageName?.let {
            openCamera(it)
        }
    }

    /**
     * Handled exactly like a tap, so a retake overwrites the same cell when the result returns.
     */
    override fun onItemRetake(additionalImageItem: AdditionalImageItem, position: Int) {
        selectedPosition = position
        selectedImage = additionalImageItem
        additionalImageItem.imageName?.let {
            openCamera(it)
        }
    }

    /**
     * `cardType` is the item's `imageName`. The request code 10 must match the branch in
     * `onActivityResult`.
     */
    fun openCamera(cardType: String) {
        val cameraIntent = Intent(context, PureCameraActivity::class.java)
        cameraIntent.putExtra("EXTRA_CARD_TYPE", cardType)
        startActivityForResult(
                cameraIntent,
                10
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10 -> {
                // A cancelled capture, missing data or stale index leaves the list unchanged.
                // Example: with 4 images and `selectedPosition` 2, the check passes; with -1 it
                // fails.
                if (resultCode == Activity.RESULT_OK && data != null && selectedPosition in images.indices) {
                    data.getStringExtra("EXTRA_CARD_TYPE")
                    // Removing and reinserting at the same index keeps the order. For [A,B,C,D] at
                    // position 2, the list becomes [A,B,C',D], where C' copies C's key, name and
                    // title with `true`.
                    selectedImage = images.removeAt(selectedPosition)
                    val additionalImageItem = AdditionalImageItem(
                        selectedImage.imageKey,
                        selectedImage.imageName,
                        selectedImage.imageNameTitle,
                        true
                    )

                    images.add(selectedPosition, additionalImageItem)
                    // Only the changed position is rebound instead of the whole grid.
                    imageAdapter.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    override fun getScreenName(): String = "Online Register : Collection Image"
}
