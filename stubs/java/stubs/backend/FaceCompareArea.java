// Part of the stand-in for the operator's retailer backend (see BackendServer): the face compare of the
// MRTR registrations (FaceRecognitionViewModel.mrtrFaceRecognition), an engine the real backend runs.
// Engine stand-in: both pictures must be readable JPEG/PNG images and each must show a face, found the
// plain way (skin-toned points, on a 4-pixel grid, over a four-hundredth of the picture: a card photo is small); the confidence given is the
// likeness of the two faces' mean skin colours.
package stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

class FaceCompareArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // FaceRecRequest (imageCard, imageFace: base64) -> FaceRecResponse (status "00" when both show a face).
        server.route("POST", "mrtrfacerecog/compareCustomerPhoto", (call, store) -> {
            call.session();
            double[] card = skinTone(call.required("imageCard"));
            double[] face = skinTone(call.required("imageFace"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("requestId", UUID.randomUUID().toString());
            if (card == null || face == null) {
                answer.put("status", "01");
                answer.put("message", "face not found");
                answer.put("displayMessage", card == null ? "No face on the ID card picture" : "No face in the customer picture");
            } else {
                double distance = Math.abs(card[0] - face[0]) + Math.abs(card[1] - face[1]) + Math.abs(card[2] - face[2]);
                answer.put("status", "00");
                answer.put("message", "success");
                answer.put("confidence", String.valueOf(Math.max(0, Math.round(100 - distance / 7.65))));
            }
            return answer;
        });
        // The legacy registrations' and change of SIM's compare (multipart customerPhoto, idCardPhoto or idCard, subscriberNumber) ->
        // FaceCompareResponse: knowYourCustomer (the retailer checks the person by hand) when a picture shows
        // no face or the likeness is under the threshold.
        for (String path : new String[] {"prepaid-registration/compareCustomerPhoto/version2",
                "prepaid-registration/re-regist/compareCustomerPhoto/version2", "pre2post/changesim/compareCustomerPhoto",
                "postpaid-registration/compareCustomerPhoto/version2", "pre2post/compareCustomerPhoto"}) {
            server.route("POST", path, (call, store) -> {
                call.session();
                double[] card = skinTone(call.parts.getOrDefault("idCardPhoto", call.parts.get("idCard")));
                double[] face = skinTone(call.parts.get("customerPhoto"));
                long confidence = card == null || face == null ? 0 : Math.max(0, Math.round(100
                        - (Math.abs(card[0] - face[0]) + Math.abs(card[1] - face[1]) + Math.abs(card[2] - face[2])) / 7.65));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("confidence", confidence);
                answer.put("threshold", 60);
                answer.put("knowYourCustomer", confidence < 60);
                if (confidence < 60) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("code", "FACE_NOT_MATCH");
                    error.put("desc", card == null || face == null ? "face not found" : "the faces do not match");
                    answer.put("knowYourCustomerError", error);
                }
                return answer;
            });
        }
    }

    /** The mean colour of the skin-toned grid points of the picture, or null when it is no image or shows no face. */
    private static double[] skinTone(String base64) throws ApiError {
        try {
            return skinTone(Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest("the picture can't be read");
        }
    }

    private static double[] skinTone(byte[] picture) throws ApiError {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(picture == null ? new byte[0] : picture));
        } catch (IOException e) {
            throw ApiError.badRequest("the picture can't be read");
        }
        if (image == null) throw ApiError.badRequest("the picture can't be read");
        long samples = 0, skin = 0, r = 0, g = 0, b = 0;
        for (int y = 0; y < image.getHeight(); y += 4) {
            for (int x = 0; x < image.getWidth(); x += 4) {
                samples++;
                int p = image.getRGB(x, y);
                int pr = (p >> 16) & 0xff, pg = (p >> 8) & 0xff, pb = p & 0xff;
                if (pr > 95 && pg > 40 && pb > 20 && pr > pg && pg > pb && pr - pb >= 20 && pr < 250) {
                    skin++;
                    r += pr;
                    g += pg;
                    b += pb;
                }
            }
        }
        return skin == 0 || skin * 400 < samples ? null : new double[] {(double) r / skin, (double) g / skin, (double) b / skin};
    }
}
