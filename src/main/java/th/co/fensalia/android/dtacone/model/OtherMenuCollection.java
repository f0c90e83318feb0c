/*
 * Describes one menu entry with an ID, a badge count, a name, a subtitle and an icon URL. Each
 * constructor fills only some fields and leaves the rest at 0 or null, so an entry built from an
 * ID and name alone has a null subtitle and a badge count of 0. Instances cross a Parcel as two
 * ints followed by three strings.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherMenuCollection implements Parcelable {
    public int menuId;

    public int badgeCount;

    public String menuName;

    public String subtitle;

    public String iconUrl;

    // region Getter

    public int getMenuId() { return this.menuId; }

    public int getBadgeCount() { return this.badgeCount; }

    public String getIconUrl() { return this.iconUrl; }

    public String getSubtitle() { return this.subtitle; }

    public String getMenuName() { return this.menuName; }

    // endregion

    // region Constructor
    public OtherMenuCollection(int menuId, String menuName) {
        // With only an ID and a name, badgeCount stays 0 and subtitle and iconUrl stay null.
        this.menuId             = menuId;
        this.menuName           = menuName;
    }

    public OtherMenuCollection(int menuId, String menuName, String subtitle) {
        this.menuId             = menuId;
        this.menuName           = menuName;
        this.subtitle           = subtitle;
    }

    public OtherMenuCollection(int menuId, String menuName, int badgeCount) {
        this.menuId             = menuId;
        this.menuName           = menuName;
        this.badgeCount         = badgeCount;
    }

    /**
     * Builds an entry with only an icon URL, leaving menuId and badgeCount at 0 and both text
     * fields null.
     */
    public OtherMenuCollection(String iconUrl) {
        this.iconUrl            = iconUrl;
    }

    // endregion

    // region Code for parcelable

    public static final Creator<OtherMenuCollection> CREATOR = new Creator<OtherMenuCollection>() {
        @Override
        public OtherMenuCollection createFromParcel(Parcel in) {
            return new OtherMenuCollection(in);
        }

        @Override
        public OtherMenuCollection[] newArray(int size) {
            return new OtherMenuCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as menuId, badgeCount, menuName, subtitle, iconUrl; the Parcel
        // constructor reads them in this exact order, so reordering either side shifts every later
        // field.
        dest.writeInt(this.menuId);
        dest.writeInt(this.badgeCount);
        dest.writeString(this.menuName);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
    }

    public OtherMenuCollection(Parcel in) {
        this.menuId         = in.readInt();
        this.badgeCount     = in.readInt();
        this.menuName       = in.readString();
        this.subtitle       = in.readString();
        this.iconUrl        = in.readString();
    }
    // endregion
}
