package th.co.fensalia.android.dtacone.model.login;

import java.util.List;

import th.co.fensalia.android.dtacone.model.profile.DataGroup;
import th.co.fensalia.android.dtacone.model.profile.Group;
import th.co.fensalia.android.dtacone.model.profile.GroupPermission;

/**
 * The four-argument constructor leaves group, dataGroup and groupPermissions null, so callers of
 * those getters must handle null.
 */
public class SessionEntity {
    public TokenCollection token;
    public String sessionId;
    public String reference;
    public Group group;
    public DataGroup dataGroup;
    public List<GroupPermission> groupPermissions;
    public List<String> roles;

    /**
     * The roles list is kept by reference, so later changes to the caller's list show up here.
     */
    public SessionEntity(TokenCollection token, String sessionId, String reference, List<String> roles) {
        this.token = token;
        this.sessionId = sessionId;
        this.reference = reference;
        this.roles = roles;
    }

    public SessionEntity(TokenCollection token, String sessionId, String reference, Group group, DataGroup dataGroup, List<GroupPermission> groupPermissions, List<String> roles) {
        this.token = token;
        this.sessionId = sessionId;
        this.reference = reference;
        this.group = group;
        this.dataGroup = dataGroup;
        this.groupPermissions = groupPermissions;
        this.roles = roles;
    }

    /**
     * The names of the permissions (menu and service codes) the user is allowed: the login keeps
     * them as roles, and the screens read them under these names.
     */
    public List<String> getPermissions() { return roles; }
    public List<String> getMenuCodes() { return roles; }
    public List<String> getServices() { return roles; }
    public List<String> getFeatures() { return roles; }
    public List<String> getPermissionCodes() { return roles; }

    public List<GroupPermission> getListGroupPermission() { return groupPermissions; }

    /**
     * The user's group: the change-main-pack screen reads it as the shop's main pack (its name); a
     * sign-in that brought no group gives one without a name.
     */
    public Group getMainPack() { return group != null ? group : new Group(null, null); }

    /** The login's user name: the retailer's number, or a LAN user name. */
    public String getRetailerNumber() { return sessionId; }
    public String getUserName() { return sessionId; }

    /** The shop code and the user's telephone number, from the token. */
    public String getRetailerCode() { return token == null ? null : token.getRtrCode(); }
    public String getRtrCode() { return getRetailerCode(); }
    public String getMsisdn() { return token == null ? null : token.getTelephoneNumber(); }

    public DataGroup getDataGroup() {
        return dataGroup;
    }

    public String getReference() {
        return reference;
    }

    public Group getGroup() {
        return group;
    }

    public List<GroupPermission> getGroupPermissions() {
        return groupPermissions;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * Equality and hashCode use only token and sessionId. Sessions that differ in reference,
     * group, permissions or roles still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionEntity)) return false;

        SessionEntity session = (SessionEntity) o;

        if (token != null ? !token.equals(session.token) : session.token != null) return false;
        return sessionId != null ? sessionId.equals(session.sessionId) : session.sessionId == null;

    }

    public String getSessionId() {
        return sessionId;
    }

    public TokenCollection getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }
}
