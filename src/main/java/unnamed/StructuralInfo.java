package unnamed;

/**
 * The structural info of a message class that a {@link MessageInfoProvider} hands out; its
 * callers read no members of it.
 */
public interface StructuralInfo {
}
