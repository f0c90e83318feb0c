/*
 * Builds the JSON body for a prepaid registration from three sources: the card record, its address
 * entry, and a NationWideCollection that supplies SIM number, subscriber number, SIM type and
 * company code. The outer constructor copies the smart-card flag, document names and
 * face-recognition data, then builds the nested subscriber and profile objects from those sources.
 * ProfileCollection maps the card's local values to title, first name, last name, birth date and
 * gender. The class is only serialized by Gson and is not Parcelable.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecognitionRequest;

public class RegisterPrepaidCollection {

    @SerializedName("userCode")
    public String userCode = "";

    @SerializedName("isSmartCardData")
    public String isSmartCardData;

    @SerializedName("documentNames")
    public List<String> documentNames;

    @SerializedName("subscriber")
    public SubscriberCollection subscriber;

    @SerializedName("channel")
    public String channel;

    @SerializedName("profile")
    public ProfileCollection profile;

    @SerializedName("faceRecognition")
    public FaceRecognitionRequest faceRecognition;

    /**
     * All three source objects are dereferenced, so none may be null. documentNames and
     * faceRecognition are stored as passed, and under default settings Gson leaves a null one out
     * of the JSON.
     */
    public RegisterPrepaidCollection(CardCollection cardCollection,
                                     CardInformationCollection cardInformationCollection,
                                     NationWideCollection nationWideCollection,
                                     List<String> documentNames,
            FaceRecognitionRequest faceRecognition) {
        this.isSmartCardData = cardCollection.getSmartCardData();
        this.documentNames = documentNames;
        this.subscriber = new SubscriberCollection(
                nationWideCollection.getSimCardNumber(),
                nationWideCollection.getSubscriberNumber(),
                nationWideCollection.getSimType());
        // This constructor always sends channel as an empty string.
        this.channel = "";
        this.profile = new ProfileCollection(nationWideCollection.getCompanyCode(), cardCollection, cardInformationCollection);
        this.faceRecognition = faceRecognition;
    }

    /**
     * The subscriber part of the request. retailerNumber and telephoneType are fixed to empty
     * strings.
     */
    public static class SubscriberCollection {

        @SerializedName("simcardNumber")
        public String simcardNumber;

        @SerializedName("subscriberNumber")
        public String subscriberNumber;

        @SerializedName("retailerNumber")
        public String retailerNumber;

        @SerializedName("telephoneType")
        public String telephoneType;

        @SerializedName("simType")
        public String simType;

        public SubscriberCollection(String simcardNumber,
                                    String subscriberNumber,
                                    String simType) {
            this.simcardNumber = simcardNumber;
            this.subscriberNumber = subscriberNumber;
            this.retailerNumber = "";
            this.telephoneType = "";
            this.simType = simType;
        }
    }

    /**
     * The customer part of the request. issueDate, expiryDate and filename are always empty here,
     * and billingProductCode defaults to empty.
     */
    public static class ProfileCollection {

        @SerializedName("billingProductCode")
        public String billingProductCode = "";

        @SerializedName("companyCode")
        public String companyCode;

        @SerializedName("title")
        public String title;

        @SerializedName("firstName")
        public String firstName;

        @SerializedName("lastName")
        public String lastName;

        @SerializedName("identityType")
        public String identityType;

        @SerializedName("identityNumber")
        public String identityNumber;

        @SerializedName("birthDate")
        public String birthDate;

        @SerializedName("issueDate")
        public String issueDate;

        @SerializedName("expiryDate")
        public String expiryDate;

        @SerializedName("filename")
        public String filename;

        @SerializedName("legalAddress")
        public CardInformationCollection legalAddress;

        @SerializedName("gender")
        public String gender;

        /**
         * Takes the personal data from the card record: localValue1 becomes the title, localValue2
         * and localValue3 the first and last name, localValue4 the birthDate and localValue5 the
         * gender. The address object is embedded by reference, not copied.
         */
        public ProfileCollection(String companyCode,
                CardCollection cardCollection, CardInformationCollection legalAddress) {
            this.companyCode = companyCode;
            this.title = cardCollection.getLocalValue1();
            this.firstName = cardCollection.getLocalValue2();
            this.lastName = cardCollection.getLocalValue3();
            this.identityType = cardCollection.getIdentityType();
            this.identityNumber = cardCollection.getIdentityNumber();
            this.birthDate = cardCollection.getLocalValue4();
            this.issueDate = "";
            this.expiryDate = "";
            this.filename = "";
            this.legalAddress = legalAddress;
            this.gender = cardCollection.getLocalValue5();

        }

        /**
         * Builds the profile from separate values instead of a card record. Gender is not assigned
         * here, so it stays null, and Gson omits it under default settings.
         */
        public ProfileCollection(String companyCode,
                                 String identityType,
                                 String identityNumber,
                                 String title,
                                 String firstName,
                                 String lastName,
                                 String birthDate,
                                 CardInformationCollection legalAddress) {
            this.companyCode = companyCode;
            this.title = title;
            this.firstName = firstName;
            this.lastName = lastName;
            this.identityType = identityType;
            this.identityNumber = identityNumber;
            this.birthDate = birthDate;
            this.issueDate = "";
            this.expiryDate = "";
            this.filename = "";
            this.legalAddress = legalAddress;

        }
    }
}
