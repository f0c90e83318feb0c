/*
 * Provides one reflection container for local declarations that refuses lookups by throwing
 * KotlinReflectionInternalError, except local-property lookup, which reports no property. The
 * file-level suppression lets this public object extend its less visible superclass.
 */
@file:Suppress("EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Stub [KDeclarationContainerImpl] for local declarations: every lookup except [getLocalProperty] throws.
 */
object LocalDeclarationContainer : KDeclarationContainerImpl() {
    /**
     * Returns Nothing, so one call can stand as the value of every getter and override below,
     * whatever its declared type.
     */
    fun throwUnsupported(): Nothing {
        throw KotlinReflectionInternalError(
            "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully " +
                    "supported in Kotlin reflection"
        )
    }

    override val jClass: Class<*>
        get() = throwUnsupported()

    override val members: Collection<KCallable<*>>
        get() = throwUnsupported()

    override val constructorDescriptors: Collection<ConstructorDescriptor>
        get() = throwUnsupported()
    override fun getFunctions(name: Name): Collection<FunctionDescriptor> = throwUnsupported()
    override fun getProperties(name: Name): Collection<PropertyDescriptor> = throwUnsupported()

    /**
     * Answers null for every index instead of throwing, so a local-property lookup gets no result
     * rather than an error.
     */
    override fun getLocalProperty(index: Int): PropertyDescriptor? = null
}
