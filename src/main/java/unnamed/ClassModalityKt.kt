package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as dx6
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

val dx6.isFinalClass: Boolean
    get() = modality == Modality.FINAL && kind != ClassKind.ENUM_CLASS
