/*
 * Checks that a PhoneNumberFormatter2 attached as a text watcher rewrites whatever text is set on
 * an EditText, which needs a real Context from a Robolectric activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatter2Test {

    @Test
    public void aTypedNumberIsGroupedAndALeadingCallingCodeBecomesZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        field.addTextChangedListener(new PhoneNumberFormatter2(field));

        field.setText("0812345678");
        assertEquals("081-234-5678", field.getText().toString());

        // The leading 66 is replaced by 0, so "66812345678" ends up as the same grouped
        // "081-234-5678".
        field.setText("66812345678");
        assertEquals("081-234-5678", field.getText().toString());

        // The letter is dropped, and a dash already follows the third digit even with nothing
        // after it.
        field.setText("08a1");
        assertEquals("081-", field.getText().toString());
    }
}
