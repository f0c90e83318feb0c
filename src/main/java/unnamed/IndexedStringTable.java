package unnamed;

// Provides methods for dealing with an indexed string table.

public interface IndexedStringTable {
    // get the index number for the given string.
    int indexOf(String s);

    // return true if the given string has an index number
    boolean hasEntry(String s);

    // return the given entry in the string table.
    String getString(int i);
}
