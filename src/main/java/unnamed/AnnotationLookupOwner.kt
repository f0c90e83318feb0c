/*
 * Searches annotations in order and returns the first whose class id equals fqName, or null if
 * none does.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationLookupOwner : AnnotationOwner2 {
    override fun findAnnotation(fqName: FqName): JavaAnnotation? {
        for (annotation in annotations) {
            // A null classId never matches.
            if (annotation.classId?.asSingleFqName() == fqName) {
                return annotation
            }
        }

        return null
    }
}
