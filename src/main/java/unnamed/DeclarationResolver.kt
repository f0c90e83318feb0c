/*
 * Abstracts mapping a Java class structure to its class descriptor, with null when none is
 * resolved.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

interface DeclarationResolver {
    fun resolveDeclaration(javaClass: JavaClass): ClassDescriptor?
}
