/*
 * Check box that styles its font at construction. It first applies a typeface from the layout
 * attributes, then reads the font attributes listed in StyleableIds.FONT_ATTRS from the same
 * attributes and hands them to FontAttributeHelper.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.FontAttributeHelper;
import unnamed.StyleableIds;
import unnamed.TypefaceCache;

public class DtacCheckBox extends AppCompatCheckBox {

    public DtacCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypefaceCache.apply(this, context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FONT_ATTRS);
        try {
            FontAttributeHelper.apply(typedArray, this);
        } finally {
            // Recycled in finally so the typed array is released even if applying the attributes
            // throws.
            typedArray.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
