/*
 * Translates enum values read from serialized Kotlin metadata protobufs into the reflection
 * descriptor enums for class kind, modality and variance. Each method is a stateless lookup, so
 * the methods can be called in any order. The two variance mappers differ: argument projections
 * include STAR, which has no Variance counterpart, while type parameter variance covers only IN,
 * OUT and INV.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

object ProtoEnumMapper {

    /**
     * Accepts null, and null or any kind not listed falls back to CLASS.
     */
    fun toClassKind(kind: ProtoBuf.Class.Kind?): ClassKind {
        return when (kind) {
            ProtoBuf.Class.Kind.CLASS -> ClassKind.CLASS
            ProtoBuf.Class.Kind.INTERFACE -> ClassKind.INTERFACE
            ProtoBuf.Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
            ProtoBuf.Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
            ProtoBuf.Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
            ProtoBuf.Class.Kind.OBJECT -> ClassKind.OBJECT
            // Companion objects have no separate ClassKind, so they fold into plain OBJECT.
            ProtoBuf.Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
            else -> ClassKind.CLASS
        }
    }

    /**
     * Null, FINAL and any other value not listed all yield FINAL.
     */
    fun toModality(modality: ProtoBuf.Modality?): Modality {
        return when (modality) {
            ProtoBuf.Modality.OPEN -> Modality.OPEN
            ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
            ProtoBuf.Modality.SEALED -> Modality.SEALED
            else -> Modality.FINAL
        }
    }

    /**
     * A STAR projection must be handled before this call, or it throws IllegalArgumentException.
     */
    fun toVariance(projection: ProtoBuf.Type.Argument.Projection): Variance {
        return when (projection) {
            ProtoBuf.Type.Argument.Projection.IN -> Variance.IN_VARIANCE
            ProtoBuf.Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.Type.Argument.Projection.INV -> Variance.INVARIANT
            ProtoBuf.Type.Argument.Projection.STAR -> throw IllegalArgumentException(
                "Only IN, OUT and INV are supported. Actual argument: $projection"
            )
        }
    }

    /**
     * Exhaustive over the three proto values, so there is no fallback and no case that throws.
     */
    fun toTypeParameterVariance(variance: ProtoBuf.TypeParameter.Variance): Variance {
        return when (variance) {
            ProtoBuf.TypeParameter.Variance.IN -> Variance.IN_VARIANCE
            ProtoBuf.TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.TypeParameter.Variance.INV -> Variance.INVARIANT
        }
    }
}
