package unnamed;

import java.util.List;

/**
 * A {@link List} of {@link String}s.
 */
public interface StringList extends List<String> {}
