package unnamed

import androidx.fragment.app.Fragment

/**
 * The change-SIM screen MrtrChangeSimView names (showChangeSim injects it). No step of the change-SIM flow
 * opens it and nothing reads its members, so it is a plain screen.
 */
class MrtrChangeSimFragment : Fragment()
