/*
 * A ResourceLoader with nothing to load: it returns an empty path list, its flush does nothing and
 * its label is empty.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class EmptyResourceLoader extends ResourceLoader {
    public EmptyResourceLoader(LoaderHost host, LoaderContext context, LoaderOptions options) {
        super(host, context, options);
    }

    @Override
    public List<String> getPaths() {
        // Collections.emptyList is immutable, so callers cannot add paths to the returned list.
        return Collections.emptyList();
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public String getLabel() {
        return "";
    }
}
