/*
 * Base iterator that walks a zzbd map by integer index. It starts at the index map.zze() returns
 * and advances with map.zzf() until a negative index ends the walk, and subclasses decide what
 * each index yields through valueAt. The map's modification count is captured at construction, and
 * both next and remove refuse to run once the map's count differs. remove deletes, through the
 * map, the element zzg gives for the last returned index, and it allows only one remove per next.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzbd;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashIterator implements Iterator {
    public int expectedModCount;
    public int lastReturned;
    public int nextIndex;
    public final zzbd map;

    public HashIterator(zzbd map, HashIteratorMarker hashIteratorMarker) {
        this.map = map;
        this.expectedModCount = zzbd.zza(map);
        this.nextIndex = map.zze();
        // -1 means there is nothing to remove; remove checks this and sets it back after each
        // removal.
        this.lastReturned = -1;
    }

    public abstract Object valueAt(int i);

    public final void checkForComodification() {
        if (zzbd.zza(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        // A negative index marks the end of the walk, so an empty start index yields no elements.
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        Object result;
        checkForComodification();
        if (hasNext()) {
            int i = this.nextIndex;
            this.lastReturned = i;
            result = valueAt(i);
            // The value is read before advancing, so lastReturned and the returned value refer to
            // the same index.
            this.nextIndex = this.map.zzf(this.nextIndex);
            return result;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        checkForComodification();
        Preconditions.checkArgument(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        this.expectedModCount += 32;
        this.map.remove(zzbd.zzg(this.map, this.lastReturned));
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
