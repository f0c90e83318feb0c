/*
 * Resolves a Java class or a class id to its binary class source through a ClassFinder, and
 * returns null when no file is found.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

fun ClassFinder.findDescriptor(javaClass: JavaClass): KotlinClassSource? {
    val file = findClass(javaClass)
    return file?.binaryClass
}

fun ClassFinder.findDescriptorByClassId(classId: ClassId): KotlinClassSource? {
    val file = findFile(classId)
    return file?.binaryClass
}
