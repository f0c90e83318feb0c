/*
 * Five callbacks: onAdd, onRemove and onUpdate each receive a JSONArray, and onClear and onReset
 * receive nothing.
 */
package unnamed;

import org.json.JSONArray;

/**
 * 接收JSONArray数据的回调
 */
public interface JsonArrayCallback {
    void  onAdd(JSONArray jsonArray);

    void  onRemove(JSONArray jsonArray);

    void  onUpdate(JSONArray jsonArray);

    void  onClear();

    void  onReset();
}
