/*
 * Button that sets a fixed app typeface on itself, can fade its text in whenever the text changes,
 * and carries its text through saved instance state. The constructor applies the typeface first.
 * It then reads index 2 of the font attributes as the fade flag and passes the same attributes to
 * FontAttributeHelper. Restore sets the saved text back through setText, so when the flag is on, a
 * restored button also fades in.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import unnamed.FontButton;
import unnamed.FontAttributeHelper;
import unnamed.FontUtils;
import unnamed.SavedState;
import unnamed.StyleableIds;

public class DtacFontButton extends FontButton {

    public boolean animateOnTextChange = false;

    public DtacFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FONT_ATTRS);
        try {
            // Index 2 of the FONT_ATTRS array, false when the layout leaves it out.
            animateOnTextChange = typedArray.getBoolean(2, false);
            FontAttributeHelper.apply(typedArray, this);
        } finally {
            typedArray.recycle();
        }
    }

    public final void applyFont(Context context) {
        // In edit mode, such as a layout preview, the font lookup is skipped and the default
        // typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = FontUtils.getTypeface(context, 2131296259);
            setTypeface(typeface);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState below; any other Parcelable type
        // throws ClassCastException.
        unnamed.SavedState ss = (unnamed.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setText(ss.getText());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        unnamed.SavedState ss = new unnamed.SavedState(superState);

        ss.setVisibility(getVisibility());
        ss.setText(getText().toString());

        return ss;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The superclass constructor's setText calls run before this field is read from the
        // attributes, so the initial text never fades.
        if (animateOnTextChange) {
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            startAnimation(fadeIn);
            invalidate();
        }
    }
}
