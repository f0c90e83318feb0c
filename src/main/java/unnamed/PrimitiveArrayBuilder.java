/*
 * Chainable builder that appends through ArrayBuilder, created with 4. build sets the built flag,
 * then passes the array and current size to zzp.zzh.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

public final class PrimitiveArrayBuilder extends ArrayBuilder {
    public PrimitiveArrayBuilder() {
        super(4);
    }

    public final PrimitiveArrayBuilder add(Object obj) {
        super.addElement(obj);
        return this;
    }

    public final zzp build() {
        this.built = true;
        return zzp.zzh(this.array, this.size);
    }
}
