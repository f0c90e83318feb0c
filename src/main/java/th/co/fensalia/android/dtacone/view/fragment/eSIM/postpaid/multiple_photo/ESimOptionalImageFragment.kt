/*
 * Shows a preview of an optional photo in the eSIM postpaid flow and lets the user take another
 * photo, retake the last one, or move on. Camera results come back through onActivityResult. They
 * go to the preview presenter, which calls showImages to draw the photo. Image names, the package
 * version and the flow flags are read from the host ESimActivity and its view model. The packages
 * view model is scoped to that activity. onAttach injects the dependencies that onCreate and
 * onViewCreated then use, and the Next click either navigates at once or loads packages, whose
 * events this fragment observes.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_e_sim_optional_image.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.FileUtil
import unnamed.ImageLoader
import unnamed.InjectionComponent
import unnamed.PreviewImagePresenter
import androidx.lifecycle.ViewModelProvider
import unnamed.makeGone

class ESimOptionalImageFragment : BaseFragment(), PreviewImagePresenter.PreviewCallback {
    @Inject
    lateinit var fileUtil: FileUtil
    @Inject lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory

    /**
     * Set in onCreate only when the activity is non-null, and read unguarded in onViewCreated and
     * onNextClick, so it must be set before the view is created.
     */
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    override fun getScreenName(): String = ""

    /**
     * Casts the host on every access, so the fragment only works inside an ESimActivity; any other
     * host makes the cast throw.
     */
    private val viewModel: ESimPostpaidViewModel
        get() = (activity as ESimActivity).eSimPostpaidViewModel

    override fun showImages(vararg image: ByteArray) {
        // Only the first array is loaded into fabImage; any further arrays passed in are ignored.
        ImageLoader.with(this).load(image.first()).into(fabImage)
    }

    /**
     * The name is sent as an extra and read back from the result, so the preview shows whatever
     * name the camera activity returns.
     */
    private fun openCamera(imageName: String) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        // This request code must match the one checked in onActivityResult, or the result is
        // dropped.
        startActivityForResult(intent, 123)
    }

    private fun getPhotoCount(): Int {
        return (activity as ESimActivity).countImages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results or a result without data are ignored, so the current preview stays.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            val updatedImageName = data.getStringExtra("EXTRA_IMAGE_NAME")
            updatedImageName?.let { previewImagePresenter.displayImage(it) }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Injection must run here, before onCreate reads the factory; attachView then registers
        // this fragment as the callback that receives showImages.
        DependencyInjector.get(activity, InjectionComponent::class.java).showOptionalImage(this)
        previewImagePresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // With the activity as owner, the same view model instance is returned to other
            // fragments of this activity and outlives this fragment's replacement.
            eSimPostpaidPackagesViewModel = ViewModelProvider(
                it,
                eSimPostpaidPackagesViewModelFactory
            )[ESimPostpaidPackagesViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_e_sim_optional_image, container, false)
    }

    private fun hideTakeMoreIfFull() {
        // For example, with package version 3 and 3 counted photos the button is hidden. Running
        // from onResume rechecks the count after returning from the camera. Nothing here shows the
        // button again.
        if (getPhotoCount() >= viewModel.getPackageVersion()) {
            btnTakeMorePhoto.makeGone()
        }
    }

    private fun findLastImageName(): String? {
        val imageNames = viewModel.getUploadedImageNames() ?: return null
        // This returns null when the name list is null or when no name has a file on disk.
        return imageNames.lastOrNull { imageName ->
            fileUtil.hasFile(imageName)
        }
    }

    fun onTakePhotoClick(v: View?) {
        // A null name list becomes empty before the activity derives names from it; the last
        // derived name is the one the camera will write.
        val imageNames = viewModel.getUploadedImageNames().orEmpty()
        val lastImageName = (activity as ESimActivity)
            .getImageNames(imageNames)
            .last()
        openCamera(lastImageName)
    }

    fun onRetakeClick(v: View?) {
        // When no uploaded name has a file on disk, the click does nothing.
        val lastImageName = findLastImageName() ?: return
        openCamera(lastImageName)
    }

    fun onNextClick(v: View?) {
        // From the summary page the user goes back to the summary; a multiple-SIM flow goes to
        // IMEI scanning; otherwise packages are loaded and navigation comes later through
        // navigateEvent.
        if (getPageArg() == "ESimPostpaidSummaryFragment") {
            (activity as ESimActivity).replaceFragment(ESimPostpaidSummaryFragment.newInstance())
        } else if (viewModel.isMultipleSimFlow()) {
            (activity as ESimActivity)
                .replaceFragment(ESimPostpaidScanIMEIFragment.newInstance())
        } else {
            // Without a barcode response the click does nothing and no packages are requested.
            val request = (activity as ESimActivity)
                .eSimPostpaidViewModel
                .getSimBarcodeResponse()
                ?: return

            eSimPostpaidPackagesViewModel.loadPackages(request)
        }
    }

    fun onErrorResource(error: Resource<Resource<ErrorCollection>>?) {
        // A dialog opens only when the inner resource has status SUCCESS and its data holds an
        // ErrorCollection; a null at any level stops silently.
        val errors = error?.getContentIfNotHandled()
        if (errors != null && errors.status == StatusResource.SUCCESS) {
            val data = errors.data?.data ?: return
            showError(data)
        }
    }

    fun onStatusChanged(status: StatusResource?) {
        updateForStatus(status)
    }

    private fun getPageArg(): String? {
        return arguments?.getString("ARG_PARAM_PAGE")
    }

    private fun getImageNameArg(): String? {
        return arguments?.getString("EXTRA_IMAGE_NAME")
    }

    fun showError(collection: ErrorCollection) {
        buildErrorDialog(requireContext(), collection, null).show()
    }

    fun updateForStatus(status: StatusResource?) {
        // LOADING calls onDismiss, and every other status, null included, calls onAction.
        when (status) {
            StatusResource.LOADING -> {
                onDismiss()
            }

            else -> {
                onAction()
            }
        }
    }

    private fun findInitialImageName(): String? {
        // Opened from the summary, the name comes from arguments; otherwise it is the first
        // uploaded name with a file, the opposite end from the one findLastImageName picks.
        return if (getPageArg() == "ESimPostpaidSummaryFragment") {
            getImageNameArg()
        } else {
            viewModel.getUploadedImageNames()
                ?.firstOrNull { imageName ->
                    fileUtil.hasFile(imageName)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstImageName = findInitialImageName()
        if (firstImageName != null) {
            previewImagePresenter.displayImage(firstImageName)
        }

        btnTakeMorePhoto.setOnClickListener {
            onTakePhotoClick(it)
        }
        retakeButton.setOnClickListener {
            onRetakeClick(it)
        }
        nextButton.setOnClickListener {
            onNextClick(it)
        }

        // Observers use viewLifecycleOwner so they stop with the view; each navigation event
        // pushes the created fragment onto the back stack under its tag.
        eSimPostpaidPackagesViewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver { data ->
            (activity as ESimActivity).replaceFragmentWithBackStack(data.createFragment(), data.tag)
        })

        eSimPostpaidPackagesViewModel.errorEvent
            .observe(viewLifecycleOwner) { resource ->
                onErrorResource(resource)
            }

        eSimPostpaidPackagesViewModel.loadingStatus.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        hideTakeMoreIfFull()
    }

    companion object {
        /**
         * Only the page is stored, so getImageNameArg returns null, and opened with the summary
         * page name this shows no initial preview.
         */
        fun newInstance(currentPage: String): ESimOptionalImageFragment {
            val fragment = ESimOptionalImageFragment()
            val args = Bundle()
            args.putString("ARG_PARAM_PAGE", currentPage)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passing the summary page name makes findInitialImageName preview imageName instead of
         * searching uploaded names.
         */
        fun newInstanceWithImage(currentPage: String, imageName: String?): ESimOptionalImageFragment {
            val fragment = ESimOptionalImageFragment()
            val args = Bundle()
            args.putString("ARG_PARAM_PAGE", currentPage)
            args.putString("EXTRA_IMAGE_NAME", imageName)
            fragment.arguments = args
            return fragment
        }
    }
}
