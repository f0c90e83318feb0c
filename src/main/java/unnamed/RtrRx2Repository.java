package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.otp_v3.request.OtpV3Model;
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body;
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Response;
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;

/**
 * The signed-in session (RxJava 2 side) and the mobile configuration, over the one session
 * RtrRepository keeps for the process; also the MRTR login's last step (saveSessionEntity) and its
 * OTP v3 requests (the profile screens take it as ProfileService). Session readers throw
 * IllegalStateException before a login.
 */
@Singleton
public class RtrRx2Repository {

    private final RetailerApi api;
    private final RtrRepository sessions = new RtrRepository();
    private OtpV3Model otpV3Model = new OtpV3Model(null, null);

    @Inject
    public RtrRx2Repository(RetailerApi api) {
        this.api = api;
    }

    public SessionEntity getSession() { return sessions.currentSession(); }
    public SessionEntity getSessionNow() { return getSession(); }
    public SessionEntity getSessionEntity() { return getSession(); }
    public SessionEntity getAuthentication() { return getSession(); }

    /** The token part of the session: the user (codes, language, format) and the shop. */
    public TokenCollection getUserSession() { return getSession().getToken(); }
    public TokenCollection getUserProfile() { return getUserSession(); }
    public TokenCollection getRetailer() { return getUserSession(); }
    public TokenCollection getTokenCollection() { return getUserSession(); }
    public TokenCollection getCurrentUser() { return getUserSession(); }
    public TokenCollection getUser() { return getUserSession(); }

    /** Emits the stored session once, or fails when nobody is signed in. */
    public Observable<SessionEntity> getSessionObservable() {
        return Observable.fromCallable(this::getSession);
    }

    /**
     * The MRTR login's last step: with the profile read (and decrypted) and the user name the
     * login was made with, stores the user and the shop at once, then fetches the user's allowed
     * permissions and the shop's DOL status and stores the whole session; emits it. The token carries what the profile tells: the status, the user
     * (a LAN user name or a number, by its format), the telephone number and the shop's location code and channels.
     */
    public Observable<SessionEntity> saveSessionEntity(String user, GetProfileResponse profile, String key) {
        String name = user != null ? user : profile.getProfile() != null ? profile.getProfile() : "";
        boolean lan = name.matches(".*[a-zA-Z]+.*");
        TokenCollection token = new TokenCollection();
        token.status = profile.getStatus();
        token.userName = name;
        token.userLan = lan ? name : null;
        token.userCode = profile.getUserCode();
        token.userTypeFormat = (lan ? UserFormatType.UserLanFormat.INSTANCE
                : UserFormatType.TelephoneNumberFormat.INSTANCE).getUserFormatType();
        token.telephoneNumber = profile.getPhoneNumber() != null ? profile.getPhoneNumber() : profile.getProfile();
        token.userType = profile.getUserType();
        token.rtrCode = profile.getRtrCode();
        token.rtrName = profile.getRtrName();
        token.locationCode = profile.getLocationCode();
        token.channel = profile.getChannel();
        token.subChannel = profile.getSubChannel();
        // The login goes on (checkLoginState reads the user type) without waiting for the permissions.
        sessions.save(new SessionEntity(token, name, "", new ArrayList<>())).toBlocking().single();
        return Observable.fromCallable(() -> {
            List<String> permissions = new ArrayList<>();
            for (Permission p : api.getPermissions().toBlocking().single().getPermissions()) {
                if (p.isAllowed()) permissions.add(p.getName());
            }
            String dolStatus = api.getDolStatus().map(s -> s.getStatus() != null ? s.getStatus() : "")
                    .onErrorReturn(e -> "").toBlocking().single();
            return sessions.save(new SessionEntity(token, name, dolStatus, permissions)).toBlocking().single();
        });
    }

    public Completable clearSession() {
        return Completable.fromAction(() -> sessions.clearSession().await());
    }

    /** The mobile configuration (key to value) last fetched; empty until then. */
    public Map<String, String> getConfigs() {
        return sessions.getConfigs();
    }

    public void saveConfigs(Map<String, String> configs) {
        sessions.saveConfigs(configs);
    }

    // The OTP screen's view model sets its live data in the callbacks: the answers come on the main thread.
    public Single<RequestOtpV3Response> requestOtpV3(RequestOtpV3Body body) {
        return api.requestOtp(body).observeOn(AndroidSchedulers.mainThread());
    }

    /** Keeps the number and the href the OTP request answered, for verifyOtpV3. */
    public void saveOtpRequest(String mobileNumber, String href) {
        otpV3Model = new OtpV3Model(mobileNumber, href);
    }

    public OtpV3Model getOtpV3Model() {
        return otpV3Model;
    }

    public Single<ResponseBody> verifyOtpV3(VerifyOtpV3Request request) {
        return api.verifyOtp(request).observeOn(AndroidSchedulers.mainThread());
    }
}
