/*
 * Wraps an EnumMap of default qualifiers keyed by applicability type and looks up one entry by
 * key.
 */
package unnamed

import java.util.EnumMap

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers

class DefaultQualifiers(
    val defaultQualifiers: EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers?>
) {
    fun getQualifier(applicability: AnnotationQualifierApplicabilityType?): JavaDefaultQualifiers? {
        // A null or absent key yields null, because EnumMap.get returns null for a null key rather
        // than throwing.
        return defaultQualifiers[applicability]
    }
}
