/*
 * Carries one offer from the topup/offer/v2 answer, which Gson fills by the SerializedName keys,
 * and passes it between screens as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. A field added to one list must go into the other at
 * the same position, or every later field reads another field's data. Strings carry null through
 * writeString and readString. The two boxed numbers go through writeValue and readValue, so null
 * survives. stvPackage travels as a nested Parcelable.
 */
package th.co.fensalia.android.dtacone.model.topup.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection;

/**
 * A top-up or STV offer for a subscriber (topup/offer/v2): the banner texts shown on the price
 * list, the bonus lines of the confirm screen, the minimum or fixed top-up amount, and for an STV
 * offer the package it sells. offerType is "TOPUP" or "STV".
 */
public class TopupOfferResponse implements Parcelable {
    @SerializedName("offerId")
    public String offerId;
    @SerializedName("offerCode")
    public String offerCode;
    @SerializedName("offerName")
    public String offerName;
    @SerializedName("offerDescription")
    public String offerDescription;
    @SerializedName("offerType")
    public String offerType;
    @SerializedName("offerTitle")
    public String offerTitle;
    @SerializedName("offerValue")
    public String offerValue;
    @SerializedName("offerCategory")
    public String offerCategory;
    @SerializedName("offerTopupValue")
    public String offerTopupValue;
    @SerializedName("packageCode")
    public String packageCode;
    @SerializedName("promotionCode")
    public String promotionCode;
    @SerializedName("productCode")
    public String productCode;
    @SerializedName("title")
    public String title;
    @SerializedName("detailTitle")
    public String detailTitle;
    @SerializedName("detailSubTitle1")
    public String detailSubTitle1;
    @SerializedName("detailSubValue1")
    public String detailSubValue1;
    @SerializedName("detailSubTitle2")
    public String detailSubTitle2;
    @SerializedName("detailSubValue2")
    public String detailSubValue2;
    @SerializedName("detailOldSubValue1")
    public String detailOldSubValue1;
    @SerializedName("detailBuyTitle")
    public String detailBuyTitle;
    @SerializedName("detailPrice")
    public String detailPrice;
    @SerializedName("interest")
    public String interest;
    @SerializedName("bonusTitle1")
    public String bonusTitle1;
    @SerializedName("bonusValue1")
    public String bonusValue1;
    @SerializedName("bonusTitle2")
    public String bonusTitle2;
    @SerializedName("bonusValue2")
    public String bonusValue2;
    /**
     * minAmount and topupAmount are boxed, so an absent JSON value stays null instead of 0.
     */
    @SerializedName("minAmount")
    public Double minAmount;
    @SerializedName("topupAmount")
    public Integer topupAmount;
    /**
     * writeParcelable and readParcelable need this type to be Parcelable itself.
     */
    @SerializedName("stvPackage")
    public StvPackageCollection stvPackage;

    /**
     * Gson can build instances through this empty constructor, leaving every field null until it
     * sets the keys present in the JSON.
     */
    public TopupOfferResponse() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them: 26 strings, then the two
     * boxed numbers, then the package.
     */
    protected TopupOfferResponse(Parcel in) {
        offerId = in.readString();
        offerCode = in.readString();
        offerName = in.readString();
        offerDescription = in.readString();
        offerType = in.readString();
        offerTitle = in.readString();
        offerValue = in.readString();
        offerCategory = in.readString();
        offerTopupValue = in.readString();
        packageCode = in.readString();
        promotionCode = in.readString();
        productCode = in.readString();
        title = in.readString();
        detailTitle = in.readString();
        detailSubTitle1 = in.readString();
        detailSubValue1 = in.readString();
        detailSubTitle2 = in.readString();
        detailSubValue2 = in.readString();
        detailOldSubValue1 = in.readString();
        detailBuyTitle = in.readString();
        detailPrice = in.readString();
        interest = in.readString();
        bonusTitle1 = in.readString();
        bonusValue1 = in.readString();
        bonusTitle2 = in.readString();
        bonusValue2 = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null written there comes back
        // as null. The cast then only narrows the boxed value.
        minAmount = (Double) in.readValue(Double.class.getClassLoader());
        topupAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Gives null when writeToParcel wrote a null package.
        stvPackage = in.readParcelable(StvPackageCollection.class.getClassLoader());
    }

    /**
     * The order here must match the Parcel constructor one for one. For example, swapping offerId
     * and offerCode here without swapping them there would give each field the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerId);
        dest.writeString(offerCode);
        dest.writeString(offerName);
        dest.writeString(offerDescription);
        dest.writeString(offerType);
        dest.writeString(offerTitle);
        dest.writeString(offerValue);
        dest.writeString(offerCategory);
        dest.writeString(offerTopupValue);
        dest.writeString(packageCode);
        dest.writeString(promotionCode);
        dest.writeString(productCode);
        dest.writeString(title);
        dest.writeString(detailTitle);
        dest.writeString(detailSubTitle1);
        dest.writeString(detailSubValue1);
        dest.writeString(detailSubTitle2);
        dest.writeString(detailSubValue2);
        dest.writeString(detailOldSubValue1);
        dest.writeString(detailBuyTitle);
        dest.writeString(detailPrice);
        dest.writeString(interest);
        dest.writeString(bonusTitle1);
        dest.writeString(bonusValue1);
        dest.writeString(bonusTitle2);
        dest.writeString(bonusValue2);
        // writeValue writes a type tag before the value, which lets a null minAmount or
        // topupAmount round-trip where writeDouble or writeInt could not take it.
        dest.writeValue(minAmount);
        dest.writeValue(topupAmount);
        // Passes the caller's flags on to the nested package.
        dest.writeParcelable(stvPackage, flags);
    }

    /**
     * 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object. createFromParcel hands the
     * parcel to the Parcel constructor.
     */
    public static final Creator<TopupOfferResponse> CREATOR = new Creator<TopupOfferResponse>() {
        @Override
        public TopupOfferResponse createFromParcel(Parcel in) {
            return new TopupOfferResponse(in);
        }

        @Override
        public TopupOfferResponse[] newArray(int size) {
            // The platform asks for a typed array of nulls of the given size and fills it itself.
            return new TopupOfferResponse[size];
        }
    };

    /**
     * The getters return the public fields unchanged, with no defaults put in for null.
     */
    public String getOfferId() {
        return offerId;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public String getOfferCategory() {
        return offerCategory;
    }

    public String getOfferTopupValue() {
        return offerTopupValue;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDetailSubTitle1() {
        return detailSubTitle1;
    }

    public String getDetailSubValue1() {
        return detailSubValue1;
    }

    public String getDetailSubTitle2() {
        return detailSubTitle2;
    }

    public String getDetailSubValue2() {
        return detailSubValue2;
    }

    public String getDetailOldSubValue1() {
        return detailOldSubValue1;
    }

    public String getDetailBuyTitle() {
        return detailBuyTitle;
    }

    public String getDetailPrice() {
        return detailPrice;
    }

    public String getInterest() {
        return interest;
    }

    public String getBonusTitle1() {
        return bonusTitle1;
    }

    public String getBonusValue1() {
        return bonusValue1;
    }

    public String getBonusTitle2() {
        return bonusTitle2;
    }

    public String getBonusValue2() {
        return bonusValue2;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public Integer getTopupAmount() {
        return topupAmount;
    }

    public StvPackageCollection getStvPackage() {
        return stvPackage;
    }
}
