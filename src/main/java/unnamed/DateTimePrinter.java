package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

/**
 * Printer converts an object into a human-readable form.
 * <p>
 * An instance of this interface can be used to print out an object.
 */
public interface DateTimePrinter {

    /**
     * Returns an estimate of the printed length.
     * 
     * @return the estimate
     */
    int estimatePrintedLength();

    /**
     * Prints the object.
     * 
     * @param appendable  the destination to format to, not null
     * @param instant  the millis to print from
     * @param chrono  the chronology to use
     * @param displayOffset  the display offset for printing
     * @param displayZone  the display time zone for printing
     * @param locale  the locale to use
     * @throws IOException if writing fails
     */
    void printTo(Writer appendable,
                 long instant,
                 Chronology chrono,
                 int displayOffset,
                 DateTimeZone displayZone,
                 Locale locale) throws IOException;

    /**
     * Prints the object.
     * 
     * @param appendable  the destination to format to, not null
     * @param instant  the millis to print from
     * @param chrono  the chronology to use
     * @param displayOffset  the display offset for printing
     * @param displayZone  the display time zone for printing
     * @param locale  the locale to use
     */
    void appendTo(StringBuffer appendable,
                  long instant,
                  Chronology chrono,
                  int displayOffset,
                  DateTimeZone displayZone,
                  Locale locale);

    /**
     * Prints the object.
     * 
     * @param writer  the destination to format to, not null
     * @param partial  the partial to print from
     * @param locale  the locale to use
     * @throws IOException if writing fails
     */
    void printPartialTo(Writer writer, ReadablePartial partial, Locale locale) throws IOException;

    /**
     * Prints the object.
     * 
     * @param buf  the destination to format to, not null
     * @param partial  the partial to print from
     * @param locale  the locale to use
     */
    void appendTo(StringBuffer buf, ReadablePartial partial, Locale locale);

}
