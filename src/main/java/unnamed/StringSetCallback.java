/*
 * Receives a whole set of strings in one callback.
 */
package unnamed;

import java.util.Set;

public interface StringSetCallback {
    void onStringsReceived(Set<String> stringSet);
}
