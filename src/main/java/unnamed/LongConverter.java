/*
 * Joda-Time converter that reads a Long as a count of milliseconds for both instants and
 * durations; getSupportedType ties it to Long.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.PartialConverter;

/**
 * 将Long对象视为毫秒值的转换器。
 */
public class LongConverter extends AbstractConverter implements InstantConverter, PartialConverter, DurationConverter {

    public static final LongConverter a = new LongConverter();

    @Override
    public long getInstantMillis(Object obj, Chronology chronology) {
        // The chronology plays no part, so 1500L becomes 1500 ms. A null argument throws on
        // unboxing, and a non-Long throws on the cast.
        return ((Long) obj).longValue();
    }

    @Override
    public long getDurationMillis(Object obj) {
        return ((Long) obj).longValue();
    }

    @Override
    public Class<?> getSupportedType() {
        return Long.class;
    }

}
