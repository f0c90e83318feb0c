/*
 * Carries extra widget state through save and restore: the widget fills the fields through the
 * setters, writeToParcel writes them after the superclass state, and CREATOR rebuilds an instance
 * by reading them back in the same order through the private constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Instance state of the app's font widgets: text, visibility, enabled and checked flags (1 or 0)
 * and a parcelable tag, kept on top of the view's own saved state.
 */
public class SavedState extends View.BaseSavedState {
    private String text;
    private int visibility;
    private int enabled;
    private int checked;
    private Parcelable tag;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other misreads every later value.
     */
    private SavedState(Parcel in) {
        super(in);
        text = in.readString();
        visibility = in.readInt();
        enabled = in.readInt();
        checked = in.readInt();
        // The tag is read with this class's class loader.
        tag = in.readParcelable(SavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(text);
        out.writeInt(visibility);
        out.writeInt(enabled);
        out.writeInt(checked);
        out.writeParcelable(tag, flags);
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public int getVisibility() { return visibility; }

    public void setVisibility(int visibility) { this.visibility = visibility; }

    public int getEnabled() { return enabled; }

    public void setEnabled(int enabled) { this.enabled = enabled; }

    /**
     * Same field as getEnabled; both name pairs read and write enabled.
     */
    public int getEnabledState() { return enabled; }

    public void setEnabledState(int enabled) { this.enabled = enabled; }

    public int getChecked() { return checked; }

    public void setChecked(int checked) { this.checked = checked; }

    public Parcelable getTag() { return tag; }

    public void setTag(Parcelable tag) { this.tag = tag; }

    /**
     * Parcelable requires this field; the platform restores the state through its
     * createFromParcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
