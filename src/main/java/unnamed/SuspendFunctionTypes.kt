package unnamed

import java.util.ArrayList
import kotlin.collections.collectionSizeOrDefault
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt as SuspendFunctionTypeUtils
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as FakeContinuationNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as rx6
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as sy6
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as jz6
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor as FakeContinuationPackage
import kotlin.reflect.jvm.internal.impl.descriptors.impl.MutableClassDescriptor as FakeContinuationClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl as y07
import kotlin.reflect.jvm.internal.impl.name.FqName as j87
import kotlin.reflect.jvm.internal.impl.name.Name as m87
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as ag7
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypeFactory
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

/**
 * Holds a synthetic Continuation interface descriptor, built once, that is used to turn suspend
 * function types into plain function types.
 */
object SuspendFunctionTypes {
    @JvmField
    val fakeContinuationClass: FakeContinuationClassDescriptor

    /**
     * The descriptor lives in an error module's package fragment and uses a storage manager
     * without locking.
     */
    init {
        val module: MenuHolder = ErrorTypeFactory.INSTANCE.getErrorModule()
        val fqName: j87 = FakeContinuationNames.COROUTINES_PACKAGE_FQ_NAME
        val packageFragment = FakeContinuationPackage(module, fqName)
        val kind = ClassKind.INTERFACE
        val name: m87 = FakeContinuationNames.CONTINUATION_INTERFACE_FQ_NAME.shortName()
        val sourceElement: sy6 = sy6.NO_SOURCE
        val storage = LockBasedStorageManager.NO_LOCKS
        val res = FakeContinuationClassDescriptor(packageFragment, kind, false, false, name, sourceElement, storage)
        res.modality = Modality.ABSTRACT
        res.visibility = rx6.PUBLIC
        // A single type parameter T at index 0 with in-variance, so the descriptor reads as
        // Continuation<in T>.
        res.setTypeParameterDescriptors(listOf(y07.createWithDefaultBound(res,
                (jz6.Companion).getEMPTY(), false, Variance.IN_VARIANCE,
                m87.identifier("T"), 0, storage)))
        // Runs last, after modality, visibility and the type parameter are assigned.
        res.createTypeConstructor()
        fakeContinuationClass = res
    }

    @JvmStatic
    fun createSuspendFunctionType(suspendFunType: AbstractKotlinType): RenderableType {
        SuspendFunctionTypeUtils.isSuspendFunctionType(suspendFunType)
        val builtIns = TypeUtilsKt.getBuiltIns(suspendFunType)
        val annotations = suspendFunType.annotations
        // Receiver, context receivers and annotations are carried over unchanged.
        val receiverType = SuspendFunctionTypeUtils.getReceiverTypeFromFunctionType(suspendFunType)
        val list = SuspendFunctionTypeUtils.getContextReceiverTypesFromFunctionType(suspendFunType)
        val iterable = SuspendFunctionTypeUtils.getValueParameterTypesFromFunctionType(suspendFunType)
        val collection: MutableCollection<AbstractKotlinType> = ArrayList<AbstractKotlinType>(iterable.collectionSizeOrDefault(10))
        // Only the projected types are kept; projection kinds are dropped.
        for (projection in iterable) {
            collection.add(projection.type)
        }
        val attributes = (ag7.Companion).getEmpty()
        val continuationConstructor = fakeContinuationClass.typeConstructor
        // The continuation of the original return type becomes the last parameter
        val parameterTypes = collection.plus(
                KotlinTypeFactory.simpleType(attributes, continuationConstructor,
                        listOf(TypeUtilsKt.asTypeProjection(
                                SuspendFunctionTypeUtils.getReturnTypeFromFunctionType(suspendFunType))),
                        false, null))
        // The new return type is Any? because the original return type now travels in the
        // continuation argument.
        val nullableAnyType = TypeUtilsKt.getBuiltIns(suspendFunType).nullableAnyType
        // Keeps the input's nullability, so a nullable suspend type stays nullable.
        return SuspendFunctionTypeUtils.createFunctionType(builtIns, annotations, receiverType, list, parameterTypes, null, nullableAnyType, false).makeNullableAsSpecified(
                suspendFunType.isMarkedNullable)
    }
}
