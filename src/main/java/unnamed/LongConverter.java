package unnamed;

/**
 * 将Long对象视为毫秒值的转换器。
 */
public class LongConverter extends AbstractConverter implements InstantConverter, PartialConverter, DurationConverter {

    public static final LongConverter a = new LongConverter();

    @Override
    public long d(Object obj, Chronology chronology) {
        return ((Long) obj).longValue();
    }

    @Override
    public long f(Object obj) {
        return ((Long) obj).longValue();
    }

    @Override
    public Class<?> g() {
        return Long.class;
    }

}
