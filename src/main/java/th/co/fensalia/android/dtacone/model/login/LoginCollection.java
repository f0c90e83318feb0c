/*
 * Holds the username and password sent as a Gson body under those JSON names, with value equality
 * over both fields.
 */
package th.co.fensalia.android.dtacone.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginCollection {
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;

    public LoginCollection(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginCollection)) return false;

        LoginCollection that = (LoginCollection) o;

        // Null-safe field comparison: two nulls match, while a null and a non-null never do.
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        return password != null ? password.equals(that.password) : that.password == null;

    }

    @Override
    public int hashCode() {
        int result = username != null ? username.hashCode() : 0;
        // Standard 31-multiplier combine with null counted as 0; for example, two null fields give
        // 31*0+0 = 0, and equal pairs always hash alike.
        result = 31 * result + (password != null ? password.hashCode() : 0);
        return result;
    }
}
