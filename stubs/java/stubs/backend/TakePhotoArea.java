// Part of the stand-in for the operator's retailer backend (see BackendServer): customer photos by
// QR code (J18). A registration waiting for the customer's photos (seed key "takePhoto.pending":
// shop, subscriber, ID card, the photos it asks for) gets a QR code from the backend when the
// stand-in starts (the code shown to the customer; the retailer's app scans it). Scanning the code
// (mrtrtakephoto/scan/qrCode) answers the photos still owed; submitting (mrtrtakephoto/submit)
// records the pictures against the registration, which is then no longer pending. Kept under the
// key "takePhoto.requests" (QR code -> request).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

class TakePhotoArea implements BackendServer.Area {
    static final String QR_UNKNOWN = "10055460";
    static final String ALREADY_SUBMITTED = "10055461";
    static final String PHOTO_MISSING = "10055462";

    /** One photo a registration asks for (TakePhotoModel.photos), with the picture once submitted. */
    static final class Photo {
        String id, name, group, type, path;
        int width, height;
        String submittedBy, submittedAt;
    }

    /** A registration waiting for photos, under the QR code issued for it. */
    static final class Request {
        String qrCode, rtrCode, subscriberNumber, idCardNumber, customerName, status = "PENDING";
        List<Photo> photos = new ArrayList<>();
    }

    final Map<String, Request> requests = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        Gson gson = new Gson();
        JsonObject seed = store.data.getAsJsonObject("takePhoto");
        if (seed != null) {
            for (JsonElement e : seed.getAsJsonArray("pending")) {
                Request r = gson.fromJson(e, Request.class);
                r.qrCode = issueCode();
                for (int i = 0; i < r.photos.size(); i++) r.photos.get(i).id = r.qrCode + "-" + (i + 1);
                requests.put(r.qrCode, r);
            }
        }
        store.areaRecords.put("takePhoto.requests", requests);

        // GetPhotosMobileRequest {userLan, hasNumber: the scanned code} -> TakePhotoModel: the photos
        // the registration asks for, mode = the customer's ID-card number (the F1 card's caption).
        server.route("POST", "mrtrtakephoto/scan/qrCode", (call, st) -> {
            Request r = request(call.session(), call.required("hasNumber"));
            if (!r.status.equals("PENDING")) {
                throw new ApiError(400, ALREADY_SUBMITTED, "The photos of this registration were already sent");
            }
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Photo p : r.photos) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p.id);
                item.put("name", p.name);
                item.put("group", p.group);
                item.put("type", p.type);
                item.put("path", p.path);
                photos.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("photos", photos);
            answer.put("mode", r.idCardNumber);
            return answer;
        });
        // TakePhotoModel with every photo's imageBase64 -> empty 200; the photo ids name the
        // registration (issued with its code by scan/qrCode).
        server.route("POST", "mrtrtakephoto/submit", (call, st) -> {
            Store.Session s = call.session();
            JsonObject body = call.json();
            if (!body.has("photos") || body.getAsJsonArray("photos").size() == 0) {
                throw ApiError.badRequest("photos are required");
            }
            Map<String, JsonObject> sent = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("photos")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("id") && !p.get("id").isJsonNull()) sent.put(p.get("id").getAsString(), p);
            }
            String first = sent.keySet().stream().findFirst().orElseThrow(() -> ApiError.badRequest("photo ids are required"));
            Request r = request(s, first.substring(0, Math.max(0, first.lastIndexOf('-'))));
            if (!r.status.equals("PENDING")) {
                throw new ApiError(400, ALREADY_SUBMITTED, "The photos of this registration were already sent");
            }
            List<java.awt.image.BufferedImage> pictures = new ArrayList<>();
            for (Photo p : r.photos) {
                JsonObject item = sent.get(p.id);
                JsonElement image = item == null ? null : item.get("imageBase64");
                java.awt.image.BufferedImage picture = null;
                if (image != null && !image.isJsonNull()) {
                    try {
                        picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image.getAsString())));
                    } catch (Exception ignored) {
                        picture = null;
                    }
                }
                if (picture == null) throw new ApiError(400, PHOTO_MISSING, "The picture of " + p.name + " is missing or unreadable");
                pictures.add(picture);
            }
            String by = s.user.userCode;
            String at = java.time.OffsetDateTime.now().toString();
            for (int i = 0; i < r.photos.size(); i++) {
                Photo p = r.photos.get(i);
                p.width = pictures.get(i).getWidth();
                p.height = pictures.get(i).getHeight();
                p.submittedBy = by;
                p.submittedAt = at;
            }
            r.status = "SUBMITTED";
            return null;
        });
    }

    /** The request a code names, if it belongs to the caller's shop. */
    private Request request(Store.Session s, String code) throws ApiError {
        Request r = requests.get(code);
        if (r == null || s.retailer == null || !s.retailer.rtrCode.equals(r.rtrCode)) {
            throw new ApiError(404, QR_UNKNOWN, "No registration of this shop waits for photos under this QR code");
        }
        return r;
    }

    /** A new ten-letter code (capitals and digits, as the app's scanner accepts). */
    private String issueCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder("TP");
        for (int i = 0; i < 8; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        return b.toString();
    }
}
