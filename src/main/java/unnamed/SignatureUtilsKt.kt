package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as dx6
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt.getInternalName as jvmInternalName

/**
 * Pairs the class's JVM internal name with the given descriptor through signature.
 */
fun SignatureBuildingComponents.buildJvmSignature(classDescriptor: dx6, jvmDescriptor: String) =
    signature(jvmInternalName(classDescriptor), jvmDescriptor)
