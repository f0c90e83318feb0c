package unnamed

import androidx.fragment.app.Fragment

/**
 * The multi-SIM flow's SIM status screen, as MrtrPrepaidMultiSimView names it (showSimStatus injects it).
 * No step of the flow opens it and nothing reads its members, so it is a plain screen.
 */
class MultiSimStatusFragment : Fragment()
