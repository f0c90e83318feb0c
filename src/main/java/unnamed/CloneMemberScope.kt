/*
 * Adds a synthetic `clone` function to a class's member scope. GivenFunctionsMemberScope gets its
 * functions from computeDeclaredFunctions, and the override below builds a single descriptor for
 * them. That descriptor is an open, protected member of the containing class with no parameters,
 * returning the built-in Any type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class CloneMemberScope(storageManager: StorageManager, containingClass: ClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {
    companion object {
        val cloneName = Name.identifier("clone")
    }

    protected override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // Kind.DECLARATION and NO_SOURCE mark the function as declared on the class itself, with
        // no source element behind it.
        val cloneMethod = SimpleFunctionDescriptorImpl.create(
            containingClass,
            (Annotations.Companion).getEMPTY(),
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )

        // Passing null and the three empty lists gives no extension receiver and no type or value
        // parameters. The class's own receiver becomes the dispatch receiver.
        cloneMethod.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED

        )
        return listOf(cloneMethod)
    }

}
