package unnamed;

import com.google.api.client.util.Types;

import java.util.ArrayList;

/**
 * The values collected for one field or key, all of one content type; build() makes them an array
 * of that type.
 */
public final class FieldEntry {
    public final Class<?> type;
    public final ArrayList<Object> values = new ArrayList<>();

    public FieldEntry(Class<?> type) {
        this.type = type;
    }

    public Object build() {
        return Types.toArray(values, type);
    }
}
