package unnamed

import androidx.fragment.app.Fragment

/**
 * The multi-SIM flow's address suggestions screen, as MrtrPrepaidMultiSimView names it (showAddressSuggestions injects it).
 * No step of the flow opens it and nothing reads its members, so it is a plain screen.
 */
class MultiSimAddressSuggestionsFragment : Fragment()
