package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The payment screens show amounts in baht with separators; whole baht passed as Int keep no decimals. */
public class AmountFormatterTest {
    @Test
    public void formatsBahtAmounts() {
        assertEquals("1,250.50", AmountFormatter.formatAmount("1,250.5"));
        assertEquals("1,250", AmountFormatter.format(1250));
        assertEquals("99.90", AmountFormatter.format(99.9));
        assertEquals("n/a", AmountFormatter.format("n/a"));
    }
}
