// Part of the stand-in for the operator's retailer backend (see BackendServer): legacy-flow prepaid SIMs and
// their owners. Legacy prepaid registration (scan the SIM's barcode, pick a number, check the ID
// card, upload the photos, register, wait for the number, activate) and the legacy owner update
// (OTP to the number, check it, new owner's profile). The SIMs, the postcodes, the blacklist and
// the settings come from the seed keys prepaid*; what a registration, activation or owner update
// records here is what a later lookup of the same SIM or number shows.
// (The MRTR registration's SIM stock is PrepaidArea's, seeded under "prepaid"; these SIMs are apart.)
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PrepaidLegacyArea implements BackendServer.Area {
    static final String REGISTER_PERMISSION = "M_REGS_PRE";
    static final String ID_CARD = "01";

    /** A prepaid SIM as in the seed (prepaidSims) and as registrations change it. */
    static class Sim {
        String simcardNumber, companyCode, simType, subscriberNumber;
        List<String> numberChoices = new ArrayList<>();
        /** NEW (in stock), REGISTERED (owner recorded, not yet active), ACTIVE. */
        String status;
        Owner owner;
        String transactionId, consentType, consentVersion;
        final List<String> images = new ArrayList<>();
        /** The open owner-update transaction (legacy flow), with its reference. */
        String updateTransactionId, updateReferenceId;
        /** Re-registration (MRTR flow): OTP checked, verification reference, tries, consent. */
        boolean reregistOtpVerified;
        String submitReference, reregistConsentStatus;
        int reregistAttempts;
    }

    static class Owner {
        String identityType, identityNumber, title, firstName, lastName, birthDate, gender;
    }

    private final List<Sim> sims = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    public void register(BackendServer server) {
        JsonObject seed = server.store().data;
        for (JsonElement e : seed.getAsJsonArray("prepaidSims")) {
            Sim sim = gson.fromJson(e, Sim.class);
            if (sim.numberChoices == null) sim.numberChoices = new ArrayList<>();
            sims.add(sim);
        }
        server.store().areaRecords.put("prepaidSims", sims);
        // The registration settings -> PrepaidConfigResponse.
        server.route("GET", "prepaid-registration/config", (call, store) -> {
            call.session();
            return store.data.get("prepaidConfig");
        });
        // -> PermissionActivation: what the shop may do after an activation (top-up, STV, e-PIN).
        server.route("GET", "prepaid-registration/permission", (call, store) -> {
            Store.Session s = call.session();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("prepaidActivationMenu")) {
                String name = e.getAsString();
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("name", name);
                p.put("description", name);
                p.put("allow", s.user.permissions.contains(name) ? "Y" : "N");
                list.add(p);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("permissions", list);
            return answer;
        });
        // The SIM behind a scanned barcode -> NationWideCollection: its number, or the numbers
        // still free to choose from.
        server.route("GET", "prepaid-registration/phonenumber/v2", (call, store) -> {
            requirePermission(call.session());
            Sim sim = simBySerial(call.query.get("barcode"));
            if (!"NEW".equals(sim.status)) {
                throw new ApiError(400, ApiError.BAD_REQUEST, "SIM " + sim.simcardNumber + " is already registered");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("subscriberNumber", sim.subscriberNumber);
            answer.put("simcardNumber", sim.simcardNumber);
            answer.put("companyCode", sim.companyCode);
            answer.put("simType", sim.simType);
            List<Map<String, Object>> choices = new ArrayList<>();
            if (sim.subscriberNumber == null) {
                for (String n : sim.numberChoices) {
                    if (simByNumberOrNull(n) == null) choices.add(numberInfo(n));
                }
                if (choices.isEmpty()) throw new ApiError(400, ApiError.BAD_REQUEST, "No number is free for this SIM");
            }
            answer.put("subscriberNumbers", choices);
            answer.put("autoAssignNumberMessage", sim.subscriberNumber == null ? null : "The number comes with the SIM");
            return answer;
        });
        // The optional photos a registration may add -> UpdatePrepaidOptionalImage.
        server.route("GET", "prepaid-registration/image/optional", (call, store) -> optionalImages(call, store));
        server.route("GET", "prepaid-registration/config/image/optional", (call, store) -> optionalImages(call, store));
        // CardCollection -> PrepaidPostcodeListCollection: the card may own another number, and
        // the postcodes of its district.
        server.route("POST", "prepaid-registration/registration/card/validate", (call, store) -> {
            call.session();
            String type = call.required("identityType");
            String number = call.required("identityNumber");
            checkCard(store, type, number);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", postcodes(store, call.str("province"), call.str("amphur")));
            return answer;
        });
        // Multipart subscriberNumber, simcardNumber and the photo (or the owner's profile photo) -> UpdateImageResponse (filename).
        for (String path : new String[] {"prepaid-registration/image", "prepaid-registration/profileImage"}) server.route("POST", path, (call, store) -> {
            call.session();
            Sim sim = call.part("simcardNumber") != null && !call.part("simcardNumber").isEmpty()
                    ? simBySerial(call.part("simcardNumber")) : simByNumber(call.part("subscriberNumber"));
            byte[] photo = null;
            for (Map.Entry<String, byte[]> p : call.parts.entrySet()) {
                if (!p.getKey().equals("simcardNumber") && !p.getKey().equals("subscriberNumber")) photo = p.getValue();
            }
            if (photo == null || photo.length == 0) throw ApiError.badRequest("The photo is missing");
            String name = sim.simcardNumber + "_" + (sim.images.size() + 1) + ".jpg";
            sim.images.add(name);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("filename", name);
            return answer;
        });
        // RegisterPrepaidCollection -> PrepaidStatusResponse: records the owner and the chosen
        // number; the SIM waits for its activation under the transaction.
        server.route("POST", "prepaid-registration/registration", (call, store) -> {
            requirePermission(call.session());
            JsonObject subscriber = object(call.json(), "subscriber");
            JsonObject profile = object(call.json(), "profile");
            Sim sim = simBySerial(str(subscriber, "simcardNumber"));
            if (!"NEW".equals(sim.status)) throw ApiError.badRequest("SIM " + sim.simcardNumber + " is already registered");
            String chosen = Store.normalize(str(subscriber, "subscriberNumber"));
            if (sim.subscriberNumber == null) {
                if (chosen == null || !sim.numberChoices.contains(chosen) || simByNumberOrNull(chosen) != null) {
                    throw ApiError.badRequest("The number " + chosen + " can't be had with this SIM");
                }
            } else if (chosen != null && !chosen.isEmpty() && !chosen.equals(sim.subscriberNumber)) {
                throw ApiError.badRequest("SIM " + sim.simcardNumber + " comes with " + sim.subscriberNumber);
            }
            Owner owner = owner(profile);
            checkCard(store, owner.identityType, owner.identityNumber);
            checkDocuments(sim, call.json());
            if (sim.subscriberNumber == null) sim.subscriberNumber = chosen;
            sim.owner = owner;
            sim.status = "REGISTERED";
            sim.transactionId = UUID.randomUUID().toString();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("transactionId", sim.transactionId);
            answer.put("status", sim.status);
            return answer;
        });
        // -> WaitTimeResponse: the number of a registered transaction and the wait before activation.
        server.route("GET", "prepaid-registration/subscriber-number", (call, store) -> {
            call.session();
            Sim sim = simByTransaction(call.query.get("transactionId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("subscriberNumber", sim.subscriberNumber);
            answer.put("waitTime", store.data.get("prepaidActivationWaitMillis").getAsLong());
            return answer;
        });
        // PrepaidActivationRequest -> PrepaidActivationResponse: the number goes live.
        server.route("POST", "prepaid-registration/activate", (call, store) -> {
            requirePermission(call.session());
            Sim sim = simByTransaction(call.required("rtrTransactionId"));
            if (!"REGISTERED".equals(sim.status)) throw ApiError.badRequest("The number " + sim.subscriberNumber + " is already active");
            sim.status = "ACTIVE";
            sim.consentType = call.str("nontelcoConsentType");
            sim.consentVersion = call.str("consentVersionLabel");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("subscriberNumber", sim.subscriberNumber);
            answer.put("status", sim.status);
            return answer;
        });

        // Legacy owner update. The settings -> UpdatePrepaidConfigResponse.
        server.route("GET", "prepaid-registration/re-regist/config", (call, store) -> {
            call.session();
            return store.data.get("prepaidReRegistConfig");
        });
        // VerifyWithDeviceBody (the number and the OTP texted to it) ->
        // UpdatePrepaidVerifyOtpResponseCollection: opens the update and shows the current owner.
        server.route("POST", "prepaid-registration/verification", (call, store) -> {
            call.session();
            Sim sim = activeSim(call.required("subscriberNumber"));
            // The screen verifies the code first (otp/v2/verify), then sends the same code here.
            if (!call.required("otp").equals(store.lastOtp(sim.subscriberNumber))) {
                store.checkOtp(null, sim.subscriberNumber, call.required("otp"));
            }
            sim.updateTransactionId = UUID.randomUUID().toString();
            sim.updateReferenceId = String.format("%08d", Math.abs(sim.updateTransactionId.hashCode()) % 100_000_000);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("simModel", sim.simType);
            card.put("simSerial", sim.simcardNumber);
            card.put("identityType", sim.owner == null ? null : sim.owner.identityType);
            card.put("identityNumber", sim.owner == null ? null : sim.owner.identityNumber);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("transactionId", sim.updateTransactionId);
            answer.put("referenceId", sim.updateReferenceId);
            answer.put("simCard", card);
            return answer;
        });
        // -> UpdatePrepaidAllowCamera: photos by camera are allowed for a live number unless the
        // settings say otherwise.
        server.route("GET", "prepaid-registration/update/camera", (call, store) -> {
            call.session();
            activeSim(call.query.get("customerNumber"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("allowCamera", store.data.get("prepaidReRegistConfig").getAsJsonObject().get("allowCamera").getAsBoolean());
            return answer;
        });
        // UpdatePrepaidUpdateProfile -> empty: the new owner replaces the old one; the update's
        // transaction is spent.
        server.route("POST", "prepaid-registration/update/profile/v2", (call, store) -> {
            call.session();
            JsonObject subscriber = object(call.json(), "subscriber");
            Sim sim = activeSim(str(subscriber, "subscriberNumber"));
            String transactionId = call.str("transactionId");
            if (sim.updateTransactionId == null || !sim.updateTransactionId.equals(transactionId)
                    || !sim.updateReferenceId.equals(call.str("otp"))) {
                throw ApiError.badRequest("The owner update of " + sim.subscriberNumber + " was not verified");
            }
            Owner owner = owner(object(call.json(), "profile"));
            checkCardFormat(owner.identityType, owner.identityNumber);
            checkDocuments(sim, call.json());
            sim.owner = owner;
            sim.updateTransactionId = null;
            sim.updateReferenceId = null;
            return null;
        });
        new PrepaidReregistRoutes(this).register(server);
        new Pre2PostMrtrRoutes(this).register(server);
    }

    // The SIM lookups the re-registration area shares.

    Sim simBySerial(String serial) throws ApiError {
        if (serial == null || serial.trim().isEmpty()) throw ApiError.badRequest("The SIM barcode is required");
        for (Sim s : sims) {
            if (s.simcardNumber.equals(serial.trim())) return s;
        }
        throw new ApiError(404, ApiError.NOT_FOUND, "No prepaid SIM " + serial);
    }

    Sim simByNumberOrNull(String number) {
        String n = Store.normalize(number);
        for (Sim s : sims) {
            if (n != null && n.equals(s.subscriberNumber)) return s;
        }
        return null;
    }

    Sim simByNumber(String number) throws ApiError {
        Sim sim = simByNumberOrNull(number);
        if (sim == null) throw new ApiError(404, ApiError.NOT_FOUND, "No prepaid number " + number);
        return sim;
    }

    Sim activeSim(String number) throws ApiError {
        Sim sim = simByNumber(number);
        if (!"ACTIVE".equals(sim.status)) throw ApiError.badRequest("The number " + sim.subscriberNumber + " is not active");
        return sim;
    }

    /** How many live numbers an ID card owns. */
    int numbersOwnedBy(String identityNumber) {
        int n = 0;
        for (Sim s : sims) {
            if (s.owner != null && identityNumber.equals(s.owner.identityNumber) && !"NEW".equals(s.status)) n++;
        }
        return n;
    }

    /** The card's number is well formed (a Thai ID card's 13 digits carry a check digit). */
    static void checkCardFormat(String type, String number) throws ApiError {
        if (type == null || number == null || number.trim().isEmpty()) throw ApiError.badRequest("The ID card is required");
        if (ID_CARD.equals(type)) {
            String d = number.trim();
            if (!d.matches("[0-9]{13}")) throw ApiError.badRequest("An ID card number has 13 digits");
            int sum = 0;
            for (int i = 0; i < 12; i++) sum += (d.charAt(i) - '0') * (13 - i);
            if ((11 - sum % 11) % 10 != d.charAt(12) - '0') throw ApiError.badRequest("The ID card number " + d + " is not valid");
        }
    }

    /** The card may register one more number: well formed, not blacklisted, under the limit. */
    void checkCard(Store store, String type, String number) throws ApiError {
        checkCardFormat(type, number);
        for (JsonElement e : store.data.getAsJsonArray("prepaidBlacklist")) {
            if (e.getAsString().equals(number.trim())) {
                throw new ApiError(403, ApiError.FORBIDDEN, "The ID card " + number + " may not register a number");
            }
        }
        int max = store.data.get("prepaidMaxNumbersPerOwner").getAsInt();
        if (numbersOwnedBy(number.trim()) >= max) {
            throw new ApiError(400, ApiError.BAD_REQUEST, "The ID card " + number + " already owns " + max + " prepaid numbers");
        }
    }

    private static void requirePermission(Store.Session s) throws ApiError {
        if (!s.user.permissions.contains(REGISTER_PERMISSION)) {
            throw new ApiError(403, ApiError.FORBIDDEN, "This user may not register prepaid SIMs");
        }
    }

    /** Every document a request names must have been uploaded for the SIM. */
    private static void checkDocuments(Sim sim, JsonObject request) throws ApiError {
        JsonElement names = request.get("documentNames");
        if (names == null || !names.isJsonArray()) return;
        for (JsonElement e : names.getAsJsonArray()) {
            if (!sim.images.contains(e.getAsString())) {
                throw ApiError.badRequest("The document " + e.getAsString() + " was not uploaded for SIM " + sim.simcardNumber);
            }
        }
    }

    private Sim simByTransaction(String transactionId) throws ApiError {
        for (Sim s : sims) {
            if (transactionId != null && transactionId.equals(s.transactionId)) return s;
        }
        throw new ApiError(404, ApiError.NOT_FOUND, "No registration " + transactionId);
    }

    private static Object optionalImages(Call call, Store store) throws ApiError {
        call.session();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("images", store.data.get("prepaidOptionalImages"));
        return answer;
    }

    static List<JsonElement> postcodes(Store store, String province, String amphur) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("prepaidPostcodes")) {
            JsonObject p = e.getAsJsonObject();
            if ((province == null || province.isEmpty() || province.equals(str(p, "province")))
                    && (amphur == null || amphur.isEmpty() || amphur.equals(str(p, "amphur")))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The sum of a number's digits and what the shop shows for it. */
    private static Map<String, Object> numberInfo(String number) {
        int sum = 0;
        for (char c : number.toCharArray()) sum += c - '0';
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", number);
        m.put("numberSummation", sum);
        m.put("numberSummationStrength", sum % 9 == 0 ? "strong" : "normal");
        // Work, money-and-luck and love, one to five stars each, read from the digit sum.
        List<Map<String, Object>> powers = new ArrayList<>();
        String[][] kinds = {{"WORK", "\u0e01\u0e32\u0e23\u0e07\u0e32\u0e19"},
                {"LUCK", "\u0e01\u0e32\u0e23\u0e40\u0e07\u0e34\u0e19\u0e42\u0e0a\u0e04\u0e25\u0e32\u0e20"},
                {"LOVE", "\u0e04\u0e27\u0e32\u0e21\u0e23\u0e31\u0e01"}};
        for (int i = 0; i < kinds.length; i++) {
            Map<String, Object> power = new LinkedHashMap<>();
            power.put("type", kinds[i][0]);
            power.put("text", kinds[i][1]);
            power.put("rating", 1 + (sum + 2 * i) % 5);
            powers.add(power);
        }
        m.put("numberSummationPowers", powers);
        return m;
    }

    private static Owner owner(JsonObject profile) throws ApiError {
        Owner o = new Owner();
        o.identityType = str(profile, "identityType");
        o.identityNumber = str(profile, "identityNumber");
        o.title = str(profile, "title");
        o.firstName = str(profile, "firstName");
        o.lastName = str(profile, "lastName");
        o.birthDate = str(profile, "birthDate");
        o.gender = str(profile, "gender");
        if (o.firstName == null || o.firstName.trim().isEmpty() || o.lastName == null || o.lastName.trim().isEmpty()) {
            throw ApiError.badRequest("The owner's name is required");
        }
        return o;
    }

    static JsonObject object(JsonObject o, String name) throws ApiError {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonObject()) throw ApiError.badRequest(name + " is required");
        return e.getAsJsonObject();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
