/*
 * Shows the latest optional photo in the eSIM prepaid flow and lets the user confirm it, retake it
 * or take another. The fragment reads the configured image list and the card state from the
 * hosting ESimActivity's view model. The photo count kept by the activity decides which image is
 * current. Camera results come back through onActivityResult and reload the preview via
 * LoadImagePresenter. Presenters are injected and attached in onAttach and detached in onDestroy.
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

import unnamed.BaseFragment
import unnamed.CardPaymentFragment
import unnamed.DialogHelper
import unnamed.FileNameUtils
import unnamed.InjectionComponent
import unnamed.DependencyInjector
import unnamed.MergeImagePresenter
import unnamed.LoadImagePresenter
import unnamed.ViewUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment

class ESimPreviewOptionalImageFragment : BaseFragment(),
    LoadImagePresenter.LoadImageView,
    MergeImagePresenter.MergeImageView {


    @Inject
    lateinit var loadImagePresenter: LoadImagePresenter

    @Inject
    lateinit var concatPresenter: MergeImagePresenter

    /**
     * Every member below goes through this cast, so hosting the fragment in any other activity
     * throws ClassCastException.
     */
    val esimActivity: ESimActivity
        get() = activity as ESimActivity

    @BindView(R.id.btnTakeMorePhoto)
    lateinit var btnTakeMorePhoto: Button

    @BindView(R.id.ivPreview)
    lateinit var ivPreview: ImageView

    override fun getScreenName(): String = ESimPreviewOptionalImageFragment::class.java.name


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = esimActivity.eSimViewModel
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; each
        // navigation event adds the fragment it creates under its tag.
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            esimActivity.addFragment(it.createFragment(), it.tag)
        })

        viewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatus(it)
        }
    }

    @OnClick(R.id.btnConfirmPhoto)
    fun onClickConfirmPhoto() {
        // In submit-only mode no merge or upload happens, and the flow goes straight to the
        // routing in showSavedMessage.
        if (esimActivity.eSimViewModel.isSubmitOnly()) {
            showSavedMessage()
        } else {
            // The two named files are merged and uploaded by the presenter, which reports back
            // through the MergeImageView callbacks.
            concatPresenter.mergeAndUpload(
                "barcode.jpg",
                "idcard_with_watermark.jpg"
            )
        }

    }

    @OnClick(R.id.btnReTakePhoto)
    fun onClickReTakePhoto() {
        val fileName = getLastImageName()
        // The old upload is forgotten before the camera reopens; the retake is saved over the same
        // file name, and backing out of the camera keeps the photo.
        esimActivity.uploadPresenter.removeImage(fileName)
        openCamera(fileName)
    }

    @OnClick(R.id.btnTakeMorePhoto)
    fun onClickTakeMorePhoto() {
        // getImageNames is given the configured list, or an empty one, and its first entry is the
        // next photo; first() throws NoSuchElementException if that result is empty.
        val nextImage = esimActivity.getImageNames(
            esimActivity.eSimViewModel.getPrepaidConfig()?.optionalImage?.images
                ?: listOf()
        ).first()
        openCamera(nextImage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_preview_optional_image, container, false)
        ButterKnife.bind(this, view)

        // The preview is loaded only when a card type is already selected.
        esimActivity.eSimViewModel.getSelectedCardType()?.let {
            loadCardImage(it)
            onCardTypeChanged(it)
        }
        // Runs after ButterKnife.bind, because btnTakeMorePhoto is only set once binding is done.
        updateTakeMoreVisibility()

        return view
    }

    fun getCardImages(): List<String> = esimActivity
        .eSimViewModel
        .getPrepaidConfig()?.optionalImage?.images?: emptyList()

    fun loadCardImage(cardType: String) {
        loadImagePresenter.setCardType(cardType)
    }

    fun onCardTypeChanged(cardType: String) {
        //Your action if any on Card Type Change
    }

    /**
     * With three configured images and two photos counted, the index is 1 and the second image's
     * name is returned; with no photos counted the index is -1 and the lookup throws.
     */
    fun getLastImageName(): String = FileNameUtils.toFileName(getCardImages()[getCurrentStep() - 1])

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, since both presenters are lateinit and stay unset
        // until the component fills them.
        DependencyInjector.getComponent(activity, InjectionComponent::class.java)
            .showPreviewOptionalImage(this)

        loadImagePresenter.attachView(this)
        concatPresenter.attachView(this)
    }

    override fun showImage(imageData: ByteArray) {
        // Glide is tied to this fragment's lifecycle, so the load is dropped if the fragment goes
        // away.
        Glide.with(this)
            .load(imageData)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    override fun showErrorMessage(message: String) {
        DialogHelper().makeToast(
            esimActivity,
            message
        ).show()
    }

    override fun showSavedMessage() {
        val viewModel = esimActivity.eSimViewModel

        // No card selected leads to the form; an ID card submits its number, or an empty string,
        // with code "01"; any other card goes to card payment or to the prepaid summary, depending
        // on isPrepaidSummary.
        if (viewModel.isCardSelected()) {
            if (viewModel.isIdCard()) {
                viewModel.submitCardInfo(
                    viewModel.cardInformation?.idCard ?: "",
                    "01",
                    viewModel.isCardSelected(),
                    true
                )
            } else {
                if (viewModel.isPrepaidSummary()) {
                    esimActivity.replaceFragmentWithBackStack(CardPaymentFragment.newInstance(), null)
                } else {
                    esimActivity.replaceFragmentWithBackStack(ESimPrepaidSummaryFragment.createFragment(), null)
                }
            }

        } else {
            esimActivity.replaceFragmentWithBackStack(ESimPrepaidFormFragment.newInstance(), null)
        }
    }

    fun openCamera(fileName: String) {
        val intent = Intent(requireContext(), PureCameraActivity::class.java)
        // The same extra key is read back in onActivityResult.
        intent.putExtra("EXTRA_CARD_TYPE", fileName)
        startActivityForResult(intent, 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results, results without data and other request codes are ignored, which
        // leaves the preview unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val cardTypeCode: String? = data.getStringExtra("EXTRA_CARD_TYPE")

            if (cardTypeCode != null) {
                loadCardImage(cardTypeCode)
                onCardTypeChanged(cardTypeCode)
            }
            // Recomputed even when no card type came back, since a new photo may have raised the
            // count.
            updateTakeMoreVisibility()
        }
    }

    fun getCurrentStep(): Int = esimActivity.countImages()

    fun updateTakeMoreVisibility() {
        // The button is only ever hidden here. With three configured images, two photos keep it
        // visible and three hide it.
        if (getCurrentStep() >= getCardImages().size) {
            ViewUtils.makeGone(btnTakeMorePhoto)
        }
    }

    fun handleStatus(status: StatusResource?) {
        // A null status and any other status fall through and do nothing.
        when (status) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    fun onError(error: String) {

    }

    override fun onDestroy() {
        // Mirrors the attachView calls in onAttach.
        loadImagePresenter.detachView()
        concatPresenter.detachView()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): ESimPreviewOptionalImageFragment {
            // The arguments bundle is empty, and the fragment reads nothing from it.
            val args = Bundle()
            val fragment = ESimPreviewOptionalImageFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
