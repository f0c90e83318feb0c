/*
 * Stores a cached string value under a string key together with a Date, as a RealmModel that also
 * fulfils the CacheEntry interface. Each public setter forwards to a second method that writes the
 * same field, so setValue and setCachedValue, or setDate and setCachedDate, are interchangeable.
 */
package th.co.fensalia.android.dtacone.model.database;

import java.util.Date;

import unnamed.RealmModel;
import unnamed.CacheEntry;
import unnamed.RealmObjectProxy;

public class CacheModel extends RealmModel implements CacheEntry {

    public String key;
    public String value;
    public Date date;

    public CacheModel() {
        // Lets a proxy subclass set itself up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).initialize();
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Goes through setKeyText; both write the key field.
     */
    public void setKey(String key) {
        setKeyText(key);
    }

    public void setValue(String value) {
        setCachedValue(value);
    }

    public String getValue() {
        return getCachedValue();
    }

    public void setKeyText(String key) {
        this.key = key;
    }

    public void setDate(Date date) {
        setCachedDate(date);
    }

    @Override
    public void setCachedValue(String value) {
        this.value = value;
    }

    @Override
    public String getCachedValue() {
        return value;
    }

    @Override
    public void setCachedDate(Date date) {
        this.date = date;
    }

    @Override
    public Date getCachedDate() {
        return date;
    }
}
