/*
 * Base for classes that map one Kotlin type marker to another.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

abstract class TypeTransformer {
    abstract fun transformType(type: KotlinTypeMarker): KotlinTypeMarker
}
