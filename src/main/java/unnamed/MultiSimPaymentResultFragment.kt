package unnamed

import androidx.fragment.app.Fragment

/**
 * The multi-SIM flow's payment result screen, as MrtrPrepaidMultiSimView names it (showPaymentResult injects it).
 * No step of the flow opens it and nothing reads its members, so it is a plain screen.
 */
class MultiSimPaymentResultFragment : Fragment()
