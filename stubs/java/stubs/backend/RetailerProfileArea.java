// Part of the stand-in for the operator's retailer backend (see BackendServer): the retailer's own
// profile (the Other menu's profile screen). The shop, its contact person, commission payout and
// area manager; the owner changes the contact person (with an ID-card photo), and what was changed
// is what the next profile read shows; the owner also renames the shop and moves its address. Also the user's profile picture (uploaded, read back as a
// data: URL, removed) and the Other menu's content pages (FAQ), by key.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class RetailerProfileArea implements BackendServer.Area {

    /** The contact person each shop (retailer code) gave, once changed; before that its owner. */
    private final Map<String, Map<String, Object>> contacts = new HashMap<>();
    private final Map<String, Map<String, Object>> addresses = new HashMap<>();

    /** Each user's (id) uploaded profile picture: content type and bytes. */
    private final Map<Long, Object[]> pictures = new HashMap<>();

    /** The content pages the Other menu opens, by key (RegistrationConstants.faqPrepaid / faqPostpaid). */
    private static final Map<String, String> PAGES = Map.of(
            "FAQ_PREPAID", "Prepaid registration: questions and answers",
            "FAQ_POSTPAID", "Postpaid packages: questions and answers");

    @Override
    public void register(BackendServer server) {
        // Multipart "file": the new profile picture -> StatusResponse.
        server.route("POST", "profileImage/upload", (call, store) -> {
            Store.Session s = call.session();
            byte[] file = call.parts.get("file");
            if (file == null || file.length == 0) throw ApiError.badRequest("file is required");
            boolean png = file.length > 3 && file[0] == (byte) 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
            pictures.put(s.user.id, new Object[] {png ? "image/png" : "image/jpeg", file});
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            return answer;
        });
        // -> ProfileImageResponse {url}: the picture as a data: URL, or no url before any upload.
        server.route("GET", "mrtrprofile/profileImage/getImage", (call, store) -> {
            Object[] picture = pictures.get(call.session().user.id);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("url", picture == null ? null
                    : "data:" + picture[0] + ";base64," + java.util.Base64.getEncoder().encodeToString((byte[]) picture[1]));
            return answer;
        });
        server.route("DELETE", "mrtrprofile/profileImage/remove", (call, store) -> {
            pictures.remove(call.session().user.id);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            return answer;
        });
        // The page text for a content key (the app opens the page's address in a browser tab).
        server.route("GET", "mrtrcommon/content/{content}", (call, store) -> {
            String page = PAGES.get(call.pathValues.get("content"));
            if (page == null) throw new ApiError(404, ApiError.NOT_FOUND, "No content " + call.pathValues.get("content"));
            return page;
        });
        // -> RtrProfileResponse: contactPerson, rtrInformation, commissionInformation, areaManager.
        server.route("GET", "mrtrprofile/retailer/profile/v2", (call, store) -> {
            Store.Session s = call.session();
            Store.Retailer r = shopOf(s);
            boolean owner = "OWNER".equals(s.user.userType);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("contactPerson", contact(store, r, owner));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("rtrName", r.rtrName);
            info.put("rtrCode", r.rtrCode);
            info.put("dtrCode", r.dtrCode);
            info.put("isEditable", owner);
            Map<String, Object> address = addresses.get(r.rtrCode);
            if (address != null) info.putAll(address);
            answer.put("rtrInformation", info);
            Map<String, Object> commission = new LinkedHashMap<>();
            commission.put("type", r.simR != null ? "AIRTIME" : "NONE");
            commission.put("phoneNumber", r.simR);
            answer.put("commissionInformation", commission);
            Map<String, Object> manager = new LinkedHashMap<>();
            manager.put("manager", r.dtrName);
            answer.put("areaManager", manager);
            return answer;
        });
        // Multipart: contactPerson (RtrContactPerson JSON) and the ID-card photo "idCard" -> StatusResponse.
        // Only the shop's owner changes it; a name and a 13-digit ID number are required.
        server.route("POST", "mrtrprofile/retailer/profile/owner/", (call, store) -> {
            Store.Session s = call.session();
            Store.Retailer r = shopOf(s);
            if (!"OWNER".equals(s.user.userType)) {
                throw new ApiError(403, ApiError.FORBIDDEN, "Only the owner changes the contact person");
            }
            String json = call.part("contactPerson");
            if (json == null || !call.parts.containsKey("idCard")) throw ApiError.badRequest("contactPerson and idCard are required");
            JsonObject person = new Gson().fromJson(json, JsonObject.class);
            String first = text(person, "firstName"), last = text(person, "lastName"), id = text(person, "idCardNumber");
            if (first.isEmpty() || last.isEmpty()) throw ApiError.badRequest("The name is required");
            if (!id.matches("\\d{13}")) throw ApiError.badRequest("The ID card number needs 13 digits");
            Map<String, Object> c = contact(store, r, true);
            c.put("firstName", first);
            c.put("lastName", last);
            c.put("idCardNumber", id);
            String phone = text(person, "phoneNumber");
            if (!phone.isEmpty()) c.put("phoneNumber", phone);
            contacts.put(r.rtrCode, c);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            return answer;
        });
        // RtrAddressRequest (rtrName, address1, address2 and the sub-district, district, province and
        // postcode ids) -> RtrAddressResponse (rtrName): the owner renames the shop and moves its address;
        // the next profile read shows them.
        server.route("POST", "mrtrprofile/retailer/profile/shop-address/", (call, store) -> {
            Store.Session s = call.session();
            Store.Retailer r = shopOf(s);
            if (!"OWNER".equals(s.user.userType)) {
                throw new ApiError(403, ApiError.FORBIDDEN, "Only the owner changes the shop's address");
            }
            String name = call.required("rtrName");
            String address1 = call.required("address1");
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("address1", address1);
            address.put("address2", call.str("address2") == null ? "" : call.str("address2"));
            for (String part : new String[] {"subDistrict", "district", "province", "postcode"}) {
                String id = call.required(part);
                if (!id.matches("[1-9][0-9]*")) throw ApiError.badRequest(part + " is not an address id");
                address.put(part + "Id", id);
            }
            r.rtrName = name;
            addresses.put(r.rtrCode, address);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rtrName", r.rtrName);
            return answer;
        });
    }

    private static Store.Retailer shopOf(Store.Session s) throws ApiError {
        if (s.retailer == null) throw new ApiError(404, ApiError.NOT_FOUND, "The session has no shop");
        return s.retailer;
    }

    private Map<String, Object> contact(Store store, Store.Retailer r, boolean editable) {
        Map<String, Object> c = contacts.get(r.rtrCode);
        if (c == null) {
            c = new LinkedHashMap<>();
            for (Store.User u : store.users) {
                if (r.rtrCode.equals(u.rtrCode) && "OWNER".equals(u.userType)) {
                    String[] name = u.name == null ? new String[] {""} : u.name.split(" ", 2);
                    c.put("firstName", name[0]);
                    c.put("lastName", name.length > 1 ? name[1] : "");
                    c.put("phoneNumber", u.msisdn);
                    break;
                }
            }
        }
        Map<String, Object> shown = new LinkedHashMap<>(c);
        for (String f : new String[] {"isFirstNameEditable", "isLastNameEditable", "isPhoneNumberEditable", "isIdCardNumberEditable"}) {
            shown.put(f, editable);
        }
        return shown;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
    }
}
