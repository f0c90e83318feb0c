package unnamed;

import java.util.Date;

/** Accessors of a cached row (CacheModel): key, cached value and the date it was stored. */
public interface CacheEntry {
    String getKey();

    void setCachedValue(String value);

    String getCachedValue();

    void setCachedDate(Date date);

    Date getCachedDate();
}
