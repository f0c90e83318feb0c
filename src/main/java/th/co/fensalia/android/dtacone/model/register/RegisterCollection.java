/*
 * Extends the base user model with registration fields that Gson maps by key and that pass between
 * Android components as a Parcelable. When parceling, the parent writes and reads its own fields
 * first, then this class adds five strings in a fixed order.
 */
package th.co.fensalia.android.dtacone.model.register;

import android.os.Parcel;
import android.os.Parcelable;

import th.co.fensalia.android.dtacone.model.BaseUserCollection;

import com.google.gson.annotations.SerializedName;

public class RegisterCollection extends BaseUserCollection {

	/**
	 * Starts as an empty string, but both the six-argument constructor and the Parcel constructor
	 * overwrite it, so it can still become null.
	 */
	@SerializedName("simRToken")
	public String simRToken = "";
	@SerializedName("msisdn")
	public String msisdn;
	@SerializedName("rtrCode")
	public String rtrCode;
	@SerializedName("simR")
	public String simRNumber;
	@SerializedName("idCard")
	public String idCard = "";

	public String getIdCard() {
		return idCard;
	}

	public String getRtrCode() {
		return rtrCode;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * Both password and token are declared in BaseUserCollection, not in this class.
	 */
	public void setDetails(String password, String token) {
		this.password = password;
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's data must come first because the Parcel constructor calls super(in) before
		// reading simRToken; with any other order, every read after it would take the wrong value.
		super.writeToParcel(dest, flags);
		dest.writeString(this.simRToken);
		dest.writeString(this.msisdn);
		dest.writeString(this.rtrCode);
		// idCard is written last.
		dest.writeString(this.simRNumber);
		dest.writeString(this.idCard);
	}

	public RegisterCollection(Parcel in) {
		super(in);
		this.simRToken = in.readString();
		this.msisdn = in.readString();
		this.rtrCode = in.readString();
		this.simRNumber = in.readString();
		this.idCard = in.readString();
	}

	public RegisterCollection() {
	}

	public RegisterCollection(String simRToken
			, String msisdn
			, String rtrCode
			, String simRNumber
			, String idCard
			, String password) {
		this.simRToken = simRToken;
		this.msisdn = msisdn;
		this.rtrCode = rtrCode;
		this.simRNumber = simRNumber;
		this.idCard = idCard;
		this.password = password;
	}

	/**
	 * Leaves simRToken and idCard at their empty-string defaults and msisdn and simRNumber null.
	 */
	public RegisterCollection(String userId
			, String rtrCode) {
		setUserId(userId);
		this.rtrCode = rtrCode;
	}

	public static final Parcelable.Creator<RegisterCollection> CREATOR = new Parcelable.Creator<RegisterCollection>() {
		@Override
		public RegisterCollection createFromParcel(Parcel source) {
			return new RegisterCollection(source);
		}

		@Override
		public RegisterCollection[] newArray(int size) {
			return new RegisterCollection[size];
		}
	};

}
