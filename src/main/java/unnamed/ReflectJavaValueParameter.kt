/*
 * Presents one reflected Java method parameter as a JavaValueParameter, carrying its type,
 * annotations, optional name and vararg flag. Annotation lookups are delegated to shared helpers
 * that read the raw annotation array.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.findAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.getAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class ReflectJavaValueParameter(
    private val type: ReflectJavaType,
    private val reflectAnnotations: Array<out Annotation>,
    private val nameString: String?,
    private val isVararg: Boolean
) : ReflectJavaElement(), JavaValueParameter {
    override fun getType(): ReflectJavaType = type

    override fun isVararg(): Boolean = isVararg

    /**
     * Returns null when no name string was supplied; otherwise it builds the name with
     * Name.identifier.
     */
    override fun getName(): Name? =
        nameString?.let(Name::identifier)

    override fun findAnnotation(fqName: FqName) = findAnnotation(reflectAnnotations, fqName)

    override fun getAnnotations(): List<ReflectJavaAnnotation> =
        getAnnotations(reflectAnnotations)

    /**
     * Always reports false, whatever the parameter.
     */
    override fun isDeprecatedInJavaDoc(): Boolean =
        false

    override fun toString(): String {
        // For example, a vararg parameter named p0 prints as the class name, then ": vararg p0: "
        // followed by the type. A parameter without a name prints "null" in the name position.
        return "${ReflectJavaValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
    }
}
