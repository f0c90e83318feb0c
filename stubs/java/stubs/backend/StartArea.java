// Part of the stand-in for the operator's retailer backend (see BackendServer): what the app asks
// before and right after sign-in: terms consent, what's new / minimum version, intro banners,
// news channels (push topics) and push-token registration.
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

class StartArea implements BackendServer.Area {
    /** Accepted consent version per device (udid) and per mobile number. */
    private final Map<String, String> consents = new HashMap<>();
    /** Push token per user code. */
    private final Map<String, String> pushTokens = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // RetailerApi.kt getWhatNewVersion / RetailerApi.java getWhatNew (WhatNewCollection); the
        // minimum version the app checks is the android.minBuild of the same answer.
        server.route("GET", "mrtrlogin/mobile/version", (call, store) -> store.data.get("mobileVersion"));
        // List<IntroductionItem>: descreption, imageUrl, title.
        server.route("GET", "intro/banner", (call, store) -> store.data.get("introBanners"));
        // List<String>: the push topics of a signed-in user.
        server.route("GET", "news/v3/channel", (call, store) -> {
            call.session();
            return store.data.get("newsChannels");
        });
        // AcceptRequest (kt) / ConsentCollection (java) -> AcceptResponse.
        server.route("POST", "/mrtrconsent/consent/accept/", (call, store) -> {
            String version = call.str("consentVersion") != null ? call.str("consentVersion") : call.str("version");
            if (version == null || version.trim().isEmpty()) throw ApiError.badRequest("consentVersion is required");
            String current = store.data.get("consentVersion").getAsString();
            if (!current.equals(version.trim())) {
                throw ApiError.badRequest("Consent version " + version + " is not the current one (" + current + ")");
            }
            String udid = call.str("udid");
            String number = Store.normalize(call.str("mobileNumber"));
            if ((udid == null || udid.isEmpty()) && (number == null || number.isEmpty())) {
                throw ApiError.badRequest("udid or mobileNumber is required");
            }
            if (udid != null && !udid.isEmpty()) consents.put("udid:" + udid, current);
            if (number != null && !number.isEmpty()) consents.put("msisdn:" + number, current);
            Map<String, Object> answer = new HashMap<>();
            answer.put("status", "SUCCESS");
            answer.put("consentVersion", current);
            return answer;
        });
        // PostFirebaseToken: userCode, token, socketId, onlineStatus.
        server.route("POST", "notification/notification/connect", (call, store) -> {
            Store.Session s = call.session();
            String token = call.required("token");
            String userCode = call.str("userCode");
            pushTokens.put(userCode != null && !userCode.isEmpty() ? userCode : s.user.userCode, token);
            return null;
        });
    }
}
