package unnamed;

/**
 * Passed to {@link FaceOptionsBuilder}'s second constructor, which ignores it.
 */
public interface BuilderMarker {
}
