/*
 * Shows the current captured photo with retake, delete and confirm actions, driven by a view model
 * shared at activity scope. Injection runs in onAttach, the view model is fetched in onCreate, and
 * onViewCreated binds the buttons and observes two LiveData streams. Camera-state updates switch
 * between the preview and confirm button sets and choose which photo source to load.
 * Photo-selection updates redraw the preview only while the last known state is Preview and photos
 * exist. Confirm stores the current photo, then moves to the next empty slot or falls back to Idle
 * and clears the photo data.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_preview_photo.imageViewPhoto
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showDialog
import th.co.fensalia.android.dtacone.model.take_photo.CameraPreviewState
import th.co.fensalia.android.dtacone.viewmodel.take_photo.TakePhotoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.TakePhotoComponent
import unnamed.TakePhotoViewModelFactory
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setThrottledOnClickListener
import com.bumptech.glide.Glide

class PreviewPhotoFragment : BaseFragment() {
    private var toConfirmPreview = false

    @Inject
    lateinit var takePhotoViewModelFactory: TakePhotoViewModelFactory
    private lateinit var viewModel: TakePhotoViewModel
    private lateinit var buttonRetake: DtacFontButton
    private lateinit var buttonDeletePhoto: DtacFontButton
    private lateinit var buttonConfirm: DtacFontButton

    /**
     * Holds the last non-null camera state so the selection observer can check it. It starts as
     * Preview until the first update arrives.
     */
    private var previewState: CameraPreviewState = CameraPreviewState.Preview

    companion object {
        fun newInstance(): PreviewPhotoFragment {
            return PreviewPhotoFragment()
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there are no arguments or no such key, the flag stays false.
        arguments?.getBoolean("toConfirmPreview", false)?.let {
            toConfirmPreview = it
        }
        // The factory must be injected here, before onCreate uses it to build the view model.
        DependencyInjector.getComponent(requireActivity(), TakePhotoComponent::class.java).injectPreviewPhoto(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the provider is keyed on the activity, any fragment in the same activity that
        // asks for this class gets the same instance and state.
        viewModel = ViewModelProviders.of(requireActivity(), takePhotoViewModelFactory).get(TakePhotoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonRetake = view.findViewById(R.id.buttonRetake)
        buttonDeletePhoto = view.findViewById(R.id.buttonDeletePhoto)
        buttonConfirm = view.findViewById(R.id.buttonConfirm)
        with(viewModel) {
            // Null updates are not cached. The when has no else branch, so states such as Idle
            // leave the buttons and the image unchanged.
            getCameraStateLiveData().observe(viewLifecycleOwner) {
                if (it != null) {
                    previewState = it
                }
                when (it) {
                    CameraPreviewState.Preview -> {
                        showPreviewButtons()
                        showPhoto(forParsing = false)
                    }
                    CameraPreviewState.Confirm -> {
                        showConfirmButtons()
                        showPhoto(forParsing = true)
                    }
                }
            }
            // In Confirm state this does nothing, so a change in selection does not replace the
            // photo loaded for parsing.
            getSelectPhotoItemLiveData().observe(viewLifecycleOwner) {
                // Both conditions are always evaluated
                if ((previewState == CameraPreviewState.Preview) and hasPhotos()) {
                    showPreviewButtons()
                    showPhoto(forParsing = false)
                }
            }
            buttonRetake.setThrottledOnClickListener {
                restartCamera()
            }
            buttonDeletePhoto.setThrottledOnClickListener {
                activity?.showDialog(
                    getString(R.string.camera_dialog_delete_photo_title),
                    getString(R.string.camera_dialog_delete_photo_message),
                    { resetCapture() })?.show()
            }
            // Updating comes first, so the photo is saved into the slot that is still selected.
            // Listeners are notified whether or not an empty slot remained.
            buttonConfirm.setThrottledOnClickListener {
                getCurrentPhoto()?.let {
                    updatePhoto(it)
                }
                if (!selectNextEmptyPhoto()) {
                    setPreviewState(CameraPreviewState.Idle)
                    resetPhotoData()
                }
                notifyPhotoListUpdated()
            }
        }
    }

    /**
     * Runs only after the user accepts the delete dialog. It clears every photo and publishes the
     * empty list before the camera restarts.
     */
    private fun resetCapture() {
        with(viewModel) {
            clearPhotos()
            notifyPhotoListUpdated()
            retakePhoto()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    private fun removeObservers() {
        with(viewModel) {
            getCameraStateLiveData().removeObservers(this@PreviewPhotoFragment)
            getSelectPhotoItemLiveData().removeObservers(this@PreviewPhotoFragment)
        }
    }

    private fun restartCamera() {
        viewModel.retakePhoto()
    }

    /**
     * With forParsing true this loads getCurrentPhoto; otherwise it loads getCurrentPhotoBitmap.
     * Glide accepts either value, and a null result leaves the image view unchanged.
     */
    private fun showPhoto(forParsing: Boolean) {
        val photo = if (forParsing) {
            viewModel.getCurrentPhoto()
        } else {
            viewModel.getCurrentPhotoBitmap()
        }
        photo?.let {
            Glide.with(imageViewPhoto)
                .load(it)
                .into(imageViewPhoto)
        }
    }

    /**
     * Each button is disabled as well as hidden, so a gone button cannot receive clicks. In
     * confirm mode only Confirm is available.
     */
    private fun showConfirmButtons() {
        buttonDeletePhoto.isEnabled = false
        makeGone(buttonDeletePhoto)
        buttonConfirm.isEnabled = true
        makeVisible(buttonConfirm)
    }

    /**
     * This is the reverse of the confirm layout: Delete is available and Confirm is hidden.
     */
    private fun showPreviewButtons() {
        buttonDeletePhoto.isEnabled = true
        makeVisible(buttonDeletePhoto)
        buttonConfirm.isEnabled = false
        makeGone(buttonConfirm)
    }

}
