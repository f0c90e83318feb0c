/*
 * Describes the mutable settings of a descriptor renderer from Kotlin reflection's internal
 * renderer package. A few are read-write properties, but most are write-only setters.
 * RendererOptionsDefaults derives two annotation-argument flags from the read-only
 * annotationArgumentsRenderingPolicy, and JvmStatic exposes them to Java callers as static
 * methods.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy

interface RendererOptions {
    var isVerbose: Boolean

    var isWithoutSuperTypes: Boolean

    var excludedAnnotationClasses: Set<FqName>

    fun setModifiers(value: Set<DescriptorRendererModifier>)

    fun setReceiverAfterName(value: Boolean)

    fun setRenderingFormat(value: RenderingFormat)

    fun setParameterNameRenderingPolicy(value: ParameterNameRenderingPolicy)

    fun setWithDefinedIn(value: Boolean)

    fun setClassifierNamePolicy(value: ClassifierNamePolicy)

    fun setWithDefaultValues(value: Boolean)

    val annotationArgumentsRenderingPolicy: AnnotationArgumentsRenderingPolicy

    fun setAlwaysRenderAnnotationArguments(value: Boolean)

    fun setStartFromName(value: Boolean)

    object RendererOptionsDefaults {
        @JvmStatic
        fun includesAnnotationArguments(rendererOptions: RendererOptions): Boolean {
            // Reads the flag from whatever policy the options hold at call time, so later setter
            // calls that change the policy are reflected.
            return rendererOptions.annotationArgumentsRenderingPolicy.includeAnnotationArguments
        }

        @JvmStatic
        fun includesEmptyAnnotationArguments(rendererOptions: RendererOptions): Boolean {
            // Works the same way for the policy's empty-argument flag.
            return rendererOptions.annotationArgumentsRenderingPolicy.includeEmptyAnnotationArguments
        }
    }
}
