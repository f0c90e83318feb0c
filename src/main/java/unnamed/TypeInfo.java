package unnamed;

/**
 * What a {@link ClassFilter} creates for a class it supports.
 */
public interface TypeInfo {
}
