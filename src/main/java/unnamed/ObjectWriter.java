package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public final class ObjectWriter {

    public final TypeDescriptor typeDescriptor;

    public final StringBuilder output;

    public final FieldValueCollector collector;

    public final List<Type> types;

    public ObjectWriter(WritableObject source, StringBuilder stringBuilder) {
        Class cls = source.getClass();
        // Holds only the runtime class of source. Arrays.asList gives a fixed-size list, so add
        // and remove throw.
        this.types = Arrays.asList(new Type[]{cls});
        this.typeDescriptor = TypeDescriptor.of(cls, true);
        this.output = stringBuilder;
        this.collector = new FieldValueCollector(source);
    }
}
