/*
 * Shows one step screen that sends the user to FaceCounterCameraActivity to take a face photo and,
 * once that activity reports success, pushes ChangeSimPreviewFragment onto the back stack. The
 * step layout is shared with the other change-SIM steps, and this fragment only sets its title and
 * button text. The fragment depends on being hosted in ChangeSimActivity, because the result
 * handler casts its activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Legacy change SIM: the customer's face is photographed with the front camera
 * (FaceCounterCameraActivity, saved as compare.jpg); the photos are then shown side by side
 * (ChangeSimPreviewFragment).
 */
class ChangeSimFrontCameraFragment : BaseFragment() {

    companion object {
        /**
         * Request code matched in onActivityResult, so results of any other request are ignored.
         */
        private const val REQUEST_FACE_PHOTO = 100

        fun newInstance() = ChangeSimFrontCameraFragment()
    }

    /**
     * Casting getter; it throws if the fragment is not attached to a ChangeSimActivity when the
     * result arrives.
     */
    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    override fun getScreenName(): String = "Change Sim: Front Camera"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ChangeSimView::class.java).showFrontCamera(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.tvChangeSimStepTitle).setText(R.string.change_sim_face_photo_title)
        view.findViewById<DtacFontButton>(R.id.btnChangeSimStepNext).apply {
            setText(R.string.change_sim_id_card_photo_button)
            setOnClickListener {
                val intent = Intent(requireContext(), FaceCounterCameraActivity::class.java).apply {
                    // The camera is told to save under compare.jpg, the same name
                    // ChangeSimPreviewFragment later loads as the second preview image.
                    putExtra("EXTRA_IMAGE_NAME", "compare.jpg")
                    putExtra("EXTRA_FACE_TILE", getString(R.string.face_recognition_compare_title))
                }
                // Started from the fragment rather than the activity, so the result is delivered
                // to this fragment's onActivityResult.
                this@ChangeSimFrontCameraFragment.startActivityForResult(intent, REQUEST_FACE_PHOTO)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed camera run leaves the user on this step, where the button can
        // start the camera again.
        if (requestCode == REQUEST_FACE_PHOTO && resultCode == Activity.RESULT_OK) {
            changeSimActivity.showFragmentWithBackStack(ChangeSimPreviewFragment.newInstance())
        }
    }
}
