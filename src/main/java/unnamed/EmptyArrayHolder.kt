package unnamed

object EmptyArrayHolder {
    @JvmField
    val EMPTY_ARRAY: Array<oq6<jo6>?> =
        arrayOfNulls<oq6<jo6>>(0)
}
