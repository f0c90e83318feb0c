package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt.getInternalName

/**
 * Pairs the class's JVM internal name with the given descriptor through signature.
 */
fun SignatureBuildingComponents.buildJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String) =
    signature(getInternalName(classDescriptor), jvmDescriptor)
