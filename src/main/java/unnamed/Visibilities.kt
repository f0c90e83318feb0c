package unnamed

/**
 * kotlin-reflect's Visibilities.compareLocal for the copy's own [Visibility]: none of these is in
 * kotlin-reflect's ordered table, so only a visibility and itself compare (0); any other pair is null.
 */
object Visibilities {
    fun compare(first: Visibility, second: Visibility): Int? = if (first === second) 0 else null
}
