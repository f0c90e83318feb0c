package unnamed;

/**
 * An inference log (its common log event, options and image info), which InferenceLogEncoder
 * encodes; its encoder reads no members of it.
 */
public interface InferenceLog {
}
