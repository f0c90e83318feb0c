/*
 * Returns a list of names for a term and accepts a listener registration.
 */
package unnamed;

import java.util.List;

public interface StringListProvider {
    List<String> getNames(String term);

    void register(StringListListener listener);
}
