/*
 * Model for a what's-new reply in which Gson fills the android object. That object compares its
 * minBuild and latestBuild against the fixed value 230 and exposes a bannerUrl. Both nested
 * classes hold the same three fields and use the same parcel layout.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhatNewCollection {

    @SerializedName("android")
    public Android android;

    /**
     * Returns null when the JSON has no android key, because Gson then leaves the field unset.
     */
    public Android getAndroid() {
        return android;
    }

    /**
     * Same fields and parcel order as Android, but without the two comparisons.
     */
    public static class IOS implements Parcelable{
        @SerializedName("minBuild")
        public int minBuild;

        @SerializedName("bannerUrl")
        public String bannerUrl;

        @SerializedName("latestBuild")
        public int latestBuild;

        public static final Creator<IOS> CREATOR = new Creator<IOS>() {
            @Override
            public IOS createFromParcel(Parcel in) {
                return new IOS(in);
            }

            @Override
            public IOS[] newArray(int size) {
                return new IOS[size];
            }
        };

        public IOS() {}

        @Override public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(minBuild);
            dest.writeString(bannerUrl);
            dest.writeInt(latestBuild);
        }

        public IOS(Parcel in){
            minBuild = in.readInt();
            bannerUrl = in.readString();
            latestBuild = in.readInt();
        }
    }

    public static class Android implements Parcelable {
        @SerializedName("minBuild")
        public int minBuild;

        @SerializedName("bannerUrl")
        public String bannerUrl;

        @SerializedName("latestBuild")
        public int latestBuild;

        public Android() {}

        /**
         * True when latestBuild is 230 or lower: latestBuild 230 gives true and 231 gives false.
         */
        public boolean isUpTodate(){
            return 230 >= latestBuild;
        }

        /**
         * True only when minBuild is above 230: 231 gives true and 230 gives false. A missing
         * minBuild parses as 0, so it gives false.
         */
        public boolean isUpdateRequired(){
            return 230 < minBuild;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public static final Creator<Android> CREATOR = new Creator<Android>() {
            @Override
            public Android createFromParcel(Parcel in) {
                return new Android(in);
            }

            @Override
            public Android[] newArray(int size) {
                return new Android[size];
            }
        };

        @Override public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as minBuild, bannerUrl, latestBuild, and the Parcel constructor reads them
            // back in that same order.
            dest.writeInt(minBuild);
            dest.writeString(bannerUrl);
            dest.writeInt(latestBuild);
        }

        public Android(Parcel in){
            minBuild = in.readInt();
            bannerUrl = in.readString();
            latestBuild = in.readInt();
        }
    }
}
