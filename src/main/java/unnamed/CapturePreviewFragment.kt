/*
 * Shows a preview of a captured photo in the multi-SIM prepaid flow and lets the user confirm it,
 * retake it or take another. The host MrtrPrepaidMultiSimActivity supplies the state. Its
 * viewModel's getCardType() value is loaded as the first preview, and its config gives the list of
 * image names. Its countImages() says how many photos exist so far. Image bytes come back from
 * LoadImagePresenter into showImage. Each camera trip leaves through openCamera and returns in
 * onActivityResult, which loads the new file and rechecks the take-more button.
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
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment as MultiSimNextStepFragment

class CapturePreviewFragment : BaseFragment(), LoadImagePresenter.LoadImageView {

  @Inject
  lateinit var loadImagePresenter: LoadImagePresenter

  override fun getScreenName(): String {
    return CapturePreviewFragment::class.java.name
  }

  lateinit var btnTakeMorePhoto: Button
  lateinit var btnRetry: Button
  lateinit var btnPhotoOk: Button
  lateinit var ivPreview: ImageView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Views are bound before the image load starts, because showImage writes into the
    // lateinit ivPreview.
    val view =
      inflater.inflate(R.layout.fragment_capture_preview, container, false)
    bindViews(view)
    // Nothing is loaded when getCardType() returns null, so the preview stays empty until a
    // capture result arrives.
    getPrepaidActivity().viewModel.getCardType()?.let {
      loadImage(it)
    }

    // Runs after bindViews, because it may hide btnTakeMorePhoto.
    updateTakeMoreVisibility()
    return view
  }

  private fun bindViews(view: View) {
    btnTakeMorePhoto = view.findViewById(R.id.btnTakeMorePhoto)
    btnRetry = view.findViewById(R.id.btnRetry)
    btnPhotoOk = view.findViewById(R.id.btnPhotoOk)
    ivPreview = view.findViewById(R.id.ivPreview)
    btnTakeMorePhoto.setOnClickListener {
      onClickTakeMorePhoto()
    }
    btnRetry.setOnClickListener {
      onClickReTakePhoto()
    }
    btnPhotoOk.setOnClickListener {
      onClickConfirmPhoto()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    DependencyInjector.getComponent(activity, MrtrPrepaidMultiSimView::class.java)
      .showSimPreview(
        this
      )
    // loadImagePresenter is a lateinit @Inject field, so it must already be injected here or
    // reading it throws UninitializedPropertyAccessException.
    loadImagePresenter.attachView(this)
  }

  fun onClickConfirmPhoto() {
    // isPaymentRequired picks the next screen: the address receipt step when payment is needed,
    // otherwise straight to the summary.
    if (getPrepaidActivity().viewModel.isPaymentRequired) {
      getPrepaidActivity()
        .replaceFragment(
          MultiSimNextStepFragment.newInstance()
        )
    } else {
      getPrepaidActivity()
        .replaceFragment(
          MrtrMultiSimSummaryFragment.newInstance()
        )
    }
  }

  fun onClickReTakePhoto() {
    // Deletes the latest photo and reopens the camera under the same name, so the retake takes
    // that photo's place.
    val filePath = currentPhotoPath
    getPrepaidActivity().deleteImage(filePath)
    openCamera(filePath)
  }

  fun onClickTakeMorePhoto() {
    val prepaidActivity = getPrepaidActivity()
    // first() throws NoSuchElementException if getImageNames returns an empty list.
    openCamera(prepaidActivity.getImageNames(photoPaths).first())
  }

  private fun loadImage(filePath: String) {
    loadImagePresenter.loadImage(filePath)
  }

  private fun updateTakeMoreVisibility() {
    // Hides the button once the photo count reaches the number of names, e.g. 3 names and 3 images
    // counted; nothing here shows it again.
    if (photoIndex >= photoPaths.size) {
      makeGone(btnTakeMorePhoto)
    }
  }

  private fun openCamera(imageName: String) {
    val intent =
      Intent(context, PureCameraActivity::class.java)
    // The name travels under EXTRA_CARD_TYPE, and onActivityResult reads the captured file name
    // back from the same key.
    intent.putExtra(EXTRA_CARD_TYPE, imageName)
    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST)
  }

  /**
   * Takes the latest photo's name, e.g. with names [a, b, c] and countImages() = 2 it uses index
   * 1, b, then toFileName(); a count of 0 or above the list size is out of range.
   */
  private val currentPhotoPath: String
    get() = photoPaths[photoIndex - 1].toFileName()

  private fun getPrepaidActivity(): MrtrPrepaidMultiSimActivity {
    // Throws if the fragment is detached or hosted by another activity.
    return activity as MrtrPrepaidMultiSimActivity
  }

  /**
   * Empty when the config, its optionalImage or its imageNames is null.
   */
  private val photoPaths: List<String>
    get() = getPrepaidActivity().viewModel.getPrepaidConfig()
      ?.optionalImage?.imageNames ?: emptyList()

  private val photoIndex: Int
    get() = getPrepaidActivity().countImages()

  override fun showImage(bytes: ByteArray) {
    // Glide is bound to this fragment, so the request is cleared along with the fragment's
    // lifecycle.
    Glide.with(this)
      .load(bytes)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(ivPreview)
  }

  override fun showErrorMessage(message: String) {}
  override fun onResume() {
    super.onResume()
    loadImagePresenter.attachView(this)
  }

  override fun onPause() {
    // Detaching in onPause keeps results from reaching this view while paused; onResume attaches
    // it again.
    loadImagePresenter.detachView()
    super.onPause()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    dataIntent: Intent?
  ) {
    // Canceled captures and results without data are ignored.
    if (requestCode == CAPTURE_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && dataIntent != null) {
      val fileName: String = dataIntent.getStringExtra(EXTRA_CARD_TYPE) ?: ""
      // onActivityResult runs before onResume, while the presenter is still detached from onPause,
      // so the view is attached here before the load.
      loadImagePresenter.attachView(this)
      loadImage(fileName)
      updateTakeMoreVisibility()
    }
  }

  companion object {
    private const val CAPTURE_IMAGE_REQUEST = 10
    private const val EXTRA_CARD_TYPE = "EXTRA_CARD_TYPE"

    /**
     * The arguments Bundle is empty, and nothing reads from it.
     */
    fun newInstance(): CapturePreviewFragment {
      val args = Bundle()
      val fragment =
        CapturePreviewFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
