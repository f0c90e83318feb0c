// Part of the stand-in for the operator's retailer backend (see BackendServer): prepaid change of
// owner (re-registration, MRTR flow) on the prepaid SIMs of PrepaidLegacyArea. A transaction OTP to the
// number, the new owner's card check, the verification, the non-telco consent and the new
// owner's profile; a later lookup of the number shows the new owner.
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class PrepaidReregistRoutes {
    static final String EVENT = "PREPAID_REREGIST";

    private final PrepaidLegacyArea sims;

    PrepaidReregistRoutes(PrepaidLegacyArea sims) {
        this.sims = sims;
    }

    void register(BackendServer server) {
        // RequestOtpV3Body (the number) -> RequestOtpV3Response (href): the OTP goes to the
        // number whose owner changes.
        server.route("POST", "mrtrotp/transaction/request", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(plain(store, call.required("mobileNumber")));
            sim.reregistOtpVerified = false;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("href", store.issueOtp(sim.subscriberNumber, EVENT).href);
            return answer;
        });
        // VerifyOtpV3Request (href and the code) -> VerifyOtpTransactionResponse (href, token).
        server.route("POST", "mrtrotp/transaction/verify", (call, store) -> {
            call.session();
            String code = call.str("otp") != null ? call.str("otp")
                    : call.str("otpCode") != null ? call.str("otpCode") : call.str("oneTimePassword");
            Store.Otp otp = store.checkOtp(call.str("href"), null, code);
            PrepaidLegacyArea.Sim sim = sims.activeSim(otp.msisdn);
            sim.reregistOtpVerified = true;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("href", otp.href);
            answer.put("token", UUID.randomUUID().toString());
            return answer;
        });
        // ValidateCardRequest -> ValidateCardResponse: whether the card is a new owner's, who
        // must then be free to own one more number.
        server.route("POST", "mrtrprepaid-re-registration/registration/card/validate", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(call.required("subscriberNumber"));
            String type = call.required("identityType");
            String number = call.required("identityNumber");
            boolean newOwner = sim.owner == null || !number.equals(sim.owner.identityNumber);
            if (newOwner) sims.checkCard(store, type, number);
            else PrepaidLegacyArea.checkCardFormat(type, number);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isNewOwner", newOwner);
            return answer;
        });
        // VerificationRequest (the number) -> VerificationResponse: a submit reference once the
        // OTP was checked; each try is counted.
        server.route("POST", "mrtrprepaid-re-registration/verification", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(plain(store, call.required("subscriberNumber")));
            sim.reregistAttempts++;
            sim.submitReference = sim.reregistOtpVerified ? UUID.randomUUID().toString() : null;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("submitReference", sim.submitReference);
            answer.put("isVerified", sim.reregistOtpVerified);
            answer.put("idCardImage", null);
            answer.put("retryCount", sim.reregistAttempts);
            return answer;
        });
        // UpdateConsentNonTelcoReregistRequest -> StatusResponse.
        server.route("POST", "mrtrprepaid-re-registration/update/ConsentNonTelco", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(plain(store, call.required("subscriberNumber")));
            sim.reregistConsentStatus = call.required("nonTelcoConsentStatus");
            sim.consentVersion = call.str("nonTelcoConsentVersion");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "SUCCESS");
            return answer;
        });
        // SubmitPrepaidReRegistRequest -> empty: the new owner is recorded and the verification spent.
        server.route("POST", "mrtrprepaid-re-registration/update/profile", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(plain(store, call.required("subscriberNumber")));
            if (!sim.reregistOtpVerified || sim.submitReference == null) {
                throw ApiError.badRequest("The change of owner of " + sim.subscriberNumber + " was not verified");
            }
            JsonObject r = call.json();
            PrepaidLegacyArea.Owner owner = new PrepaidLegacyArea.Owner();
            owner.identityType = call.required("identityType");
            owner.identityNumber = plain(store, call.required("identityNumber"));
            owner.title = plain(store, PrepaidLegacyArea.str(r, "title"));
            owner.firstName = plain(store, call.required("firstName"));
            owner.lastName = plain(store, call.required("lastName"));
            owner.birthDate = plain(store, PrepaidLegacyArea.str(r, "birthDate"));
            owner.gender = PrepaidLegacyArea.str(r, "gender");
            if (sim.owner == null || !owner.identityNumber.equals(sim.owner.identityNumber)) {
                sims.checkCard(store, owner.identityType, owner.identityNumber);
            }
            sim.owner = owner;
            sim.reregistOtpVerified = false;
            sim.submitReference = null;
            sim.reregistAttempts = 0;
            return null;
        });
        // GetConsentVersionTypeRequest (the number, encrypted) -> GetConsentVersionTypeResponse: the
        // current non-telco consent and whether the number's owner still has to give it.
        server.route("POST", "mrtrconsent/getConsentVersionType", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(plain(store, call.required("subscriberNumber")));
            String current = store.data.get("consentVersion").getAsString();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("consentVersion", current);
            answer.put("consentType", "NONTELCO");
            answer.put("isConsentRequired", !current.equals(sim.consentVersion));
            return answer;
        });
        // GetPostCodeInfoRequest (district and province of the card's address) -> the postcodes
        // of that district.
        server.route("POST", "mrtrcommon/postcode/info", (call, store) -> {
            call.session();
            String district = call.required("amphur");
            String province = call.required("province");
            java.util.List<Map<String, Object>> items = new java.util.ArrayList<>();
            for (String[] row : POSTCODES) {
                if (row[0].equals(district) && row[1].equals(province)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("postcode", row[2]);
                    item.put("postcodeSeq", Long.parseLong(row[3]));
                    items.add(item);
                }
            }
            if (items.isEmpty()) throw new ApiError(404, ApiError.NOT_FOUND, "No postcode for " + district + ", " + province);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("district", district);
            answer.put("province", province);
            answer.put("data", items);
            return answer;
        });
        // UploadImageRequest (a flow's photo as Base64) -> UploadImageResponse: the name the
        // submit lists among its attachments.
        server.route("POST", "mrtrcommon/image", (call, store) -> {
            call.session();
            String image = call.required("imageBase64");
            String name = call.required("featureCode") + "_" + UUID.randomUUID() + ".jpg";
            images.put(name, java.util.Base64.getMimeDecoder().decode(image));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("filename", name);
            return answer;
        });
    }

    /** District, province, postcode and its sequence, as the card readers give the address. */
    private static final String[][] POSTCODES = {
            {"Dusit", "Bangkok", "10300", "1"},
            {"Phra Nakhon", "Bangkok", "10200", "1"},
            {"Bang Rak", "Bangkok", "10500", "1"},
            {"Watthana", "Bangkok", "10110", "1"},
            {"Mueang Chiang Mai", "Chiang Mai", "50200", "1"},
            {"Mueang Chiang Mai", "Chiang Mai", "50300", "2"},
    };

    /** The uploaded images by the name the upload answered. */
    final Map<String, byte[]> images = new LinkedHashMap<>();

    /**
     * The app sends the number and the owner's personal fields AES-encrypted with the shared key;
     * a value that is not (digits of a number typed in by hand) is taken as it is.
     */
    private static String plain(Store store, String value) {
        if (value == null || value.isEmpty()) return value;
        try {
            return ChangePackArea.decrypt(store, value);
        } catch (ApiError e) {
            return value;
        }
    }
}
