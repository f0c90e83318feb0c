/*
 * Lets a DateTimePrinter stand where an InternalPrinter is expected. Both printTo methods choose
 * the printer call by the target's type: a StringBuffer is appended to directly, a Writer is
 * written to, and any other Appendable gets the text through a temporary StringBuffer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

/**
 * 将DateTimePrinter适配为InternalPrinter。
 */


public class PrinterAdapter implements InternalPrinter {
    public final DateTimePrinter delegate;

    /**
     * A null printer gives null, not an adapter around null.
     */
    public static InternalPrinter wrapIfNotNull(DateTimePrinter delegate) {
        return (delegate == null ? null : new PrinterAdapter(delegate));
    }

    public PrinterAdapter(DateTimePrinter delegate) {
        this.delegate = delegate;
    }

    @Override
    public int estimatePrintedLength() {
        return delegate.estimatePrintedLength();
    }

    @Override
    public void printTo(
            Appendable appendable, long milliInstant, Chronology chronology,
            int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
        if (appendable instanceof StringBuffer) {
            delegate.appendTo(
                    (StringBuffer) appendable, milliInstant, chronology,
                    displayOffset, displayZone, locale);
            return;
        }

        if (appendable instanceof Writer) {
            delegate.printTo(
                    (Writer) appendable, milliInstant, chronology,
                    displayOffset, displayZone, locale);
            return;
        }

        // The buffer starts at the printer's estimated length; StringBuffer grows as needed, so a
        // longer result still fits and the estimate only affects the starting size.
        StringBuffer tmp = new StringBuffer(estimatePrintedLength());
        delegate.appendTo(tmp, milliInstant, chronology, displayOffset, displayZone, locale);
        appendable.append(tmp);
    }

    @Override
    public void printTo(
            Appendable appendable, ReadablePartial partial,
            Locale locale) throws IOException {
        if (appendable instanceof StringBuffer) {
            delegate.appendTo((StringBuffer) appendable, partial, locale);
            return;
        }

        if (appendable instanceof Writer) {
            delegate.printPartialTo((Writer) appendable, partial, locale);
            return;
        }

        // Same fallback as the instant method, here for a partial date or time.
        StringBuffer tmp = new StringBuffer(estimatePrintedLength());
        delegate.appendTo(tmp, partial, locale);
        appendable.append(tmp);
    }

}
