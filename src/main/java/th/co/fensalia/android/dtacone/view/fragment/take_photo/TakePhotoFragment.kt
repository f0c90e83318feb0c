/*
 * Runs the photo-taking screen: a horizontal list of photo slots above a child container that
 * switches between a camera fragment and a preview fragment. A view model shared at activity scope
 * drives it through LiveData. Camera state picks the child fragment, list-update events redraw and
 * scroll the list, a list of strings turns the submit button on or off, and a successful submit
 * result opens the success screen. Slot taps and the two confirm-gated buttons send user actions
 * back to the view model. Injection in onAttach must finish before onCreate, which reads the
 * injected factory.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.adapter.take_photo.PhotoListAdapter
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.take_photo.CameraPreviewState
import th.co.fensalia.android.dtacone.model.take_photo.PhotoItem
import th.co.fensalia.android.dtacone.viewmodel.take_photo.TakePhotoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.EdgeSpacingDecoration
import unnamed.Injector
import unnamed.ItemSpacingDecoration
import unnamed.SuccessFragment
import unnamed.TakePhotoComponent
import unnamed.TakePhotoViewModelFactory
import unnamed.ViewIds
import unnamed.setThrottledOnClickListener

class TakePhotoFragment: BaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return TakePhotoFragment()
        }
    }

    /**
     * Set by the injector in onAttach and read only in onCreate, so it must be set before onCreate
     * runs.
     */
    @Inject
    lateinit var takePhotoViewModelFactory: TakePhotoViewModelFactory

    /**
     * Null until onViewCreated, and stays null if no context was available then. That is why every
     * later use goes through a safe call.
     */
    private var photoListAdapter: PhotoListAdapter? = null
    /**
     * Holds only "cameraScreen" or "previewScreen". showPreviewScreen reads it so that it adds the
     * preview fragment only once until the camera is shown again.
     */
    private var currentScreen = "cameraScreen"
    /**
     * False until the first refreshPhotos call, so the first refresh only redraws and later
     * refreshes also scroll.
     */
    private var hasLoaded = false
    private val horizontalLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Passed to the adapter as its scroll callback and also used by refreshPhotos. It calls
     * requireView, so it throws if run while the fragment has no view.
     */
    private val scrollToPosition = { position: Int ->
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPhotos).scrollToPosition(position)
    }

    /**
     * Scoped to the activity rather than this fragment, so any fragment of the same activity that
     * asks for this view model class gets the same instance and state.
     */
    private lateinit var viewModel: TakePhotoViewModel

    private fun observeStatus(status: StatusResource?) {
        handleStatus(status)
    }

    /**
     * LOADING calls stop and DISMISS calls start3. Every other status, and null, is ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> stop()
            StatusResource.DISMISS -> start3()
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), TakePhotoComponent::class.java).injectTakePhoto(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the owner, so the photo list and selection outlive this fragment's view
        // and are still there when the view is created again.
        viewModel = ViewModelProviders.of(requireActivity(), takePhotoViewModelFactory).get(TakePhotoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_take_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photoItems = viewModel.getPhotoItems()
        context?.let {
            // The second lambda forwards a tapped slot's position to the view model as the
            // selected photo.
            photoListAdapter = PhotoListAdapter(it, photoItems,
                scrollToPosition,
                { position ->
                    viewModel.selectPhoto(
                        position
                    )
                })
        }
        // The submit button state is refreshed before the observers are registered. LiveData still
        // delivers the latest value once the view lifecycle starts, so handlePhotoListChanged
        // receives it.
        viewModel.refreshCanSubmit()
        viewModel.getCameraStateLiveData().observe(viewLifecycleOwner) { handleCameraState(it) }
        viewModel.getUpdatePhotoListLiveData().observe(viewLifecycleOwner) { onPhotoListRefresh(it) }
        viewModel.getCanSubmitLiveData().observe(viewLifecycleOwner) { handlePhotoListChanged(it) }
        viewModel.getSubmitResponseLiveData().observe(viewLifecycleOwner) { handleUploadResult(it) }
        viewModel.statusResource.observe(viewLifecycleOwner) { observeStatus(it) }
        // Moves the selection to the next empty slot each time the view is created.
        viewModel.selectNextEmptyPhoto()
        horizontalLayoutManager.isAutoMeasureEnabled = true
        // Both decorations use the same dimension resource: one spaces items from each other, the
        // other spaces the list from its edges.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPhotos).apply {
            layoutManager = horizontalLayoutManager
            adapter = photoListAdapter
            addItemDecoration(ItemSpacingDecoration(
                context,
                2131165703
            )
            )
            addItemDecoration(EdgeSpacingDecoration(
                context,
                2131165703
            )
            )
        }
        // Asks for confirmation first; only the confirm action resets the photo list. If the
        // dialog helper returns null, nothing is shown.
        requireView().findViewById<DtacFontButton>(ViewIds.buttonRetakeAll)
            .apply {
                setThrottledOnClickListener {
                    activity?.let {
                        it.showConfirmDialog(
                            getString(2131887636),
                            getString(
                                2131886298
                            )
                        ) { viewModel.resetPhotoList() }?.show()
                    }
                }
            }
        // Submitting also goes through a confirmation dialog. The result comes back through the
        // submit-response observer, not from this click handler.
        requireView().findViewById<DtacFontButton>(ViewIds.buttonSubmit)
            .apply {
                setThrottledOnClickListener {
                    activity?.let {
                        it.showConfirmDialog(
                            getString(2131886302),
                            getString(
                                2131886301
                            )
                        ) { viewModel.submitPhoto() }?.show()
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unobserveViewModel()
    }

    /**
     * Replaces the container with the given id, using the tag "success_screen". No back-stack
     * entry is added here.
     */
    private fun navigateToSuccessScreen() {
        activity?.let {
            it.replaceFragment(
                2131362285,
                SuccessFragment(), "success_screen"
            )
        }
    }

    /**
     * For example, the first call only notifies the adapter and sets hasLoaded. The second and
     * later calls also scroll to the view model's current position.
     */
    fun refreshPhotos() {
        photoListAdapter?.notifyDataSetChanged()
        if (hasLoaded)
            scrollToPosition(viewModel.getCurrentPosition())
        hasLoaded = true
    }

    fun unobserveViewModel() {
        viewModel.getCameraStateLiveData().removeObservers(this)
        viewModel.getUpdatePhotoListLiveData().removeObservers(this)
        viewModel.getCanSubmitLiveData().removeObservers(this)
        viewModel.getSubmitResponseLiveData().removeObservers(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    fun showCameraFragment() {
        // Resets the marker, so the next Preview or Confirm state adds a fresh preview fragment.
        currentScreen = "cameraScreen"
        val showCamera = {
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.take_photo_container,
                CameraViewFragment.newInstance()
            )
                ?.commit()
        }
        val popBackStack = {
            activity?.supportFragmentManager?.popBackStack()
        }
        // A visible preview is closed by popping it; otherwise the camera is shown
        val photoPreview = activity?.supportFragmentManager?.findFragmentByTag("photoPreview")
        if (photoPreview != null) {
            if (photoPreview.isVisible)
                popBackStack.invoke()
            else
                showCamera.invoke()
        } else showCamera.invoke()
    }

    /**
     * The preview is added on top of the camera and pushed on the back stack under "photoPreview".
     * showCameraFragment finds it by that tag and pops it to go back. The flag passed in is not
     * read here.
     */
    fun showPreviewScreen(isConfirm: Boolean) {
        if (currentScreen != "previewScreen") {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.take_photo_container,
                    PreviewPhotoFragment.newInstance(),
                    "photoPreview")
                ?.addToBackStack("photoPreview")?.commit()
            currentScreen = "previewScreen"
        }
    }

    /**
     * Capture and Idle both lead to the camera; Preview and Confirm both lead to the preview. A
     * null state does nothing.
     */
    private fun handleCameraState(state: CameraPreviewState?) = when (state) {
        CameraPreviewState.Capture -> showCameraFragment()
        CameraPreviewState.Idle -> showCameraFragment()
        CameraPreviewState.Preview -> showPreviewScreen(false)
        CameraPreviewState.Confirm -> showPreviewScreen(true)
        else -> {}
    }

    private fun onPhotoListRefresh(event: Void?) {
        refreshPhotos()
    }


    /**
     * A null value is ignored. An empty list enables the button at full opacity with one text
     * color. Any non-empty list disables it at 0.4 alpha with another color.
     */
    private fun handlePhotoListChanged(canSubmit: List<String>?) {
        canSubmit?.let {
            val buttonSubmit = requireView().findViewById<DtacFontButton>(ViewIds.buttonSubmit)
            if (canSubmit.isEmpty()) {
                context?.let {
                    buttonSubmit.setTextColor(ContextCompat.getColor(
                        it,
                        2131099820
                    )
                    )
                }
                buttonSubmit.isEnabled = true
                buttonSubmit.alpha = 1f
            } else {
                context?.let {
                    buttonSubmit.setTextColor(ContextCompat.getColor(
                        it,
                        2131099828
                    )
                    )
                }
                buttonSubmit.isEnabled = false
                buttonSubmit.alpha = 0.4f
            }
        }
    }

    private fun handleUploadResult(upload: Resource<Void>?) {
        // Only a successful upload moves on; a null or failed result leaves the screen as it is.
        if (upload?.status == StatusResource.SUCCESS)
            navigateToSuccessScreen()
    }

}
