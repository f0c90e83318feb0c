/*
 * Lets a caller receive class descriptors one at a time; EmptyClassVisitor ignores every one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassVisitor {
    fun visitClass(classDescriptor: ClassDescriptor)

    object EmptyClassVisitor : ClassVisitor {
        override fun visitClass(classDescriptor: ClassDescriptor) { }
    }
}
