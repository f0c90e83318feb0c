/*
 * Checks PhoneMaskFormatter as a TextWatcher on an EditText that receives one character at a time
 * at the cursor, as a keyboard would. Each test starts from an empty field with the mask
 * 999-999-9999 and compares the resulting text, and in one case the cursor position.
 */
package th.co.fensalia.android.dtacone.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneMaskFormatterTest {
    private EditText field;

    @Before
    public void setUp() {
        field = new EditText(RuntimeEnvironment.getApplication());
        // Each 9 in the mask marks a digit place, and the formatter inserts the dashes.
        field.addTextChangedListener(new PhoneMaskFormatter("999-999-9999", field));
    }

    /**
     * Inserting one character per call at the cursor makes the watcher run after every keystroke
     * rather than once for the whole string.
     */
    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void typedDigitsAreGroupedThreeThreeFour() {
        type("0812345678");
        assertEquals("081-234-5678", field.getText().toString());
        // 12 is the full length of 081-234-5678, so the cursor ends after the last digit.
        assertEquals(12, field.getSelectionStart());
    }

    @Test
    public void countryCodeCollapsesToLeadingZeroAndOtherFirstDigitsAreRefused() {
        // The leading 66 is replaced by a single 0, so 66 followed by 812345678 becomes 0812345678
        // and is masked like a typed local number.
        type("66812345678");
        assertEquals("081-234-5678", field.getText().toString());

        // setText also triggers the watcher and leaves an empty field for the next check.
        field.setText("");
        // A first digit of 5 is dropped entirely.
        type("5");
        assertEquals("", field.getText().toString());
    }

    @Test
    public void lettersAreDroppedFromDigitPlaces() {
        // The letter a is dropped and the following digits keep filling the digit places, so
        // 081234 becomes 081-234.
        type("08a1234");
        assertEquals("081-234", field.getText().toString());
    }
}
