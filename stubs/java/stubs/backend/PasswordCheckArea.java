// Part of the stand-in for the operator's retailer backend (see BackendServer): the signed-in
// user's password check made before a laser id is shown or an action is confirmed
// (VerifyPasswordPresenter).
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

class PasswordCheckArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // PasswordRequest (password) -> StatusResponse: "success" for the session user's password,
        // "fail" for another one.
        server.route("POST", "verify/password", (call, store) -> {
            Store.Session s = call.session();
            String password = call.required("password");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", password.equals(s.user.password) ? "success" : "fail"); // ResultConstants.SUCCESS
            return answer;
        });
    }
}
