package unnamed

/**
 * Short names for debug strings: a value's simple class name and its identity hash in hex.
 */
fun classSimpleName(value: Any): String = value::class.java.simpleName

fun hexIdentityOf(value: Any?): String = Integer.toHexString(System.identityHashCode(value))
