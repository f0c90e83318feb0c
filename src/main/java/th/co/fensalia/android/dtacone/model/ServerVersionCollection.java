package th.co.fensalia.android.dtacone.model;

import unnamed.nb5;

/**
 * Not parcelable. Both getters return null unless the fields were filled through the nb5 mapping
 * or direct assignment.
 */
public class ServerVersionCollection {

    @nb5("version")
    public String version;

    @nb5("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
