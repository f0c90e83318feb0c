/*
 * Callback that receives one value of type T, which may be null.
 */
package unnamed

interface ValueCallback2<T> {

    fun onValue(value: T?)
}
