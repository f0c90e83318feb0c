/*
 * Checks that PhoneNumberFormat turns every written form of one number into the same local,
 * international and dashed display forms, plus its edge cases.
 */
package th.co.fensalia.android.dtacone.util.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhoneNumberFormatTest {

    @Test
    public void everyWrittenFormBecomesTheLocalTheServerAndTheDisplayForm() {
        for (String typed : new String[]{"0812345678", "081-234-5678", "66812345678", "+66 81 234 5678"}) {
            assertEquals(typed, "0812345678", PhoneNumberFormat.normalize(typed));
            assertEquals(typed, "66812345678", PhoneNumberFormat.toInternational(typed));
            assertEquals(typed, "081-234-5678", PhoneNumberFormat.format(typed));
        }
        // A nine-digit number shows a 2-3-4 dash grouping instead of 3-3-4.
        assertEquals("02-123-4567", PhoneNumberFormat.format("021234567"));
    }

    @Test
    public void aShortNumberStartingWithTheCallingCodeIsNotCutDown() {
        // Once the dash goes, "66-12" keeps its leading 66 because it is too short to be cut, and
        // null yields an empty string rather than failing.
        assertEquals("6612", PhoneNumberFormat.normalize("66-12"));
        assertEquals("", PhoneNumberFormat.removeAllSpecialCharacter(null));
    }
}
