package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * A loader made from its host, context and options; subclasses give its paths, label and flush.
 */
public abstract class ResourceLoader {
    public final LoaderHost host;
    public final LoaderContext context;
    public final LoaderOptions options;

    public ResourceLoader(LoaderHost host, LoaderContext context, LoaderOptions options) {
        this.host = host;
        this.context = context;
        this.options = options;
    }

    public abstract List<String> getPaths();

    public abstract void flush() throws IOException;

    public abstract String getLabel();
}
