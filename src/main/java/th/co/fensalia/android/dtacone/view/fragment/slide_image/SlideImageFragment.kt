/*
 * Shows one image, named in the arguments, in a summary screen's preview, with either a delete
 * control or a watermark label beneath it. In onAttach the host activity's injection component
 * supplies the presenter, and the fragment then attaches itself as the presenter's view.
 * onCreateView binds the views and asks the presenter to display the named image. The presenter
 * answers through showImages with raw bytes, which Glide loads into the image view. A delete tap
 * is routed, by activity type, to the parent fragment or the activity, and an image tap goes to an
 * optional FullImageListener.
 */
package th.co.fensalia.android.dtacone.view.fragment.slide_image

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpReviewFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidSubmitFragment

import unnamed.BaseFragment
import androidx.core.content.ContextCompat
import unnamed.DependencyInjector
import com.bumptech.glide.Glide
import unnamed.InjectionComponent
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrPrepaidMultiSimView
import unnamed.MrtrPrepaidReRegistInjector
import unnamed.PaymentComponent
import unnamed.PostpaidFragmentComponent
import unnamed.PrepaidView
import unnamed.PreviewComponent
import unnamed.PreviewImagePresenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.ComponentInterface
import unnamed.FragmentInjectable
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Implements PreviewCallback so the presenter can hand back decoded image data through showImages.
 */
class SlideImageFragment : BaseFragment(), PreviewImagePresenter.PreviewCallback {

    /**
     * Filled only by injectPresenter during onAttach; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loadPreviewPresenter: PreviewImagePresenter

    /**
     * The three bound views are valid only after ButterKnife.bind in onCreateView, so every layout
     * helper below must run after that call.
     */
    @BindView(R.id.tvWatermark)
    lateinit var tvWatermark: TextView

    @BindView(R.id.ivImage)
    lateinit var ivImage: ImageView

    @BindView(R.id.deleteBox)
    lateinit var deleteBox: FrameLayout

