package unnamed;

/**
 * What a {@link ResourceLoader} is made with.
 */
public interface LoaderOptions {
}
