package unnamed;

public interface TypedValueCodec extends ValueConverter {

  /**
   * Reports whether this codec handles the value under the given schema.
   */
  boolean supports(Object value, CalendarSystem schema);

  void writeTo(ConversionTarget output, Object object, CalendarSystem schema);
}
