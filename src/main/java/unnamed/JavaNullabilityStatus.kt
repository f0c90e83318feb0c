/*
 * Holds the report level that applies before a Kotlin version and the one that applies after it,
 * with value equality, hashing and text written out over all three fields.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.KotlinVersion

/**
 * When reportLevelAfter is omitted it defaults to reportLevelBefore, so the level stays the same
 * across sinceVersion. sinceVersion defaults to 1.0 and may be null.
 */
class JavaNullabilityStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: KotlinVersion? = KotlinVersion(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JavaNullabilityStatus) return false

        if (reportLevelBefore != other.reportLevelBefore) return false
        if (sinceVersion != other.sinceVersion) return false
        if (reportLevelAfter != other.reportLevelAfter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reportLevelBefore.hashCode()
        // A null sinceVersion adds 0, which keeps hashing consistent with equals, where two null
        // versions compare equal.
        result = 31 * result + (sinceVersion?.hashCode() ?: 0)
        result = 31 * result + reportLevelAfter.hashCode()
        return result
    }

    override fun toString(): String {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=$reportLevelBefore, sinceVersion=$sinceVersion, reportLevelAfter=$reportLevelAfter)"
    }

    companion object {
        /**
         * Uses STRICT both before and after version 1.0.
         */
        val DEFAULT = JavaNullabilityStatus(ReportLevel.STRICT)
    }
}
