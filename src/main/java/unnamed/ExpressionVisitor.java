package unnamed;

/**
 * Visitor with one method per descriptor kind. R is the result type, and D is an extra argument
 * passed into each call. There are no default methods, so an implementation must handle every
 * kind.
 */
public interface ExpressionVisitor<R, D> {
    R visitClassDescriptor2(ClassDescriptor2 packageDescriptor, D data);

    R visitPackageFragmentDescriptor(PackageFragmentDescriptor packageFragmentDescriptor, D data);

    R visitClassDescriptorInfo(ClassDescriptorInfo fileClassDescriptor, D data);

    R visitPropertyDescriptor(PropertyDescriptor propertyDescriptor, D data);

    R visitSubscriptionDetailsProvider(SubscriptionDetailsProvider accessorDescriptor, D data);

    R visitClassDescriptorBase(ClassDescriptorBase classDescriptor, D data);

    R visitFunctionDescriptor(FunctionDescriptor functionDescriptor, D data);

    R visitLocalVariableDescriptor(LocalVariableDescriptor localVariableDescriptor, D data);

    R visitValueParameterDescriptor(ValueParameterDescriptor valueParameterDescriptor, D data);

    R visitMenuHolder(MenuHolder moduleDescriptor, D data);

    R visitParameterDescriptor(ParameterDescriptor receiverParameterDescriptor, D data);

    R visitInterfaceDescriptor(InterfaceDescriptor descriptor2, D data);

    R visitTypeParameterDescriptor(TypeParameterDescriptor typeParameterDescriptor, D data);
}
