package unnamed;

/** Accessors of a setting row (SettingModel): key and value. */
public interface SettingEntry {
    String getKey();

    void setValue(String value);

    String getValue();
}
