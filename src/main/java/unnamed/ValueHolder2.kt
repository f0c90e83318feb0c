package unnamed

/**
 * Adds a nullable value of any type to BaseCameraSource.
 */
interface ValueHolder2: BaseCameraSource {
    val value: Any?
}
