package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's full-screen dialogs (rectify confirm, mailing address, terms): a plain
 * DialogFragment; each dialog sets up its own window in onCreateView.
 */
open class BaseDialogFragment : DialogFragment()
