/*
 * Joda-Time Converter that can test support for a value with a chronology and can write an object
 * into a writable interval.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.ReadWritableInterval;
import org.joda.time.convert.Converter;

public interface TypedValueCodec extends Converter {

  boolean supports(Object value, Chronology schema);

  void writeTo(ReadWritableInterval output, Object object, Chronology schema);
}
