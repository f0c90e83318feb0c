package unnamed

import java.util.EnumMap

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers as DefaultQualifierSet

/**
 * A null applicability or a missing entry yields null, since EnumMap.get returns null for both.
 */
class DefaultQualifiers(
    val defaultQualifiers: EnumMap<AnnotationQualifierApplicabilityType, DefaultQualifierSet?>
) {
    fun getQualifier(applicability: AnnotationQualifierApplicabilityType?): DefaultQualifierSet? {
        return defaultQualifiers[applicability]
    }
}
