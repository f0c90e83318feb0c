package unnamed

import androidx.fragment.app.FragmentActivity
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

/** Tells the user how the face recognition came out, in the app's confirm dialog. */
object CongratulationDialog {

    fun faceRecognitionSuccessful(activity: FragmentActivity) = show(activity, R.string.face_found)

    fun faceRecognitionUnSuccessful(activity: FragmentActivity) = show(activity, R.string.face_not_match)

    private fun show(activity: FragmentActivity, messageRes: Int) =
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(messageRes)
            .build()
            .show(activity.supportFragmentManager, null)
}
