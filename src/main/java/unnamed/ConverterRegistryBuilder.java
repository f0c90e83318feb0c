/*
 * Collects one encoder per type and builds a ConverterRegistry that holds copies of both maps plus
 * the default fallback encoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConverterRegistryBuilder implements RegistryBuilder {
    public static final int DEFAULT_VALUE = 0;
    public final ProtoEncoder fallback;
    public final Map typeConverters;
    public final Map typeFallbacks;



    @Override
    public final RegistryBuilder register(Class type, ProtoEncoder field) {
        typeConverters.put(type, field);
        // Registering a type also drops any typeFallbacks entry for it, so the type then sits in
        // only one map.
        typeFallbacks.remove(type);
        return this;
    }

    public static final ProtoEncoder DEFAULT_FALLBACK = FallbackEncoder.INSTANCE;

    public final ConverterRegistry build() {
        // The maps are copied, so later register calls do not change a registry that has already
        // been built.
        return new ConverterRegistry(new HashMap(typeConverters), new HashMap(typeFallbacks), fallback);
    }

    public ConverterRegistryBuilder() {
        this.typeConverters = new HashMap();
        this.typeFallbacks = new HashMap();
        this.fallback = DEFAULT_FALLBACK;
    }
}
