package unnamed;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the app keeps in memory for the running session: the temporary key (a random id made for a
 * flow and sent with its requests), one cached value, the retailer's mobile number as typed at
 * sign-in, the last known location and area, the device's push token and the screen a flow was
 * entered from. The callers name the key in several ways; each name reads or writes the same field.
 * The lettered values are four slots, each saved and read as a pair: A/C, P/F, R/I and S/H (the
 * login's user format type, which LoginInteractor.isDtacXMode reads).
 */
@Singleton
public class TemporaryCache {
    private String key;
    private String cachedValue, valueAC, valuePF, valueRI, valueSH;
    private String mobileNumber;
    private String location;
    private String adminArea;
    private String deviceToken;
    private String entrySource;
    private String token;
    private String username;

    @Inject
    public TemporaryCache() {
    }

    public void put(String key) { this.key = key; }
    public void setKey(String key) { this.key = key; }
    public void setCacheKey(String key) { this.key = key; }
    public void setSessionId(String key) { this.key = key; }
    public void setRequestId(String key) { this.key = key; }
    public void saveRequestId(String key) { this.key = key; }
    public void setUuid(String key) { this.key = key; }
    public void setTransactionId(String key) { this.key = key; }
    public String getKey() { return key; }
    public String getCacheKey() { return key; }
    public String getSessionId() { return key; }
    public String getSid() { return key; }

    public void setCachedValue(String value) { cachedValue = value; }
    /** The SIM-R OTP token a registration sends (registration keeps it in the cached value). */
    public void setCachedToken(String value) { cachedValue = value; }
    public String getCachedToken() { return cachedValue; }
    public void saveValueA(String value) { valueAC = value; }
    public void saveValueP(String value) { valuePF = value; }
    public void saveValueR(String value) { valueRI = value; }
    public void saveValueS(String value) { valueSH = value; }
    public String getCachedValue() { return cachedValue; }
    public String getCachedValueC() { return valueAC; }
    public String getCachedValueF() { return valuePF; }
    public String getCachedValueH() { return valueSH; }
    public String getCachedValueI() { return valueRI; }

    public void setMobileNumber(String number) { mobileNumber = number; }
    public void saveFormattedNumber(String number) { mobileNumber = number; }
    public String getRetailerNumber() { return mobileNumber; }
    public String getRetailerNumberDummy() { return mobileNumber; }

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getAdminArea() { return adminArea; }
    public void setAdminArea(String adminArea) { this.adminArea = adminArea; }
    public String getDeviceToken() { return deviceToken; }
    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public String getEntrySource() { return entrySource; }
    public void setEntrySource(String entrySource) { this.entrySource = entrySource; }

    /** The session token from sign-in; HeaderInterceptor sends it with each request. */
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    /** The user name of the sign-in under way (LoginPresenter). */
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
