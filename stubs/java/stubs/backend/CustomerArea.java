// Part of the stand-in for the operator's retailer backend (see BackendServer): the prepaid
// subscriber's own services, as the customer enquiry reaches them: the enquiry itself (profile of a
// number, the numbers under an ID card), change of main package and the legacy change-SIM steps (reasons, config, consent, the card type the number was registered with,
// the blank SIM card written for it).
// Seeded from the "customer" key of backend-data.json (package catalogue, reasons, config, consent,
// each subscriber's current main package and card type); the subscribers themselves are the
// prepaid subscribers of the "postpaid" key (number, SIM, ID card, name), the same people.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class CustomerArea implements BackendServer.Area {
    static final String NOT_SUBSCRIBER = "10056801";
    static final String ID_MISMATCH = "10056802";
    static final String PACKAGE_UNKNOWN = "10056803";
    static final String SAME_PACKAGE = "10056804";
    static final String CARD_UNKNOWN = "10056805";
    static final String TRANSACTION_UNKNOWN = "10056806";
    static final String SIM_MISMATCH = "10056807";
    static final String TRANSACTION_DONE = "10056808";

    /** Each subscriber's current main package code, changed by change-package/submit. */
    private final Map<String, String> mainPack = new HashMap<>();
    private final Map<String, String> cardType = new HashMap<>();
    /** Blank SIM cards for a change of SIM, by serial: false until one is written for a subscriber. */
    private final Map<String, Boolean> blankCardUsed = new HashMap<>();
    /** Verified new cards by change-SIM transaction: the keys written to the card. */
    private final Map<String, JsonObject> written = new HashMap<>();
    /** The blank card taken by each change-SIM transaction, and the transactions already completed. */
    private final Map<String, String> cardOf = new HashMap<>();
    private final java.util.Set<String> completed = new java.util.HashSet<>();
    /** Each subscriber's SIM card once it has been changed (else the seed's simcardNumber). */
    private final Map<String, String> sim = new HashMap<>();
    /** Photos uploaded for changes of SIM, by the name given back (their size in bytes). */
    private final Map<String, Integer> uploaded = new HashMap<>();
    private JsonObject seed;

    @Override
    public void register(BackendServer server) {
        seed = server.store().data.getAsJsonObject("customer");
        server.store().areaRecords.put("customer.mainPacks", mainPack);
        server.store().areaRecords.put("customer.sims", sim);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subscribers").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            mainPack.put(e.getKey(), o.get("mainPackage").getAsString());
            cardType.put(e.getKey(), o.get("cardType").getAsString());
        }

        for (JsonElement e : seed.getAsJsonArray("blankSims")) blankCardUsed.put(e.getAsString(), false);

        // VerifySubscriberNumberRequest {gBDevicePhoneSeries, mobileNo (encrypted)} ->
        // VerifySubscriberNumberResponse: the number's profile as the enquiry shows it, with the
        // owner's name and ID encrypted and the main package it has now.
        server.route("POST", "mrtrcustomerenquiry/subscriber/profile", (call, store) -> {
            call.session();
            JsonObject owner = subscriber(store, ChangePackArea.decrypt(store, call.required("mobileNo")));
            String number = owner.get("subscriberNumber").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("customerName", encrypt(store, owner.get("fullName").getAsString()));
            answer.addProperty("customerId", encrypt(store, owner.get("idCardNumber").getAsString()));
            answer.addProperty("registerName", encrypt(store, owner.get("fullName").getAsString()));
            answer.addProperty("address", owner.get("address").getAsString());
            answer.addProperty("telephoneType", "PRE");
            answer.addProperty("subscriberNumber", number);
            boolean suspended = line(store, number).getAsJsonArray("suspensions").size() > 0;
            answer.addProperty("subscriberStatus", suspended ? "S" : "A");
            answer.addProperty("suspendFlag", suspended ? "Y" : "N");
            answer.addProperty("customerStatus", "Active");
            answer.addProperty("simStatus", "Active");
            // The SIM now in the number (after a change of SIM, the new one).
            answer.addProperty("simNumber", simOf(store, number));
            answer.addProperty("packageName", packageName(mainPack.get(number)));
            JsonObject notification = new JsonObject();
            notification.addProperty("message", "");
            answer.add("notification", notification);
            return answer;
        });

        // GetListSubscriberByIDRequest {identityNumber (encrypted), ...} -> GetListSubscriberByIDResponse:
        // every number registered to the ID card, its bill cycle, level and deposit encrypted.
        server.route("POST", "mrtrcustomerenquiry/V2/subscriber/list/idNumber", (call, store) -> {
            call.session();
            String id = ChangePackArea.decrypt(store, call.required("identityNumber")).replaceAll("[^0-9]", "");
            JsonArray subscribers = new JsonArray();
            for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("prepaidSubscribers")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("idCardNumber").getAsString().equals(id)) continue;
                String[] name = o.get("fullName").getAsString().split(" ", 2);
                JsonObject profile = new JsonObject();
                profile.addProperty("msisdn", o.get("subscriberNumber").getAsString());
                profile.addProperty("firstName", name[0]);
                profile.addProperty("lastName", name.length > 1 ? name[1] : "");
                profile.addProperty("accountNumber", id);
                profile.addProperty("telephoneType", "PRE");
                profile.addProperty("status", "Active");
                profile.addProperty("customerBillCycle", encrypt(store, "-"));
                profile.addProperty("customerLevel", encrypt(store, "Standard"));
                profile.addProperty("deposit", encrypt(store, "0"));
                JsonObject item = new JsonObject();
                item.addProperty("subscriberId", o.get("simcardNumber").getAsString());
                item.add("subscriber", profile);
                subscribers.add(item);
            }
            if (subscribers.size() == 0) throw new ApiError(404, NOT_SUBSCRIBER, "No number is registered to this ID card");
            JsonObject answer = new JsonObject();
            answer.add("subscribers", subscribers);
            return answer;
        });

        // PermitCheckProfileRequest {subscriberNumber, or identityNumber (encrypted)} ->
        // PermitCheckProfileResponse: what stands against the ID (of the number's owner): a
        // blacklist entry when the ID is on the operator's blacklist (prepaidBlacklist), no gray
        // list, no 3-level lock, no device contract.
        server.route("POST", "mrtrcustomerenquiry/V2/check/idnumber/profile", (call, store) -> {
            call.session();
            String number = call.str("subscriberNumber");
            String id = number != null && !number.isEmpty()
                    ? subscriber(store, number).get("idCardNumber").getAsString()
                    : ChangePackArea.decrypt(store, call.required("identityNumber")).replaceAll("[^0-9]", "");
            JsonArray blackList = new JsonArray();
            for (JsonElement e : store.data.getAsJsonArray("prepaidBlacklist")) {
                if (!e.getAsString().equals(id)) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("customerNumber", id);
                entry.addProperty("code", "BL01");
                entry.addProperty("reason", "Outstanding debt");
                blackList.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("idNumber", id);
            answer.add("blackList", blackList);
            answer.add("grayList", new JsonArray());
            answer.add("deviceSummary", new JsonArray());
            answer.addProperty("isLockBy3Level", false);
            answer.addProperty("contractEndDayBySubscriberNumber", 0);
            return answer;
        });

        // GetSubscriberMainBalanceRequest {subscriberNumber} -> {balance, sos, ceDate}: the prepaid
        // balance, the SOS credit lent and the date the number stays valid until.
        server.route("POST", "mrtrcustomerenquiry/subscriber/mainBalance", (call, store) -> {
            call.session();
            JsonObject line = line(store, call.required("subscriberNumber"));
            JsonObject answer = new JsonObject();
            answer.add("balance", line.get("balance"));
            answer.add("sos", line.get("sos"));
            answer.add("ceDate", line.get("validUntil"));
            return answer;
        });

        // GetSubscriberSegmentRequest {subscriberNumber} -> {segment}.
        server.route("POST", "mrtrcustomerenquiry/subscriber/segment", (call, store) -> {
            call.session();
            JsonObject answer = new JsonObject();
            answer.add("segment", line(store, call.required("subscriberNumber")).get("segment"));
            return answer;
        });

        // GetSuspendInfoRequest {subscriberNumber} -> {suspendInfoList [{suspendType, suspendReason}]}.
        server.route("POST", "mrtrcustomerenquiry/subscriber/suspendInfo", (call, store) -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonElement reason : line(store, call.required("subscriberNumber")).getAsJsonArray("suspensions")) {
                JsonObject item = new JsonObject();
                item.addProperty("suspendType", "S");
                item.add("suspendReason", reason);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("suspendInfoList", list);
            return answer;
        });

        // -> GetMainPackageResponse {default, packages}: the main packages a prepaid number may move to.
        server.route("GET", "change-package/packages", (call, store) -> {
            call.session();
            JsonObject answer = new JsonObject();
            JsonArray packages = seed.getAsJsonArray("mainPackages");
            for (JsonElement p : packages) {
                if (p.getAsJsonObject().get("packageCode").getAsString().equals(seed.get("defaultPackage").getAsString())) {
                    answer.add("default", p);
                }
            }
            answer.add("packages", packages);
            return answer;
        });

        // BuyOfferFailRequest -> {}: an offer the enquiry could not sell is recorded under
        // customer.offerFailures (number, offer, error code, upsell or downsell).
        for (String kind : new String[] {"upsell", "downsell"}) {
            server.route("POST", "mrtrpackrecommended/" + kind + "/buyOffer/fail", (call, store) -> {
                call.session();
                JsonObject failure = new JsonObject();
                failure.addProperty("accountNo", Store.normalize(call.required("accountNo")));
                failure.addProperty("offer", call.str("offer"));
                failure.addProperty("errorCode", call.required("errorCode"));
                failure.addProperty("kind", kind);
                if (!seed.has("offerFailures")) seed.add("offerFailures", new JsonArray());
                seed.getAsJsonArray("offerFailures").add(failure);
                return new JsonObject();
            });
        }

        // DeviceSIMInfoRequest {mobileNumber} -> DeviceSIMInfoResponse: the SIM in the subscriber's
        // device (the card it has now, after any change of SIM), active; no Wi-Fi SIMs.
        server.route("POST", "mrtrcustomerenquiry/device/sim/info", (call, store) -> {
            call.session();
            String number = subscriber(store, call.required("mobileNumber")).get("subscriberNumber").getAsString();
            JsonObject card = new JsonObject();
            card.addProperty("simNumber", simOf(store, number));
            card.addProperty("isActive", true);
            JsonArray mobile = new JsonArray();
            mobile.add(card);
            JsonObject answer = new JsonObject();
            answer.add("mobileSims", mobile);
            answer.add("wifiSims", new JsonArray());
            return answer;
        });

        // DeviceContractRequest {mobileNumber} -> DeviceContractResponse: the device contracts on the
        // number (sameSubContracts) and those on its owner's other numbers (contracts), from
        // customer.contracts.
        server.route("POST", "mrtrcustomerenquiry/deviceSummary", (call, store) -> {
            call.session();
            JsonObject owner = subscriber(store, call.required("mobileNumber"));
            String number = owner.get("subscriberNumber").getAsString();
            String id = owner.get("idCardNumber").getAsString();
            JsonArray same = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("contracts")) {
                JsonObject c = e.getAsJsonObject();
                if (number.equals(c.get("subscriberNo").getAsString())) same.add(c);
                else if (id.equals(c.get("idCardNumber").getAsString())) others.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.add("sameSubContracts", same);
            answer.add("contracts", others);
            return answer;
        });

        // Multipart "image" -> ChangeSimUploadImageResponse {filename}: a change-of-SIM photo is kept
        // under a new name, which the later verify request names.
        server.route("POST", "pre2post/changesim/image", (call, store) -> {
            call.session();
            byte[] image = call.parts.get("image");
            if (image == null || image.length == 0) throw ApiError.badRequest("The photo is missing");
            String name = "CS-IMG-" + (uploaded.size() + 1) + ".jpg";
            uploaded.put(name, image.length);
            JsonObject answer = new JsonObject();
            answer.addProperty("filename", name);
            return answer;
        });

        // SubmitChangeMainPackRequest -> StatusResponse: the subscriber's main package becomes packCode.
        server.route("POST", "change-package/submit", (call, store) -> {
            call.session();
            JsonObject owner = activatedOrSubscriber(store, call.required("subscriberNumber"));
            String number = owner.get("subscriberNumber").getAsString();
            if (!"15".equals(call.str("customerType"))) {
                String id = call.str("idCardNumber");
                if (id == null || !owner.get("idCardNumber").getAsString().equals(id.replaceAll("[^0-9]", ""))) {
                    throw new ApiError(400, ID_MISMATCH, "The ID card is not the owner of " + number);
                }
            }
            String code = call.required("packCode");
            boolean known = false;
            for (JsonElement p : seed.getAsJsonArray("mainPackages")) {
                known |= p.getAsJsonObject().get("packageCode").getAsString().equals(code);
            }
            if (!known) throw new ApiError(400, PACKAGE_UNKNOWN, "No main package " + code);
            if (code.equals(mainPack.get(number))) {
                throw new ApiError(400, SAME_PACKAGE, number + " already has main package " + code);
            }
            mainPack.put(number, code);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "success");
            return ok;
        });

        // -> List<ChangeSimReasonCollection {code, description}>.
        server.route("GET", "pre2post/changesim/reason", (call, store) -> {
            call.session();
            return seed.getAsJsonArray("changeSimReasons");
        });

        // -> ChangeSimConfig {faceRecognition, faceNotFoundCountBeforeManualAccept, KYCRequireVerifyJC}.
        server.route("POST", "pre2post/changesim/config", (call, store) -> {
            call.session();
            return seed.getAsJsonObject("changeSimConfig");
        });

        // -> ChangeSimConsent {mrtrConsentId, consent, consentVersionLabel}.
        server.route("GET", "/pre2post/changesim/consent", (call, store) -> {
            call.session();
            return seed.getAsJsonObject("changeSimConsent");
        });

        // ?subscriberNumber -> ChangeSimRegisterCardType {cardType}: the card the number was registered with.
        server.route("GET", "pre2post/changesim/registerCardType", (call, store) -> {
            call.session();
            JsonObject owner = subscriber(store, call.query.get("subscriberNumber"));
            JsonObject answer = new JsonObject();
            answer.addProperty("cardType", cardType.get(owner.get("subscriberNumber").getAsString()));
            return answer;
        });
        // ChangeSimRequestVerifySim {transactionId, cardNumber} -> ChangeSimAdmKeyCollection: a blank
        // card is taken for the transaction once (its ADM key and IMSI issued); a used one is refused
        // as duplicate (success false), an unknown one as an error.
        server.route("POST", "pre2post/changesim/newcard/v2", (call, store) -> {
            call.session();
            String transaction = call.required("transactionId");
            String card = call.required("cardNumber");
            Boolean used = blankCardUsed.get(card);
            if (used == null) throw new ApiError(400, CARD_UNKNOWN, "No blank SIM card " + card);
            JsonObject answer = new JsonObject();
            if (used) {
                answer.addProperty("success", false);
                answer.addProperty("duplicate", true);
                return answer;
            }
            blankCardUsed.put(card, true);
            answer.addProperty("success", true);
            answer.addProperty("duplicate", false);
            answer.addProperty("imsiNumber", "52003" + card.substring(card.length() - 10));
            // The card's ADM key, the one the SIM reader/writer stand-in opens it with.
            answer.addProperty("encryptAdm", stubs.device.SimCardReader.admKey(card));
            written.put(transaction, answer);
            cardOf.put(transaction, card);
            return answer;
        });

        // Multipart: profileImage (optional), customerSignature, information =
        // ChangeSimRequestVerifySimV2 {transactionId, changeSim {idCardNumber, reasonCode},
        // simCard {oldSimCardNumber, newSimCardNumber, subscriberNumber}} -> 200: the number moves to
        // the new card that was verified for the transaction, once; the ID must be the owner's and
        // the old card the one the number has.
        server.route("POST", "pre2post/changedsimWithFaceRecognition", (call, store) -> {
            call.session();
            if (call.part("customerSignature") == null) throw ApiError.badRequest("The customer's signature is missing");
            JsonObject info = com.google.gson.JsonParser.parseString(call.part("information")).getAsJsonObject();
            String transaction = info.get("transactionId").getAsString();
            if (completed.contains(transaction)) throw new ApiError(400, TRANSACTION_DONE, "The SIM of this transaction is already changed");
            String card = cardOf.get(transaction);
            if (card == null) throw new ApiError(404, TRANSACTION_UNKNOWN, "No new card for this transaction");
            JsonObject simCard = info.getAsJsonObject("simCard");
            JsonObject owner = subscriber(store, simCard.get("subscriberNumber").getAsString());
            String number = owner.get("subscriberNumber").getAsString();
            String id = info.getAsJsonObject("changeSim").get("idCardNumber").getAsString().replaceAll("[^0-9]", "");
            if (!owner.get("idCardNumber").getAsString().equals(id)) {
                throw new ApiError(400, ID_MISMATCH, "The ID card is not the owner of " + number);
            }
            if (!simOf(store, number).equals(simCard.get("oldSimCardNumber").getAsString())
                    || !card.equals(simCard.get("newSimCardNumber").getAsString())) {
                throw new ApiError(400, SIM_MISMATCH, "The SIM cards do not match the number and the transaction");
            }
            sim.put(number, card);
            completed.add(transaction);
            return null;
        });

        // ?transactionId -> ChangeSimNewCardInfo {status, response}: "Success" with the keys once the
        // new card of the transaction is verified.
        server.route("GET", "pre2post/changesim/getNewCardInfo", (call, store) -> {
            call.session();
            JsonObject keys = written.get(call.query.get("transactionId"));
            if (keys == null) throw new ApiError(404, TRANSACTION_UNKNOWN, "No new card for this transaction");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("response", keys);
            return answer;
        });
    }

    /** The SIM card a number has now (for tests and the enquiry). */
    String simOf(Store store, String number) throws ApiError {
        JsonObject owner = subscriber(store, number);
        String n = owner.get("subscriberNumber").getAsString();
        return sim.getOrDefault(n, owner.get("simcardNumber").getAsString());
    }

    /** A number's own line in the seed (customer.subscribers), for a subscriber of the shared seed. */
    private JsonObject line(Store store, String number) throws ApiError {
        String n = subscriber(store, number).get("subscriberNumber").getAsString();
        return seed.getAsJsonObject("subscribers").getAsJsonObject(n);
    }

    /** The name of a main package of the catalogue (its code when the catalogue has none). */
    private String packageName(String code) {
        for (JsonElement p : seed.getAsJsonArray("mainPackages")) {
            if (p.getAsJsonObject().get("packageCode").getAsString().equals(code)) {
                return p.getAsJsonObject().get("packageName").getAsString();
            }
        }
        return code;
    }

    /** The app's CipherUtils.encrypt with the shared key (the counterpart of ChangePackArea.decrypt). */
    static String encrypt(Store store, String value) throws ApiError {
        try {
            String key = store.data.getAsJsonObject("changePackage").get("aesKey").getAsString();
            byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf(k, 16), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ApiError(500, "10056899", "Encryption failed");
        }
    }

    /** A prepaid SIM the shop activated (PrepaidArea's prepaid.sims: number, owner's ID), else subscriber(store, number). */
    @SuppressWarnings("unchecked")
    static JsonObject activatedOrSubscriber(Store store, String number) throws ApiError {
        Object sims = store.areaRecords.get("prepaid.sims");
        if (sims instanceof Map) {
            for (PrepaidArea.Sim sim : ((Map<String, PrepaidArea.Sim>) sims).values()) {
                if ("ACTIVATED".equals(sim.status) && sim.subscriberNumber.equals(Store.normalize(number))) {
                    JsonObject owner = new JsonObject();
                    owner.addProperty("subscriberNumber", sim.subscriberNumber);
                    owner.addProperty("idCardNumber", sim.idNumber);
                    return owner;
                }
            }
        }
        return subscriber(store, number);
    }

    /** A prepaid subscriber of the shared seed (postpaid.prepaidSubscribers), or a refusal. */
    static JsonObject subscriber(Store store, String number) throws ApiError {
        String n = Store.normalize(number);
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("prepaidSubscribers")) {
            if (e.getAsJsonObject().get("subscriberNumber").getAsString().equals(n)) return e.getAsJsonObject();
        }
        throw new ApiError(404, NOT_SUBSCRIBER, n + " is not a subscriber");
    }
}
