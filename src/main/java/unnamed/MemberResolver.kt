/*
 * Looks up the Java members declared for a class given by its ClassId.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface MemberResolver {
    fun findMembers(classId: ClassId): List<JavaMember>
}
