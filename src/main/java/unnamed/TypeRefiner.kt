/*
 * Maps one KotlinType to another and exposes an isCaptured flag.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeRefiner {
    abstract fun refineType(type: KotlinType): KotlinType
    abstract val isCaptured: Boolean
}
