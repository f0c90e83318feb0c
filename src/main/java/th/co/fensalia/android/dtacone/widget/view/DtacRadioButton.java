/*
 * Radio button that applies a typeface and font attributes at construction and saves its own
 * checked and enabled states. The typeface comes through AppConfig's context, while the font
 * attributes are read with the constructor's context. Both flags are stored as 1 or 0 and turned
 * back into booleans on restore, where only 1 means true.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;

import unnamed.AppConfig;
import unnamed.BaseRadioButton;
import unnamed.FontAttributeHelper;
import unnamed.SavedState;
import unnamed.StyleableIds;
import unnamed.TypefaceCache;

public class DtacRadioButton extends BaseRadioButton {

  public DtacRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypefaceCache.apply(this, AppConfig.getInstance().getContext(), attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FONT_ATTRS);
    try {
      FontAttributeHelper.apply(typedArray, this);
    } finally {
      typedArray.recycle();
    }
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast requires the state to be the SavedState produced by onSaveInstanceState below.
    unnamed.SavedState ss = (unnamed.SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    setChecked(ss.getChecked() == 1);
    setEnabled(ss.getEnabled() == 1);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    unnamed.SavedState ss = new unnamed.SavedState(superState);

    ss.setChecked(isChecked() ? 1 : 0);
    ss.setEnabled(isEnabled() ? 1 : 0);

    return ss;
  }
}
