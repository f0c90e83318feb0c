package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the app's lists (staff, reports, rewards, suggestions): RecyclerView's default one. */
open class ListItemAnimator : DefaultItemAnimator()
