package unnamed;

/**
 * An inference log event (its common log event and image info), which InferenceEventEncoder
 * encodes; its encoder reads no members of it.
 */
public interface InferenceLogEvent {
}
