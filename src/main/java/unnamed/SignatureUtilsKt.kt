package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

/**
 * Pairs the class's JVM internal name with the given descriptor through k.
 */
fun SignatureBuildingComponents.buildJvmSignature(classDescriptor: dx6, jvmDescriptor: String) =
    k(jvmInternalName(classDescriptor), jvmDescriptor)
