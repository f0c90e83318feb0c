package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Base of the data-binding mappers (the app's DataBinderMapperImpl and those of its libraries): a
 * mapper hands the lookups it does not map itself on to the mappers it collects.
 */
public abstract class DataBinderMapper {

    /** The mappers this one hands on to; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
