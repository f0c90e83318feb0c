package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A titled list to pick one line from (a reason for a SIM change, another top-up price, one of the
 * shop's SIM-R numbers); with a current value, that line is marked. The picked line reaches the
 * target fragment, else the parent fragment, else the activity, when it is a SimChoiceListener
 * (under the name the screen implements; each has an empty default and both are called).
 */
class ReasonListDialog : DialogFragment() {

    interface SimChoiceListener {
        fun onChoiceSelected(choice: String) {}
        fun onReasonSelected(reason: String) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val items = args.getStringArray(ARG_ITEMS) ?: emptyArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(args.getInt(ARG_TITLE))
        val selected = args.getString(ARG_SELECTED)
        if (selected != null) {
            builder.setSingleChoiceItems(items, items.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                deliver(items[which])
            }
        } else {
            builder.setItems(items) { _, which -> deliver(items[which]) }
        }
        return builder.create()
    }

    private fun deliver(choice: String) {
        @Suppress("DEPRECATION")
        val listener = (targetFragment ?: parentFragment ?: activity) as? SimChoiceListener ?: return
        listener.onChoiceSelected(choice)
        listener.onReasonSelected(choice)
    }

    companion object {
        private const val ARG_ITEMS = "ARG_ITEMS"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SELECTED = "ARG_SELECTED"

        @JvmStatic
        fun newInstance(items: Array<String>?, @StringRes titleRes: Int): ReasonListDialog =
            newInstanceWithSelection(items, null, titleRes)

        @JvmStatic
        fun newInstanceWithSelection(items: Array<String>?, selected: String?, @StringRes titleRes: Int): ReasonListDialog =
            ReasonListDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(ARG_ITEMS, items ?: emptyArray())
                    putInt(ARG_TITLE, titleRes)
                    putString(ARG_SELECTED, selected)
                }
            }
    }
}
