package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

/**
 * Prints an instant or a partial to any Appendable (joda-time's InternalPrinter, package-private
 * in org.joda.time.format); PrinterAdapter lets a DateTimePrinter serve as one.
 */
public interface InternalPrinter {
    int estimatePrintedLength();

    void printTo(Appendable appendable, long instant, Chronology chrono,
            int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(Appendable appendable, ReadablePartial partial, Locale locale) throws IOException;
}
