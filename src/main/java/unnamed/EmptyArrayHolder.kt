package unnamed

import kotlin.coroutines.Continuation as oq6
import kotlin.Unit as jo6

object EmptyArrayHolder {
    @JvmField
    val EMPTY_ARRAY: Array<oq6<jo6>?> =
        arrayOfNulls<oq6<jo6>>(0)
}
