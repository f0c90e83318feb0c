/*
 * Reuses the generic change-SIM step layout and only retitles its title and button. The button
 * starts the camera for a result. The flow moves on only when an OK result comes back under this
 * fragment's request code: ChangeSimActivity then pushes the preview onto its back stack.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Legacy change SIM, typed ID number path: once the reason and ID are verified, the customer's ID
 * card is photographed (IdCardCounterCameraActivity, saved as idcard.jpg) and shown for checking
 * (ChangeSimPreviewIdCardFragment), which uploads it.
 */
class CardReaderFragment : BaseFragment() {

    companion object {
        /**
         * onActivityResult matches this code, so results from any other request are ignored.
         */
        private const val REQUEST_ID_CARD_PHOTO = 10

        fun newInstance() = CardReaderFragment()
    }

    /**
     * Casts on every read, so the fragment must be hosted by ChangeSimActivity. The cast throws if
     * the host is of another type, or if it is read while detached and activity is null.
     */
    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    override fun getScreenName(): String = "Change Sim: Id Card Photo"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.tvChangeSimStepTitle).setText(R.string.change_sim_id_card_photo_title)
        view.findViewById<DtacFontButton>(R.id.btnChangeSimStepNext).apply {
            setText(R.string.change_sim_id_card_photo_button)
            setOnClickListener { openIdCardCamera() }
        }
    }

    private fun openIdCardCamera() {
        val intent = Intent(requireContext(), IdCardCounterCameraActivity::class.java).apply {
            // The image name sets the file the capture is saved under, and the title extra is the
            // text the camera screen shows.
            putExtra("EXTRA_IMAGE_NAME", "idcard.jpg")
            putExtra("EXTRA_FACE_TILE", getString(R.string.face_recognition_id_card_title))
        }
        startActivityForResult(intent, REQUEST_ID_CARD_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture leaves the user on this step, where the button can start
        // the camera again.
        if (requestCode == REQUEST_ID_CARD_PHOTO && resultCode == Activity.RESULT_OK) {
            changeSimActivity.showFragmentWithBackStack(ChangeSimPreviewIdCardFragment.newInstance())
        }
    }
}
