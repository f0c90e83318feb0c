package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

val dx6.isFinalClass: Boolean
    get() = j() == Modality.FINAL && g() != ClassKind.ENUM_CLASS
