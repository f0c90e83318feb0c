package unnamed;

/**
 * An empty base type bound to a Result subtype R.
 */
public abstract class AbstractResult<R extends Result> {
}
