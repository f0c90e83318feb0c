/*
 * Holds one string setting as a key and a value in a RealmModel that implements SettingEntry; only
 * the value has a setter here, so the key is set on the public field directly.
 */
package th.co.fensalia.android.dtacone.model.database;

import unnamed.RealmModel;
import unnamed.SettingEntry;
import unnamed.RealmObjectProxy;

public class SettingModel extends RealmModel implements SettingEntry {

    public String key;
    public String value;

    public SettingModel() {
        // Lets a proxy subclass set itself up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).initialize();
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
