/*
 * Text view that uses a fixed app typeface, can fade its text in on each change, and saves its
 * text, enabled state and tag across instance state. The constructor reads the fade flag and font
 * attributes first, then calls applyFont, which sets the typeface and loads the fade-in and
 * fade-out animations once. Outside edit mode, those animations exist before any later setText
 * call can use them.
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

import unnamed.FontAttributeHelper;
import unnamed.FontTextView;
import unnamed.FontUtils;
import unnamed.SavedState;
import unnamed.StyleableIds;

public class DtacFontTextView extends FontTextView {
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public boolean animateOnTextChange = false;

    public DtacFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FONT_ATTRS);
        try {
            // Index 2 of FONT_ATTRS; false if the attribute is absent.
            animateOnTextChange = typedArray.getBoolean(2, false);
            FontAttributeHelper.apply(typedArray, this);
        } finally {
            typedArray.recycle();
        }
        // applyFont runs last, so its setTypeface call is the final typeface change made in this
        // constructor.
        applyFont(context);
    }

    public final void applyFont(Context context) {
        if (!isInEditMode()) {
            Typeface typeface = FontUtils.getTypeface(context, 2131296259);
            setTypeface(typeface);

            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        unnamed.SavedState ss = (unnamed.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setText(ss.getText());
        // Enabled is stored as 1 or 0, and only 1 restores the view as enabled; the tag is
        // restored as saved, possibly null.
        setEnabled(ss.getEnabled() == 1);
        setTag(ss.getTag());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        unnamed.SavedState ss = new unnamed.SavedState(superState);

        ss.setVisibility(getVisibility());
        ss.setText(getText().toString());
        ss.setEnabled(isEnabled() ? 1 : 0);
        // A null or Parcelable tag is stored. A tag of any other type fails the cast, which is
        // caught and printed, so saving still returns the state, only without a tag.
        try {
            ss.setTag((Parcelable) getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Reuses the animation loaded in applyFont instead of loading a new one on each call.
        if (animateOnTextChange) {
            startAnimation(fadeInAnimation);
        }
    }

    @Override
    public void setTextColor(int color) {
        invalidate();
        super.setTextColor(color);
    }

    public void reset(){}

}
