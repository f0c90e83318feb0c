package th.co.fensalia.android.dtacone.util.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void aCardDateInTheBuddhistEraIsShownAndSentInItsForms() {
        assertEquals("15/01/2530", DateUtil.toDisplayDate("25300115"));
        assertEquals("1987-01-15", DateUtil.toServiceDate("25300115"));
        assertEquals("15 Jan 1987", DateUtil.formatEnglishDate("25300115"));
        assertEquals("15 ม.ค. 2530", DateUtil.formatThaiDate("25300115"));
    }

    @Test
    public void aValueThatIsNotACardDateIsLeftAsItIs() {
        assertEquals("15/01/2530", DateUtil.toDisplayDate("15/01/2530"));
        assertEquals("25301315", DateUtil.toServiceDate("25301315"));
        assertEquals("", DateUtil.toDisplayDate(null));
    }

    @Test
    public void februaryHasItsLeapDayOnlyInALeapYear() {
        assertEquals(29, DateUtil.getdDaysofMonth("Feb", true));
        assertEquals(28, DateUtil.getdDaysofMonth("feb", false));
        assertEquals(0, DateUtil.getdDaysofMonth("Febr", false));
    }
}
