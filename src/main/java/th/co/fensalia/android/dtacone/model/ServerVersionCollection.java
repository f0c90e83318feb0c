/*
 * Gson target for a server reply that carries a version string and a URL, each returned by a
 * getter.
 */
package th.co.fensalia.android.dtacone.model;

import com.google.gson.annotations.SerializedName;

public class ServerVersionCollection {

    @SerializedName("version")
    public String version;

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
