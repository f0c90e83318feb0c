/*
 * Holds the nullability and mutability qualifiers and not-null flags for one Java type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val isNotNullTypeParameter: Boolean,
    val isDefinitelyNotNull: Boolean = false
) {
    companion object {
        /**
         * The baseline: both qualifiers null and all three flags false.
         */
        val DEFAULT = JavaTypeQualifiers(null, null, false)
    }
}
