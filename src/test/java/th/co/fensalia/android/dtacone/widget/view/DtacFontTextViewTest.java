/*
 * Checks that a DtacFontTextView's saved instance state carries its text and its enabled flag over
 * to a fresh view.
 */
package th.co.fensalia.android.dtacone.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DtacFontTextViewTest {

    private DtacFontTextView newView() {
        // An empty attribute set from Robolectric builds the view as if inflated with no XML
        // attributes.
        return new DtacFontTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
    }

    @Test
    public void textAndEnabledStateSurviveSaveAndRestore() {
        DtacFontTextView before = newView();
        before.setText("1,250 THB");
        before.setEnabled(false);
        Parcelable state = before.onSaveInstanceState();

        DtacFontTextView after = newView();
        // A second, fresh view receives the state; the Parcelable is all that passes between the
        // two.
        after.onRestoreInstanceState(state);
        assertEquals("1,250 THB", after.getText().toString());
        assertFalse(after.isEnabled());
    }
}
