/*
 * Turns a suspend function type into the plain function type it runs as. Value parameters are
 * kept, a Continuation of the original return type is appended, and the return type becomes
 * nullable Any. The receiver, context receivers, annotations and nullability carry over. The
 * Continuation type comes from one class descriptor, built once when the object initialises and
 * shared by every call.
 */
package unnamed

import java.util.ArrayList
import kotlin.collections.collectionSizeOrDefault
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.MutableClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

object SuspendFunctionTypes {
    /**
     * Built in init and exposed as a static field; its type constructor exists before any
     * createSuspendFunctionType call reads it.
     */
    @JvmField
    val fakeContinuationClass: MutableClassDescriptor

    init {
        // The descriptor lives in an empty package fragment of the error module under the
        // coroutines package, named with the Continuation interface's short name and using
        // lock-free storage.
        val module: ModuleDescriptor = ErrorUtils.INSTANCE.getErrorModule()
        val fqName: FqName = StandardNames.COROUTINES_PACKAGE_FQ_NAME
        val packageFragment = EmptyPackageFragmentDescriptor(module, fqName)
        val kind = ClassKind.INTERFACE
        val name: Name = StandardNames.CONTINUATION_INTERFACE_FQ_NAME.shortName()
        val sourceElement: SourceElement = SourceElement.NO_SOURCE
        val storage = LockBasedStorageManager.NO_LOCKS
        val res = MutableClassDescriptor(packageFragment, kind, false, false, name, sourceElement, storage)
        res.modality = Modality.ABSTRACT
        res.visibility = DescriptorVisibilities.PUBLIC
        // Declares one type parameter T, at index 0 with IN variance and the default bound. The
        // type constructor is created only after this, since it is built from the parameters.
        res.setTypeParameterDescriptors(listOf(TypeParameterDescriptorImpl.createWithDefaultBound(res,
                (kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion).getEMPTY(), false, Variance.IN_VARIANCE,
                Name.identifier("T"), 0, storage)))
        res.createTypeConstructor()
        fakeContinuationClass = res
    }

    @JvmStatic
    fun createSuspendFunctionType(suspendFunType: KotlinType): SimpleType {
        FunctionTypesKt.isSuspendFunctionType(suspendFunType)
        val builtIns = TypeUtilsKt.getBuiltIns(suspendFunType)
        val annotations = suspendFunType.annotations
        val receiverType = FunctionTypesKt.getReceiverTypeFromFunctionType(suspendFunType)
        val list = FunctionTypesKt.getContextReceiverTypesFromFunctionType(suspendFunType)
        val iterable = FunctionTypesKt.getValueParameterTypesFromFunctionType(suspendFunType)
        // Value parameter types are unwrapped from their projections into a list presized to the
        // parameter count.
        val collection: MutableCollection<KotlinType> = ArrayList<KotlinType>(iterable.collectionSizeOrDefault(10))
        for (projection in iterable) {
            collection.add(projection.type)
        }
        val attributes = (TypeAttributes.Companion).getEmpty()
        val continuationConstructor = fakeContinuationClass.typeConstructor
        // The continuation of the original return type becomes the last parameter
        val parameterTypes = collection.plus(
                KotlinTypeFactory.simpleType(attributes, continuationConstructor,
                        listOf(TypeUtilsKt.asTypeProjection(
                                FunctionTypesKt.getReturnTypeFromFunctionType(suspendFunType))),
                        false, null))
        val nullableAnyType = TypeUtilsKt.getBuiltIns(suspendFunType).nullableAnyType
        // For example, suspend String.(Int) -> Boolean gives String.(Int, Continuation<Boolean>)
        // -> Any?. No parameter names are passed, the result is not marked suspend, and a nullable
        // input gives a nullable result.
        return FunctionTypesKt.createFunctionType(builtIns, annotations, receiverType, list, parameterTypes, null, nullableAnyType, false).makeNullableAsSpecified(
                suspendFunType.isMarkedNullable)
    }
}
