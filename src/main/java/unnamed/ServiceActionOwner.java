package unnamed;

/**
 * The owner a {@link ServiceAction} runs for; the actions read no members of it.
 */
public interface ServiceActionOwner {
}
