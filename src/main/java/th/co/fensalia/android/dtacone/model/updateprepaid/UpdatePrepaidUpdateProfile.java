/*
 * Gson request body for updating a prepaid subscriber's profile. It combines the user code, smart
 * card flag, channel, transaction id and OTP with the subscriber and profile types from
 * RegisterPrepaidCollection, a list of document names and face recognition data. All fields are
 * set once through the constructor.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid;

import java.util.List;

import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection;

import com.google.gson.annotations.SerializedName;

public class UpdatePrepaidUpdateProfile {

    @SerializedName("userCode")
    public String userCode;
    /**
     * The Java field smartCardData maps to the JSON key isSmartCardData, and its value is sent as
     * a string, not a boolean.
     */
    @SerializedName("isSmartCardData")
    public String smartCardData;
    @SerializedName("subscriber")
    public RegisterPrepaidCollection.SubscriberCollection subscriber;
    @SerializedName("channel")
    public String channel;
    @SerializedName("profile")
    public RegisterPrepaidCollection.ProfileCollection profile;
    @SerializedName("documentNames")
    public List<String> documentNames;
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("otp")
    public String otp;
    @SerializedName("faceRecognition")
    public UpdatePrepaidFaceRecognition faceRecognition;

    /**
     * Assigns every argument directly, so the stored documentNames is the same list object the
     * caller passed in.
     */
    public UpdatePrepaidUpdateProfile(String userCode, String smartCardData, RegisterPrepaidCollection.SubscriberCollection subscriber, String channel, RegisterPrepaidCollection.ProfileCollection profile, List<String> documentNames, String transactionId, String otp, UpdatePrepaidFaceRecognition faceRecognition) {
        this.userCode = userCode;
        this.smartCardData = smartCardData;
        this.subscriber = subscriber;
        this.channel = channel;
        this.profile = profile;
        this.documentNames = documentNames;
        this.transactionId = transactionId;
        this.otp = otp;
        this.faceRecognition = faceRecognition;
    }

}
