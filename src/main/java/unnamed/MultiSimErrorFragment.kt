package unnamed

import androidx.fragment.app.Fragment

/**
 * The multi-SIM flow's SIM error screen, as MrtrPrepaidMultiSimView names it (showSimError injects it).
 * No step of the flow opens it and nothing reads its members, so it is a plain screen.
 */
class MultiSimErrorFragment : Fragment()
