package th.co.fensalia.android.dtacone.model.updateprepaid;

import java.util.List;

import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection;

import unnamed.nb5;

/**
 * Every field is set only through the single constructor or directly, since there are no setters.
 */
public class UpdatePrepaidUpdateProfile {

    @nb5("userCode")
    public String userCode;
    /**
     * The annotation value isSmartCardData differs from the field name. Renaming the field does
     * not change that value.
     */
    @nb5("isSmartCardData")
    public String smartCardData;
    @nb5("subscriber")
    public RegisterPrepaidCollection.SubscriberCollection subscriber;
    @nb5("channel")
    public String channel;
    @nb5("profile")
    public RegisterPrepaidCollection.ProfileCollection profile;
    @nb5("documentNames")
    public List<String> documentNames;
    @nb5("transactionId")
    public String transactionId;
    @nb5("otp")
    public String otp;
    @nb5("faceRecognition")
    public UpdatePrepaidFaceRecognition faceRecognition;

    /**
     * Several adjacent parameters are plain strings (smartCardData, channel, transactionId, otp).
     * The compiler will not catch a swapped argument, so keep the call order aligned with this
     * signature.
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
