/*
 * Finds a class by canonical name anywhere in a throwable's superclass chain, and rethrows
 * throwables as is.
 */
package unnamed

fun Throwable.isProcessCanceledException(): Boolean {
    var clazz: Class<*>? = this::class.java
    while (clazz != null) {
        if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        clazz = clazz.superclass
    }
    return false
}

/**
 * Never returns normally; it throws e itself, checked or not.
 */
fun asRuntimeException(e: Throwable): RuntimeException {
    throw e
}