    /**
     * Null means image taps are ignored; it is set directly or through setFullImageListener.
     */
    var listener: FullImageListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_slide_image, container, false)
        // Binding has to come first, because refreshLayout and updateWatermarkVisibility both
        // touch the bound views.
        ButterKnife.bind(this, view)

        // With no EXTRA_IMAGE argument nothing is requested and ivImage stays empty; the layout
        // below still runs.
        imageName?.let {
            loadPreviewPresenter.displayImage(it)
        }

        // refreshLayout runs first so that updateWatermarkVisibility can hide the watermark
        // afterwards; in the reverse order, showWatermark would make it visible again for the
        // parents listed there.
        refreshLayout()
        updateWatermarkVisibility()

        return view
    }

    /**
     * Only the first array is loaded and any further arrays are ignored; an empty call makes
     * first() throw NoSuchElementException.
     */
    override fun showImages(vararg image: ByteArray) {
        // The account icon stays in place until Glide has decoded the bytes, then cross-fades to
        // the image.
        val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_circle_24dp)
        val requestManager = Glide.with(this)
        val imageBytes = image.first()

        requestManager
            .load(imageBytes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .into(ivImage)
    }

    /**
     * Read fresh from the arguments on each access; requireArguments throws IllegalStateException
     * if the fragment was built without arguments instead of through the companion factories.
     */
    private val imageName: String?
        get() = requireArguments().getString("EXTRA_IMAGE")

    /**
     * Defaults to false, so fragments from newInstance can be deleted unless their name is in the
     * fixed list in isDeletable.
     */
    private val cantDelete: Boolean
        get() = requireArguments().getBoolean("EXTRA_CANT_DELETE", false)

    // ID card and comparison images can never be removed from the preview
    private val isDeletable: Boolean
        get() = !cantDelete && when (imageName) {
            "idcard.jpg",
            "merge.jpg",
            "idcard_with_watermark.jpg",
            "idcard_crop.jpg",
            "compare.jpg",
            "compare_watermark.jpg" -> false

            else -> true
        }

    /**
     * Returns null under any other host; only the PrepaidActivity delete branch calls it.
     */
    private fun getPrepaidActivity(): PrepaidActivity? {
        return if (requireActivity() is PrepaidActivity) {
            requireActivity() as PrepaidActivity
        } else null
    }

    @OnClick(R.id.imgDelete)
    fun onClickDeleteImage() {
        // Each branch casts parentFragment to the summary screen that the host activity is
        // expected to use. A different parent throws ClassCastException, except under
        // ESimActivity, where the tap then does nothing. Hosts not listed here make the delete
        // tap do nothing.
        when (requireActivity()) {
            is PrepaidActivity -> {
                // The image is removed through the activity, not the parent fragment, and the
                // pager is rebuilt afterwards even when imageName is null.
                imageName?.let {
                    getPrepaidActivity()?.deleteImage(it)
                }
                (parentFragment as PrepaidSummaryFragment).setupPager()
            }
            is PostpaidRegistrationActivity -> {
                imageName?.let {
                    (parentFragment as PostpaidSummaryFragment).removeImage(it)
                }
            }
            is UpdatePrepaidActivity -> {
                (parentFragment as UpdatePrepaidSubmitFragment).setupViewPager()
            }
            is Pre2PostActivity -> {
                imageName?.let {
                    (parentFragment as Pre2PostSummaryFragment).removeImage(it)
                }
            }
            is MrtrPre2PostActivity -> {
                imageName?.let {
                    (parentFragment as MrtrPre2PostSummaryFragment).removeImage(it)
                }
            }
            is MrtrPrepaidReRegistActivity -> {
                imageName?.let {
                    (parentFragment as MrtrPrepaidReregistSubmitFragment).confirmDeleteImage(it)
                }
            }

            is MrtrPostpaidRegistrationActivity -> {
                imageName?.let {
                    (parentFragment as MrtrPostpaidSummaryFragment).removeImage(it)
                }
            }

            is MrtrMnpActivity -> {
                imageName?.let {
                    (parentFragment as MrtrMnpReviewFragment).deleteImage(it)
                }
            }

            is MrtrPrepaidRegistrationActivity -> {
                imageName?.let {
                    (parentFragment as MrtrPrepaidSummaryFragment).removeImage(it)
                }
            }

            is ESimActivity -> {
                imageName?.let {
                    (parentFragment as? ESimPostpaidSummaryFragment)?.removeImage(it)
                }
            }

            is MrtrPrepaidMultiSimActivity -> {
                imageName?.let {
                    (parentFragment as MrtrMultiSimSummaryFragment).removeRequiredImage(it)
                }
            }
        }
    }

    @OnClick(R.id.ivImage)
    fun openFullImage() {
        // Both a listener and an image name are needed; if either is missing the tap is ignored.
        listener?.let { callback ->
            imageName?.let { callback.onFullImageRequested(it) }
        }
    }

    /**
     * Same effect as assigning listener directly; a later call replaces the earlier listener.
     */
    fun setFullImageListener(listener: FullImageListener) {
        this.listener = listener
    }

    // Each host activity supplies its own injection component
    private fun injectPresenter() {
        when (requireActivity()) {
            is PrepaidActivity -> {
                // Each component exposes a differently named method (showSlideImage,
                // injectSlideImageFragment or inject), and each is passed this fragment to fill
                // loadPreviewPresenter.
                DependencyInjector.component(
                    requireActivity(),
                    PrepaidView::class.java
                ).showSlideImage(this)
            }
            is UpdatePrepaidActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    UpdatePrepaidFragmentInjector::class.java
                ).injectSlideImageFragment(this)
            }
            is MrtrPrepaidReRegistActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    MrtrPrepaidReRegistInjector::class.java
                ).inject(this)
            }
            is MrtrPostpaidRegistrationActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    FragmentInjectable::class.java
                ).inject(this)
            }
            is MrtrPrepaidRegistrationActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    PaymentComponent::class.java
                ).showSlideImage(this)
            }
            is Pre2PostActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    PreviewComponent::class.java
                ).inject(this)
            }
            is MrtrPre2PostActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    ComponentInterface::class.java
                ).inject(this)
            }
            is MrtrMnpActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    MrtrMnpActivityInjector::class.java
                ).inject(this)
            }
            is ESimActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    InjectionComponent::class.java
                ).showSlideImage(this)
            }

            is MrtrPrepaidMultiSimActivity -> {
                DependencyInjector.component(
                    requireActivity(),
                    MrtrPrepaidMultiSimView::class.java
                ).showSlideImage(this)
            }

            else -> {
                // Any activity not matched above, PostpaidRegistrationActivity included, falls
                // back to PostpaidFragmentComponent.
                DependencyInjector.component(
                    requireActivity(),
                    PostpaidFragmentComponent::class.java
                ).inject(this)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before attachView, since attachView reads the lateinit presenter.
        injectPresenter()
        loadPreviewPresenter.attachView(this@SlideImageFragment)
    }

    private fun showWatermark() {
        // The delete box and the watermark are shown as alternatives, so showing one always hides
        // the other.
        deleteBox.makeGone()
        tvWatermark.makeVisible()
        applyScaleType()
    }

    private fun applyScaleType() {
        val imageView = ivImage
        // Only the three ID card names change the scale type; every other name, including the
        // watermarked and comparison images, keeps the scale type set in the layout.
        when (imageName) {
            "idcard.jpg",
            "merge.jpg",
            "idcard_crop.jpg" -> {
                // Example: idcard.jpg under UpdatePrepaidActivity gets FIT_CENTER, while under
                // PrepaidActivity or ESimActivity it falls to the else branch and gets FIT_XY,
                // which stretches it to fill the view.
                imageView.scaleType = when (requireActivity()) {
                    is PostpaidRegistrationActivity -> ImageView.ScaleType.FIT_CENTER
                    is UpdatePrepaidActivity -> ImageView.ScaleType.FIT_CENTER
                    is Pre2PostActivity -> ImageView.ScaleType.FIT_CENTER
                    is MrtrPrepaidRegistrationActivity -> ImageView.ScaleType.FIT_CENTER
                    is MrtrPrepaidMultiSimActivity -> ImageView.ScaleType.FIT_CENTER
                    is MrtrPrepaidReRegistActivity -> ImageView.ScaleType.FIT_CENTER
                    else -> ImageView.ScaleType.FIT_XY
                }
            }
            else -> {
            }
        }
    }

    private fun showDeleteBox() {
        deleteBox.makeVisible()
        tvWatermark.makeGone()
    }

    private fun refreshLayout() {
        // Example: idcard.jpg with cantDelete false is not deletable, so the watermark is shown;
        // any name outside the list with cantDelete false gets the delete box; any name with
        // cantDelete true gets the watermark.
        if (isDeletable) {
            showDeleteBox()
        } else {
            showWatermark()
        }
    }

    interface FullImageListener {
        fun onFullImageRequested(imageName: String)
    }

    /**
     * The same screen name is reported under every host activity.
     */
    override fun getScreenName(): String = "Prepaid: Summary Preview Image"

    private fun updateWatermarkVisibility() {
        // For these parents the watermark is hidden even on non-deletable images, and because
        // showWatermark already hid the delete box, such slides end with neither control visible.
        if (parentFragment is PostpaidSummaryFragment ||
            parentFragment is PostpaidRegisSummaryFragment ||
            parentFragment is MrtrPrepaidSummaryFragment ||
            parentFragment is MrtrPostpaidSummaryFragment ||
            parentFragment is MrtrMnpReviewFragment ||
            parentFragment is ESimPrepaidSummaryFragment ||
            parentFragment is ESimPostpaidSummaryFragment ||
            parentFragment is MrtrMultiSimSummaryFragment
        ) {
            tvWatermark.makeGone()
        }
    }

    companion object {
        /**
         * EXTRA_CANT_DELETE is not set, so whether the image can be deleted depends only on its
         * name.
         */
        fun newInstance(imageName: String): SlideImageFragment {
            val args = Bundle()
            val fragment = SlideImageFragment()
            args.putString("EXTRA_IMAGE", imageName)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passing true forces the watermark layout whatever the name; passing false behaves like
         * newInstance.
         */
        fun newInstanceCantDelete(imageName: String, cantDelete: Boolean): SlideImageFragment {
            val args = Bundle()
            val fragment = SlideImageFragment()
            args.putString("EXTRA_IMAGE", imageName)
            args.putBoolean("EXTRA_CANT_DELETE", cantDelete)
            fragment.arguments = args
            return fragment
        }
    }
}
