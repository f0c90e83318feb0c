package unnamed

/**
 * Subclasses map each KotlinTypeMarker to a resulting KotlinTypeMarker.
 */
abstract class TypeTransformer {
    abstract fun transformType(type: KotlinTypeMarker): KotlinTypeMarker
}
