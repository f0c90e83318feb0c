/*
 * Keeps the source JSONObject and reads id, livemode, location and created from it through
 * JsonFields in the constructor. Any JSONException from those reads reaches the caller.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以JSONObject为数据来源的可序列化模型
 */
public abstract class JsonBackedModel implements Parcelable {

  public final JSONObject json;

  public final String objectId;

  public boolean livemode;

  public final String location;

  public final DateTime created;

  public JsonBackedModel(JSONObject json) throws JSONException {
    this.json = json;
    this.objectId = JsonFields.getString(json, "id");
    this.livemode = JsonFields.getBoolean(json, "livemode");
    this.location = JsonFields.getString(json, "location");
    this.created = JsonFields.getDateTime(json, "created");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the JSON text is written; every other field was read from it, so it carries all that
    // they were built from.
    dest.writeString(json.toString());
  }
}
