package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection;

/** Birth dates as the registration forms show them and as the MNP / postpaid submits send them. */
public class BirthDayFormatterTest {

    private final BirthDayFormatter formatter = BirthDayFormatter.INSTANCE;

    @Test
    public void pickedDateIsShownWithTheMonthCountedFromOneAndSentAsServiceDate() {
        // The date picker gives March as month 2.
        String shown = formatter.format(new BirthDayCollection(5, 2, 1990));
        assertEquals("05/03/1990", shown);
        assertEquals("1990-03-05", formatter.toApiDate(shown));
        assertEquals("05 03 1990", formatter.format(shown));
        assertEquals("", formatter.toApiDate("  "));
    }

    @Test
    public void idCardDateIsShownInTheBuddhistEraAndSentInTheCommonEra() {
        assertEquals("15/01/2530", formatter.formatIdCardDate("25300115", false, true));
        assertEquals("1987-01-15", formatter.formatIdCardDate("25300115", true, false));
        // Not a card date: left as it is.
        assertEquals("-", formatter.formatIdCardDate("-", true, false));
    }
}
