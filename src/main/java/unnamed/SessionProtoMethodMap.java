package unnamed;

/**
 * Passed to {@link SessionRequestHandler}'s constructor, which reads nothing of it.
 */
public interface SessionProtoMethodMap {
}
