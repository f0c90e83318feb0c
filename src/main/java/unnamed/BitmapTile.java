/*
 * A mutable holder that pairs a bitmap with its bounds rectangle, an index, a rotation and a
 * selected flag. Only rotation has a setter, but every field is public and can be written
 * directly. Nothing here checks bitmap or bounds for null, yet equals reads the bounds of both
 * tiles.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class BitmapTile {
    public Bitmap bitmap;
    public RectF bounds;
    public int index;
    public int rotation;
    public boolean selected;

    public BitmapTile(int index, Bitmap bitmap, RectF bounds, boolean selected, int rotation) {
        this.index = index;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.selected = selected;
        this.rotation = rotation;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getIndex() {
        return this.index;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public boolean isSelected() {
        return this.selected;
    }

    // Tiles are equal when index and bounds match.
    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        // Null fails the instanceof test, so equals(null) returns false.
        if (!(object instanceof BitmapTile)) {
            return false;
        }
        BitmapTile bitmapTile = (BitmapTile) object;
        // The bitmap, rotation and selected flag play no part here, so two tiles with the same
        // index and rectangle but different images compare equal. The edges are compared with
        // exact float ==.
        if (bitmapTile.getIndex() == this.index && bitmapTile.getBounds().left == this.bounds.left && bitmapTile.getBounds().right == this.bounds.right && bitmapTile.getBounds().top == this.bounds.top && bitmapTile.getBounds().bottom == this.bounds.bottom) {
            equal = true;
        }
        return equal;
    }
}
