package unnamed;

/**
 * Marker type; the code that uses it calls no members.
 */
public interface StringListListener {
}
