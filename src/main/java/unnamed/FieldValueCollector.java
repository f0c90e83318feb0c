package unnamed;

import com.google.api.client.util.ArrayMap;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.Preconditions;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A helper class to collect values for named entries of a map target or for fields of the target.
 */
public final class FieldValueCollector {

  public final Object target;

  public final Map<String, FieldEntry> fieldsByName = new ArrayMap<>();

  public final Map<Field, FieldEntry> fieldsByField = new ArrayMap<Field, FieldEntry>();

  /**
   * Creates a collector.
   *
   * @param target the object that receives the collected values.
   */
  public FieldValueCollector(Object target) {
    this.target = target;
  }

  /**
   * The first call for a field fixes its content type. Each call adds mdPart to that field's
   * collected values.
   */
  public final void putField(Field field, Class<?> type, Object mdPart) {
    /*
     * Get or create the list for the field
     */
    FieldEntry fieldEntry = fieldsByField.get(field);

    if (fieldEntry == null) {
      fieldEntry = new FieldEntry(type);
      fieldsByField.put(field, fieldEntry);

    }

    // Compared with ==, so later calls must pass the very same Class object.
    Preconditions.checkArgument(type == fieldEntry.type); // each field has its own content type, so they should match.

    /*
     * Add mdPart to the list for field.
     */
    fieldEntry.values.add(mdPart);
  }

  public final void applyToTarget() {
    /*
     * Put all maps fields by names into the target
     */
    for (Map.Entry<String, FieldEntry> nameEntry : fieldsByName.entrySet()) {
      @SuppressWarnings("unchecked")

      Map<String, Object> nameMap = Map.class.cast(target);

      nameMap.put(nameEntry.getKey(), nameEntry.getValue().build());
    }

    /*
     * Populate fields of target
     */
    for (Map.Entry<Field, FieldEntry> fieldEntry : fieldsByField.entrySet()) {
      // Each field receives one value built from all the parts collected for it.
      FieldInfo.setFieldValue(fieldEntry.getKey(), target, fieldEntry.getValue().build());
    }
  }
}
