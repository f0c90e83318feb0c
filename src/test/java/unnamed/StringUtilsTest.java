package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void cardFieldsAndNumbersAreWrittenInTheirShownForms() {
        assertEquals("นาย สมชาย ใจดี", StringUtils.normalize("นาย#สมชาย##ใจดี "));
        assertEquals("1 2345 67890 12 3", StringUtils.formatIdCard("1234567890123"));
        assertEquals("JT1-2345678-90", StringUtils.formatLaserCode("JT1234567890"));
        assertEquals("AB12", StringUtils.formatIdCard("AB12"));
    }

    @Test
    public void anAmountTypedWithCommasIsReadAndShownWithTwoDecimals() {
        assertEquals("1250.5", StringUtils.normalizeAmount("1,250.5"));
        assertEquals("1,250.50", StringUtils.formatAmount("1,250.5"));
        assertEquals("12,500", StringUtils.formatNumber("12500"));
    }
}
