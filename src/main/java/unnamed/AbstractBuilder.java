/*
 * Abstract builder: setEnabled and setLimit chain, and build yields BuilderSettings.
 */
package unnamed;

public abstract class AbstractBuilder {
    public abstract BuilderSettings build();

    public abstract AbstractBuilder setEnabled(boolean enabled);

    public abstract AbstractBuilder setLimit(int limit);
}
