package unnamed

class z17(name: Name?, val values: Array<out Any?>) : AnnotationArgument(name), GroupItem {
    /**
     * Rebuilt on every access; a null element throws on the !!.
     */
    override val children get() =
        values.map { AnnotationArgument.create(it!!, null) }
}
