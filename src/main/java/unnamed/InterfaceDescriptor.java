package unnamed;

/**
 * The descriptor ExpressionVisitor.visitInterfaceDescriptor takes (used as a type only).
 */
public interface InterfaceDescriptor {
}
