/*
 * Types a laser ID into DtacLaserIdEditText one character at a time and checks the mask it
 * applies.
 */
package th.co.fensalia.android.dtacone.widget.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DtacLaserIdEditTextTest {

    @Test
    public void laserIdIsMaskedAsTwoLettersAndDigitGroups() {
        DtacLaserIdEditText field = new DtacLaserIdEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // Each append lets the field reformat after every key: the letters come out uppercase, the
        // stray letter after the first digit is dropped and dashes split the digits 1-7-2.
        for (char c : "ab1x234567890".toCharArray()) {
            field.getText().append(c);
        }
        assertEquals("AB1-2345678-90", field.getText().toString());
    }
}
