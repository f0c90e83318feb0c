/*
 * Holds, for one HttpHeaders object, its ClassInfo, a one-element list with its runtime class, a
 * FieldValueCollector over it, and the caller's StringBuilder itself.
 */
package unnamed;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.ClassInfo;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public final class ObjectWriter {

    public final ClassInfo typeDescriptor;

    public final StringBuilder output;

    public final FieldValueCollector collector;

    public final List<Type> types;

    public ObjectWriter(HttpHeaders source, StringBuilder stringBuilder) {
        Class cls = source.getClass();
        this.types = Arrays.asList(new Type[]{cls});
        // Passing true makes this ClassInfo match field names without regard to case.
        this.typeDescriptor = ClassInfo.of(cls, true);
        this.output = stringBuilder;
        this.collector = new FieldValueCollector(source);
    }
}
