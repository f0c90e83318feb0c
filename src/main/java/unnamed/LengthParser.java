/*
 * Contract for parsing text into a Joda DateTimeParserBucket and for estimating how many
 * characters a parse consumes.
 */
package unnamed;

import org.joda.time.format.DateTimeParserBucket;

public interface LengthParser {
    int parseInto(DateTimeParserBucket writer, String value, int type);

    int estimateParsedLength();
}
