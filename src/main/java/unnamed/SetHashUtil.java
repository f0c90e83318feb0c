/*
 * Sums the element hash codes, counting null as zero and wrapping on overflow; {1, 2} gives 3.
 */
package unnamed;

import java.util.Set;

public final class SetHashUtil {
    public static int hashSet(Set<?> set) {
        int i = 0;
        for (Object next : set) {
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }
}
