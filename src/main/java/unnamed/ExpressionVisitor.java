/*
 * A generic visitor over descriptor kinds, with one visit method per kind. Each method takes the
 * visited descriptor plus a caller-supplied value of type D and returns a result of type R, so one
 * implementation can both compute values and carry context through a traversal.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorBase;

public interface ExpressionVisitor<R, D> {
    /**
     * Takes a ClassDescriptor; ClassDescriptorBase instances have their own entry point in
     * visitClassDescriptorBase.
     */
    R visitClassDescriptor2(ClassDescriptor packageDescriptor, D data);

    R visitPackageFragmentDescriptor(PackageFragmentDescriptor packageFragmentDescriptor, D data);

    R visitClassDescriptorInfo(ClassDescriptorInfo fileClassDescriptor, D data);

    R visitPropertyDescriptor(PropertyDescriptor propertyDescriptor, D data);

    R visitSubscriptionDetailsProvider(SubscriptionDetailsProvider accessorDescriptor, D data);

    R visitClassDescriptorBase(ClassDescriptorBase classDescriptor, D data);

    R visitFunctionDescriptor(FunctionDescriptor functionDescriptor, D data);

    R visitLocalVariableDescriptor(LocalVariableDescriptor localVariableDescriptor, D data);

    R visitValueParameterDescriptor(ValueParameterDescriptor valueParameterDescriptor, D data);

    /**
     * Receives a ModuleDescriptor, as the parameter type shows.
     */
    R visitMenuHolder(ModuleDescriptor moduleDescriptor, D data);

    R visitParameterDescriptor(ParameterDescriptor receiverParameterDescriptor, D data);

    /**
     * Takes an InterfaceDescriptor, which is a separate entry point from the class visits.
     */
    R visitInterfaceDescriptor(InterfaceDescriptor descriptor2, D data);

    R visitTypeParameterDescriptor(TypeParameterDescriptor typeParameterDescriptor, D data);
}
