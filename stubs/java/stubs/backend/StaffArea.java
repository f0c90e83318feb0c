// Backend stand-in area for staff management (J14): the shop owner adds a staff user to the shop,
// renames a staff user of the shop and sets the credit (baht) a staff user may sell before the sales refuse (SalesArea checks it).
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StaffArea implements BackendServer.Area {
    private static final int STAFF_LIMIT = 5;

    @Override
    public void register(BackendServer server) {
        // AddNewStaffCollection: userId (mobile number), password, name -> empty 200. The new staff
        // user belongs to the owner's shop, signs in with that number and password, and may top up
        // until the owner grants more.
        server.route("POST", "register/staff", (call, store) -> {
            Store.Session s = call.session();
            if (!"OWNER".equals(s.user.userType) || s.retailer == null) {
                throw new ApiError(403, ApiError.FORBIDDEN, "Only the shop owner adds staff");
            }
            String number = Store.normalize(call.required("userId"));
            String password = call.required("password");
            String name = call.required("name");
            synchronized (store.users) {
                if (store.userByNumber(number) != null) throw ApiError.badRequest(number + " is already a user");
                Store.User staff = new Store.User();
                staff.id = store.users.stream().mapToLong(u -> u.id).max().orElse(1000L) + 1;
                staff.msisdn = number;
                staff.name = name;
                staff.password = password;
                staff.userType = "STAFF";
                staff.status = "ACTIVE";
                staff.rtrCode = s.retailer.rtrCode;
                staff.permissions.add("M_TOPUP");
                store.users.add(staff);
            }
            return null;
        });
        // -> StaffListCollection {staffs}: the staff users of the owner's shop not disabled.
        server.route("GET", "mrtrprofile/staff/list", (call, store) -> {
            Store.Session s = call.session();
            owner(s);
            List<Map<String, Object>> staffs = new ArrayList<>();
            synchronized (store.users) {
                for (Store.User u : store.users) {
                    if ("STAFF".equals(u.userType) && !"INACTIVE".equals(u.status) && s.retailer.rtrCode.equals(u.rtrCode)) {
                        staffs.add(ProfileArea.staffDetail(store, u));
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("staffs", staffs);
            return answer;
        });
        // -> StaffLimitCollection: how many staff users a shop may have.
        server.route("GET", "mrtrprofile/staff/limit", (call, store) -> {
            owner(call.session());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("limit", STAFF_LIMIT);
            answer.put("message", "A shop can have at most " + STAFF_LIMIT + " staff");
            return answer;
        });
        // Disables a staff user of the shop: they can no longer sign in and leave the list.
        server.route("DELETE", "mrtrprofile/staff/{id}", (call, store) -> {
            staffOfOwner(call, store, call.pathValues.get("id")).status = "INACTIVE";
            return null;
        });
        // StaffCreditResetCollection: id, soldAmount -> empty 200. Clears what the staff sold, so
        // their credit counts from zero again; refused when the sold amount shown is out of date.
        server.route("POST", "mrtrprofile/staff/credit/reset", (call, store) -> {
            Store.User staff = staffOfOwner(call, store, call.required("id"));
            long shown = call.json().get("soldAmount").getAsLong();
            int sold = staff.topupAmount + staff.stvAmount + staff.epinAmount;
            if (shown != sold) throw ApiError.badRequest("The sold amount changed; reload the staff");
            staff.topupAmount = 0;
            staff.stvAmount = 0;
            staff.epinAmount = 0;
            staff.rectifyAmount = 0;
            return null;
        });
        // RenameStaffCollection: name -> empty 200.
        server.route("PUT", "mrtrprofile/staff/{id}", (call, store) -> {
            Store.User staff = staffOfOwner(call, store, call.pathValues.get("id"));
            String name = call.required("name").trim();
            if (name.isEmpty()) throw ApiError.badRequest("The staff name is empty");
            staff.name = name;
            return null;
        });
        // StaffCreditUpdateCollection: id, credit -> empty 200.
        server.route("POST", "mrtrprofile/staff/credit", (call, store) -> {
            Store.User staff = staffOfOwner(call, store, call.required("id"));
            long credit = call.json().get("credit").getAsLong();
            if (credit < 0) throw ApiError.badRequest("The credit can't be negative");
            staff.credit = (int) credit;
            return null;
        });
    }

    private static void owner(Store.Session s) throws ApiError {
        if (!"OWNER".equals(s.user.userType) || s.retailer == null) {
            throw new ApiError(403, ApiError.FORBIDDEN, "Only the shop owner manages staff");
        }
    }

    /** A staff user of the caller's shop, when the caller is the shop's owner. */
    private static Store.User staffOfOwner(Call call, Store store, String id) throws ApiError {
        Store.Session s = call.session();
        if (!"OWNER".equals(s.user.userType)) {
            throw new ApiError(403, ApiError.FORBIDDEN, "Only the shop owner manages staff");
        }
        Store.User staff;
        try {
            staff = store.userById(Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("The staff id must be a number");
        }
        if (staff == null || !"STAFF".equals(staff.userType) || s.retailer == null
                || !s.retailer.rtrCode.equals(staff.rtrCode)) {
            throw new ApiError(404, ApiError.NOT_FOUND, "No such staff in this shop");
        }
        return staff;
    }
}
