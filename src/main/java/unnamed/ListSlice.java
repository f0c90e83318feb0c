/*
 * Walks the zzbn list by index from a start position, with the bound fixed at the list's size when
 * the slice is made.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzbn;

public final class ListSlice extends IndexedIterator {
    public final zzbn list;

    public ListSlice(zzbn list, int position) {
        super(list.size(), position);
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return this.list.get(index);
    }
}
