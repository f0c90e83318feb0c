package unnamed

import androidx.fragment.app.Fragment

/**
 * The multi-SIM flow's SIM validation screen, as MrtrPrepaidMultiSimView names it (showSimValidation injects it).
 * No step of the flow opens it and nothing reads its members, so it is a plain screen.
 */
class MultiSimValidationFragment : Fragment()
