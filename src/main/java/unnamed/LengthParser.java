package unnamed;

/**
 * Parses a value into a bucket and reports an estimated parsed length.
 */
public interface LengthParser {
    int parseInto(ParsedFieldBucket writer, String value, int type);

    int estimateParsedLength();
}
