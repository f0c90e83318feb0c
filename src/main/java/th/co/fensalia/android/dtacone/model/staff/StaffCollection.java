/*
 * Parcelable staff record that Gson fills from JSON and that screens read through getters. It
 * holds the staff member's id, name, userId, display date, permissions, credit and sold amount.
 * isUnlimited treats one fixed credit value as no limit, and getDisplayLabel builds the text shown
 * for a staff member from the formatted phone number and the name. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package th.co.fensalia.android.dtacone.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

import com.google.gson.annotations.SerializedName;
import unnamed.StringValidator;

public class StaffCollection implements Parcelable {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("userId")
    public String userId;
    @SerializedName("displayDate")
    public String displayDate;
    @SerializedName("permissions")
    public List<Permission> permissions;
    @SerializedName("credit")
    public long credit;
    @SerializedName("soldAmount")
    public int soldAmount;


    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public int getSoldAmount() {
        return soldAmount;
    }

    public void setSoldAmount(int soldAmount) {
        this.soldAmount = soldAmount;
    }

    //region Unlimited Logic
    /**
     * check unlimited
     * @return true, false. ความวงเงิน unlimited จะเท่ากับ 9999999
     */
    public boolean isUnlimited() {
        // An exact match is required, so credit 9999999 returns true while 9999998 or 10000000
        // return false.
        return credit == 9999999L;
    }
    //endregion

    //region Display wording for case Staff

    /**
     * Handle and get display format between name and phone number for case Staff
     * @return name : phone number, or only the phone number when there is no name
     */
    public String getDisplayLabel() {
        // userId is treated as the phone number and formatted with the Thailand calling code
        // before it is shown.
        String displayPhoneNumber = PhoneNumberFormat.format(getUserId(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
        String displayLabelTmp = displayPhoneNumber;
        // With name "Shop A", the label becomes "Shop A : " followed by the formatted number. With
        // a null or empty name, only the formatted number is returned.
        if(StringValidator.isNotEmpty(getName())) {
            displayLabelTmp = getName() + " : " + displayPhoneNumber;
        }
        return displayLabelTmp;
    }
    //endregion

    public StaffCollection() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a boxed Long, so writeLong unboxes it, and a null id throws NullPointerException
        // here. The write order must match the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(displayDate);
        // A null permissions list is written as a marker that createTypedArrayList later reads
        // back as null.
        dest.writeTypedList(permissions);
        dest.writeLong(credit);
        dest.writeInt(soldAmount);
    }

    public StaffCollection(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: id, name, userId, displayDate,
        // permissions, credit, soldAmount.
        id = in.readLong();
        name = in.readString();
        userId = in.readString();
        displayDate = in.readString();
        permissions = in.createTypedArrayList(Permission.CREATOR);
        credit = in.readLong();
        soldAmount = in.readInt();
    }

    public static final Creator<StaffCollection> CREATOR = new Creator<StaffCollection>() {
        @Override
        public StaffCollection createFromParcel(Parcel in) {
            return new StaffCollection(in);
        }

        @Override
        public StaffCollection[] newArray(int size) {
            return new StaffCollection[size];
        }
    };
}
