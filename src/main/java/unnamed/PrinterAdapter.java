package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.DateTimeZone;

/**
 * 将DateTimePrinter适配为InternalPrinter。
 */


public class PrinterAdapter implements InternalPrinter {
    public final DateTimePrinter delegate;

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
            delegate.c(
                    (StringBuffer) appendable, milliInstant, chronology,
                    displayOffset, displayZone, locale);
            return;
        }

        if (appendable instanceof Writer) {
            delegate.a(
                    (Writer) appendable, milliInstant, chronology,
                    displayOffset, displayZone, locale);
            return;
        }

        StringBuffer tmp = new StringBuffer(estimatePrintedLength());
        delegate.c(tmp, milliInstant, chronology, displayOffset, displayZone, locale);
        appendable.append(tmp);
    }

    @Override
    public void printTo(
            Appendable appendable, ReadablePartial partial,
            Locale locale) throws IOException {
        if (appendable instanceof StringBuffer) {
            delegate.b((StringBuffer) appendable, partial, locale);
            return;
        }

        if (appendable instanceof Writer) {
            delegate.d((Writer) appendable, partial, locale);
            return;
        }

        StringBuffer tmp = new StringBuffer(estimatePrintedLength());
        delegate.b(tmp, partial, locale);
        appendable.append(tmp);
    }

}
