package unnamed

/**
 * Callback interface for delivering values.
 */
interface ValueCallback<T> {
    /**
     * Receives each delivered value; nullability follows the type argument T.
     */
    fun accept(value: T)
}
