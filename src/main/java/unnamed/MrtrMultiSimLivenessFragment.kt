/*
 * Fragment that runs a front-end camera face check, shows feedback for each detected problem and
 * moves to the next screen once the check passes. After permission handling, resetState creates a
 * FaceProcessor whose FacePresenter reports results back through the FaceView callbacks on this
 * fragment. Two flags, detectionReady and captureInProgress, gate every callback so feedback only
 * appears after a two-second warm-up and stops once a pass starts navigation. The preview is
 * stopped in onPause, rebuilt in onResume when a processor or ready state exists, and the
 * processor is released in onDestroy.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.liveness.face_detection.CameraSourcePreview
import com.liveness.face_detection.GraphicOverlay
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import java.io.IOException
import unnamed.MultiSimPaymentSummaryFragment as MrtrFaceCaptureFragment

class MrtrMultiSimLivenessFragment : BaseFragment(), CameraPermissionPresenter.CameraPermissionView, FacePresenter.FaceView {

    /* Properties ------------------------------------------------------------------------------- */

    var faceProcessor: FaceProcessor? = null
    private var cameraPreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var statusText: TextView? = null
    private var progressView: View? = null
    private var previewImage: ImageView? = null
    private var overlayImage: ImageView? = null
    /**
     * Stays false until two seconds after resetState has started the camera, so early frames never
     * change the status text or images.
     */
    private var detectionReady = false
    /**
     * Set once a pass is handled and cleared only by resetState, which blocks both later feedback
     * and a second navigation.
     */
    private var captureInProgress = false
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    /**
     * Only this exact value makes createImageProcessor install a frame processor; any other name
     * leaves the processor without one.
     */
    private var modelName = "Face Detection"

    /* Companion Object ------------------------------------------------------------------------- */

    companion object {
        fun newInstance(): MrtrMultiSimLivenessFragment {
            return MrtrMultiSimLivenessFragment().apply { arguments = Bundle() }
        }
    }

    /* Override Functions ----------------------------------------------------------------------- */

    override fun onFaceNotCentered() {
        // Same guard as the other feedback callbacks: ignored during warm-up and after a pass has
        // begun.
        if (!captureInProgress && detectionReady) {
            statusText?.text = getString(R.string.face_not_centered)
            previewImage!!.loadImage(R.drawable.face_incorrect)
        }
    }

    override fun onFaceOffAngle() {
        if (!captureInProgress && detectionReady) {
            statusText?.text = getString(R.string.face_is_tilted_too_much)
            previewImage!!.loadImage(R.drawable.face_off_angle)
        }
    }

    override fun onEyesClosed() {
        if (!captureInProgress && detectionReady) {
            statusText?.text = getString(R.string.the_eye_is_close)
            previewImage!!.loadImage(R.drawable.face_incorrect)
        }
    }

    /**
     * Both flags are checked, so a capture that is already running is not started again.
     */
    override fun onLivenessPassed(code: Int) {
        // For example, two passes reported in quick succession start only one delayed navigation,
        // because the first sets captureInProgress before the second is checked.
        if (!captureInProgress && detectionReady) {
            captureInProgress = true
            statusText?.text = getString(R.string.face_found)
            progressView?.makeVisible()
            overlayImage?.makeVisible()
            // The one-second delay keeps the found state visible before switching screens; isAdded
            // is rechecked because the fragment may be detached by the time the posted block runs.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                progressView?.makeGone()
                overlayImage?.makeGone()
                mrtrActivity.replaceFragmentToBackStack(MrtrFaceCaptureFragment.newInstance(), null)
            }, 1_000L)
        }
    }

    override fun onFaceTooFar() {
        if (!captureInProgress && detectionReady) {
            statusText?.text = getString(R.string.please_move_closer)
            previewImage!!.loadImage(R.drawable.face_incorrect)
        }
    }

    override fun onFaceTooClose() {
        if (!captureInProgress && detectionReady) {
            statusText?.text = getString(R.string.please_move_away_from_the_camera)
            previewImage!!.loadImage(R.drawable.face_incorrect)
        }
    }

    override fun getScreenName(): String {
        return MrtrMultiSimLivenessFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, MrtrPrepaidMultiSimView::class.java)
            .showPaymentError(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_face_liveness, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermissionAndStart()
    }

    /**
     * On the first resume no processor exists yet, so the camera is started by resetState.
     * Later resumes restart it here after onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        // detectionReady can still be true after a failed camera start nulled the processor, so
        // this also retries creation in that case.
        if (detectionReady || faceProcessor != null) {
            createImageProcessor(modelName)
            startCameraPreview()
        } else {
            statusText?.text = getString(R.string.camera_loading)
        }
    }

    /**
     * The preview is always stopped here; onResume restarts it once a processor exists.
     */
    override fun onPause() {
        super.onPause()
        cameraPreview?.stop()
    }

    override fun onDestroy() {
        cameraPermissionPresenter.detachView()
        super.onDestroy()
        // Released after super so nothing else uses it; nulling lets a later createImageProcessor
        // build a fresh one.
        faceProcessor?.release()
        faceProcessor = null
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.allow_camera_permission))
            .show()
    }

    override fun showPermissionGranted() {
        // Start face liveness detection functionality after permission is granted
        resetState()
    }

    /* Private Functions ------------------------------------------------------------------------ */

    private fun bindViews(view: View) {
        statusText = view.findViewById(R.id.status_text)
        progressView = view.findViewById(R.id.progress_view)
        previewImage = view.findViewById(R.id.preview_image)
        overlayImage = view.findViewById(R.id.overlay_image)
        cameraPreview = view.findViewById(R.id.camera_preview)
        graphicOverlay = view.findViewById(R.id.graphic_overlay)
    }

    private fun checkPermissionAndStart() {
        if (PermissionUtils.hasCameraPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        } else {
            resetState()
        }
    }

    /**
     * Clears both flags and drops any old processor before starting again, so a restart always
     * goes through the full warm-up delay.
     */
    private fun resetState() {
        detectionReady = false
        captureInProgress = false
        previewImage!!.loadImage(R.drawable.face_off_angle)
        statusText?.text = getString(R.string.camera_loading)
        faceProcessor?.release()
        faceProcessor = null
        // Posting to previewImage defers creation until after layout, so buildDetectionRect reads
        // a measured width and height instead of zero.
        previewImage?.post {
            createImageProcessor(modelName)
            startCameraPreview()
            // After two seconds the progress view is hidden, the text is cleared and callbacks
            // begin to take effect.
            Handler(Looper.getMainLooper()).postDelayed({
                progressView?.makeGone()
                statusText?.text = ""
                detectionReady = true
            }, 2_000L)
        }
    }

    private fun createImageProcessor(model: String?) {
        // An existing processor is reused and only its frame processor is replaced below.
        if (faceProcessor == null) {
            faceProcessor = FaceProcessor(requireActivity(), graphicOverlay).apply {
                setCameraFacing(0)
            }
        }

        try {
            when (model) {
                "Face Detection" -> {
                    val overlay = buildDetectionRect()
                    faceProcessor!!.setFrameProcessor(
                        FacePresenter(requireContext(), detectionRect = overlay).also {
                            it.attachView(this)
                        }
                    )
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                "Can not create image processor: ${e.message}",
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    private fun startCameraPreview() {
        // No-op when creation failed, so the preview stays stopped.
        if (faceProcessor != null) {
            try {
                cameraPreview!!.start(faceProcessor, graphicOverlay)
            } catch (e: IOException) {
                // On an IOException the processor is released and nulled, so onResume rebuilds it
                // only if detectionReady is already true.
                faceProcessor!!.release()
                faceProcessor = null
                Toast.makeText(
                    requireContext(),
                    "Can not start camera: ${e.message}",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    /**
     * Every value scales with the image width; vertical values are then shifted by deltaHeight,
     * which is half the gap between 2436/1125 of the width and the real height. With width 1125
     * and height 2236: distance 2436, deltaHeight 100, left 112.5, right 1012.5, top 460.28,
     * bottom 1702.64, left eye top 947.48, right eye top 1215.44. A missing view counts as 0.0 for
     * its size.
     */
    private fun buildDetectionRect(): FacePresenter.DetectionRect {
        val imageWidth = previewImage?.width?.toDouble() ?: 0.0
        val imageHeight = previewImage?.height?.toDouble() ?: 0.0

        val widthPercentage = imageWidth / 1125.0
        // This is simply imageWidth again, since the factor is multiplied back out.
        val scaledWidth = 1125.0 * widthPercentage
        var distance = 2436.0 * widthPercentage
        val deltaHeight = (distance - imageHeight) / 2
        val sideMargin = 0.1 * scaledWidth
        val topMargin = 0.23 * distance - deltaHeight
        val rectWidth = 0.8 * scaledWidth
        val rectHeight = 0.51 * distance
        val leftEyeTopMargin = 0.43 * distance - deltaHeight
        val rightEyeTopMargin = 0.54 * distance - deltaHeight

        return FacePresenter.DetectionRect(
            faceTopMargin = topMargin.toFloat(),
            faceLeftMargin = sideMargin.toFloat(),
            faceRightMargin = (sideMargin + rectWidth).toFloat(),
            faceBottomMargin = (topMargin + rectHeight).toFloat(),
            leftEyeTopMargin = leftEyeTopMargin.toFloat(),
            rightEyeTopMargin = rightEyeTopMargin.toFloat(),
            0f,
            0f
        )
    }

    /**
     * The cast fails with an exception if the fragment is hosted by any other activity or none.
     */
    private val mrtrActivity: MrtrPrepaidMultiSimActivity
        get() = activity as MrtrPrepaidMultiSimActivity

    /**
     * requireContext throws when the fragment is not attached; dontAnimate makes feedback images
     * swap without a transition.
     */
    private fun ImageView.loadImage(resId: Int) {
        this.run {
            Glide.with(requireContext())
                .load(resId)
                .dontAnimate()
                .into(this)
        }
    }
}
