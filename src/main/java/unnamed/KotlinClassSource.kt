/*
 * Describes a compiled Kotlin class by header, class id and location, and replays its metadata
 * into nested visitors. visitClassMetadata feeds a ClassVisitor, which may hand back a
 * MemberVisitor or MethodVisitor for each member. Those return AnnotationVisitors, which can open
 * nested annotation or array visitors in turn. Every method that returns a nested visitor declares
 * it nullable except AnnotationVisitor.visitAnnotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

interface KotlinClassSource {

    val header: KotlinClassHeader

    val classId: ClassId

    val location: String

    interface AnnotationArgumentVisitor {
        fun visitConstant(value: Any?)
        fun visitEnumEntry(enumClassId: ClassId, enumEntryName: Name)
        fun visitAnnotation(classId: ClassId): AnnotationVisitor?
        fun visitArrayValue(value: ClassLiteralValue)
        fun visitEnd()
    }

    interface AnnotationVisitor {
        fun visitValue(name: Name, value: ClassLiteralValue)
        fun visitConstant(name: Name, value: Any?)
        fun visitEnumEntry(name: Name, enumClassId: ClassId, enumEntryName: Name)
        fun visitAnnotation(name: Name, classId: ClassId): AnnotationVisitor
        fun visitArray(name: Name): AnnotationArgumentVisitor?
        fun visitEnd()
    }

    interface MemberVisitor {
        fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationVisitor?
        fun visitEnd()
    }

    interface ClassVisitor {
        fun visitMember(name: Name, desc: String, initializer: Any?): MemberVisitor?
        fun visitMethod(name: Name, desc: String): MethodVisitor?
    }

    /**
     * Adds annotations on a parameter, keyed by parameterIndex, to the member callbacks.
     */
    interface MethodVisitor : MemberVisitor {
        fun visitParameterAnnotation(
                parameterIndex: Int,
                classId: ClassId,
                source: SourceElement
        ): AnnotationVisitor?
    }

    /**
     * File metadata goes to a MemberVisitor that may be null, while class metadata needs a
     * non-null ClassVisitor.
     */
    fun visitFileMetadata(visitor: MemberVisitor?, data: ByteArray)

    fun visitClassMetadata(visitor: ClassVisitor, data: ByteArray)
}
