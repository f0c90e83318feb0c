package unnamed;

/**
 * Tells which classes it supports and creates their {@link TypeInfo}.
 */
public interface ClassFilter {
    boolean isSupported(Class cls);

    TypeInfo create(Class cls);
}
