package unnamed

/** The first numbers of the IntPair kinds; set by whoever configures them, 0 until then. */
object FirstValues {
    var primary = 0
    var secondary = 0
}

/** The second numbers of the IntPair kinds, as FirstValues. */
object SecondValues {
    var primary = 0
    var secondary = 0
}
