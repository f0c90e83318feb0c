package unnamed;

/**
 * The descriptor ExpressionVisitor.visitLocalVariableDescriptor takes (used as a type only).
 */
public interface LocalVariableDescriptor {
}
