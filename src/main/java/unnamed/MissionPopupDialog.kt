package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.newsfeed.MissionResponse

/**
 * The missions shown after sign-in: each mission's name, objective, reward and period. Closing is
 * the only way out (callers make it not cancelable); "see missions" opens the mission page when
 * the response has one.
 */
class MissionPopupDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val response = requireArguments().getParcelable<MissionResponse>(EXTRA_MISSION)
        val text = response?.resultMission.orEmpty().joinToString("\n\n") { mission ->
            listOfNotNull(mission.missionName, mission.missionObjective, mission.missionReward, mission.missionPeriodShow)
                .filter { it.isNotBlank() }
                .joinToString("\n")
        }
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.mission_popup_title)
            .setMessage(text)
            .setNegativeButton(R.string.mission_popup_close) { _, _ -> dismiss() }
        response?.missionUrl?.takeIf { it.isNotBlank() }?.let { url ->
            builder.setPositiveButton(R.string.mission_popup_open) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        return builder.create()
    }

    companion object {
        private const val EXTRA_MISSION = "EXTRA_MISSION"

        fun create(missionResponse: MissionResponse) = MissionPopupDialog().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_MISSION, missionResponse) }
        }
    }
}
