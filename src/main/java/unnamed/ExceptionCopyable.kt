/*
 * Lets a throwable type create a copy of itself, typed as its own class.
 */
package unnamed

interface ExceptionCopyable<T> where T: Throwable, T: ExceptionCopyable<T> {

    fun createCopy(): T

}
