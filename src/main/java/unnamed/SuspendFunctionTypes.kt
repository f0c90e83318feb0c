package unnamed

import java.util.ArrayList
import kotlin.collections.CollectionsKt___CollectionsKt
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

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
        val module: MenuHolder = ErrorTypeFactory.getErrorModule()
        val fqName: j87 = FakeContinuationNames.fqName
        val packageFragment = FakeContinuationPackage(module, fqName)
        val kind = ClassKind.INTERFACE
        val name: m87 = FakeContinuationNames.classFqName.g()
        val sourceElement: sy6 = sy6.a
        val storage = LockBasedStorageManager.NO_LOCKS
        val res = FakeContinuationClassDescriptor(packageFragment, kind, false, false, name, sourceElement, storage)
        res.modality = Modality.ABSTRACT
        res.visibility = rx6.e_3
        // A single type parameter T at index 0 with in-variance, so the descriptor reads as
        // Continuation<in T>.
        res.setTypeParameters(listOf(y07.O0(res,
                jz6.m.b(), false, Variance.IN_VARIANCE,
                m87.h("T"), 0, storage)))
        // Runs last, after modality, visibility and the type parameter are assigned.
        res.initialize()
        fakeContinuationClass = res
    }

    @JvmStatic
    fun createSuspendFunctionType(suspendFunType: AbstractKotlinType): RenderableType {
        SuspendFunctionTypeUtils.checkSuspendFunctionType(suspendFunType)
        val builtIns = suspendFunType.builtIns
        val annotations = suspendFunType.annotations
        // Receiver, context receivers and annotations are carried over unchanged.
        val receiverType = SuspendFunctionTypeUtils.getReceiverType(suspendFunType)
        val list = SuspendFunctionTypeUtils.getContextReceiverTypes(suspendFunType)
        val iterable = SuspendFunctionTypeUtils.getValueParameterTypes(suspendFunType)
        val collection: MutableCollection<AbstractKotlinType> = ArrayList<AbstractKotlinType>(gp6.r(iterable, 10))
        // Only the projected types are kept; projection kinds are dropped.
        for (projection in iterable) {
            collection.add(projection.type)
        }
        val attributes = ag7.d.h()
        val continuationConstructor = fakeContinuationClass.typeConstructor
        // The continuation of the original return type becomes the last parameter
        val parameterTypes = CollectionsKt___CollectionsKt.v0(collection,
                KotlinTypeFactory.i(attributes, continuationConstructor,
                        listOf(TypeUtilsKt.a(
                                SuspendFunctionTypeUtils.getReturnType(suspendFunType))),
                        false))
        // The new return type is Any? because the original return type now travels in the
        // continuation argument.
        val nullableAnyType = suspendFunType.builtIns.nullableAnyType
        // Keeps the input's nullability, so a nullable suspend type stays nullable.
        return SuspendFunctionTypeUtils.createFunctionType(builtIns, annotations, receiverType, list, parameterTypes, null, nullableAnyType).withNullability(
                suspendFunType.isMarkedNullable)
    }
}
