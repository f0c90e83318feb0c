package unnamed

/**
 * A camera source that also holds child sources.
 */
interface GroupItem2: BaseCameraSource {
    val children: List<BaseCameraSource>
}
