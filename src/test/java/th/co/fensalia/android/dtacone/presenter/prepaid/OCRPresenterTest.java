/*
 * Checks how OCRPresenter turns recognised ID-card text into a card number and a birth date. Each
 * test builds a fresh presenter through presenter(), attaches a Form that records what the
 * presenter reports, and feeds it raw multi-line text. Card numbers come back through the view
 * callbacks, while the birth date is read from extractBirthDate's return value.
 */
package th.co.fensalia.android.dtacone.presenter.prepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BitmapUtil;
import unnamed.ThreadService;

/** The ID-card reading rules of the prepaid OCR step: the card number's check digit and the birth date line. */
@RunWith(RobolectricTestRunner.class)
public class OCRPresenterTest {
    /**
     * Records the card numbers shown and counts errors; the birth-date and dismiss callbacks are
     * ignored because no test checks them.
     */
    static class Form implements OCRPresenter.View {
        final List<String> cardIds = new ArrayList<>();
        int errors;
        @Override public void showError() { errors++; }
        @Override public void showCardId(String cardId) { cardIds.add(cardId); }
        @Override public void showBirthDate(String birthDate) { }
        @Override public void onDismiss() { }
        @Override public void onAction() { }
    }

    /**
     * The view must be attached before any extract call, since card results are reported only
     * through it.
     */
    private static OCRPresenter presenter(Form form) {
        OCRPresenter p = new OCRPresenter(new BitmapUtil(RuntimeEnvironment.getApplication()), new ThreadService());
        p.attachView(form);
        return p;
    }

    @Test
    public void aGroupedCardNumberIsTakenOnlyWithItsCheckDigit() {
        Form form = new Form();
        // The spaced digit groups sit between unrelated lines, and only the joined 13 digits are
        // expected back.
        presenter(form).extractCardId("Identification Number\n1 1017 00123 45 6\nName Mr. Somchai");
        assertEquals(List.of("1101700123456"), form.cardIds);
        assertEquals(0, form.errors);

        Form wrong = new Form();
        // These are the same digits as above with the last one changed from 6 to 7, so the empty
        // list and the error show that the final digit is checked against the others, not only the
        // grouping.
        presenter(wrong).extractCardId("1 1017 00123 45 7");
        assertTrue(wrong.cardIds.isEmpty());
        assertTrue(wrong.errors > 0);
    }

    @Test
    public void aScanWithNoCardNumberAfterAGoodOneShowsAnError() {
        Form form = new Form();
        OCRPresenter p = presenter(form);
        p.extractCardId("1 1017 00123 45 6");
        // The second scan holds no number, so the list keeps only the first result and exactly one
        // error is counted.
        p.extractCardId("Name Mr. Somchai");
        assertEquals(List.of("1101700123456"), form.cardIds);
        assertEquals(1, form.errors);
    }

    @Test
    public void theBirthDateLineGivesTheCardDateAndAnUnreadableOneTheFallback() {
        OCRPresenter p = presenter(new Form());
        // The printed year 1990 comes back as 2533, which is 543 more, followed by month 01 and
        // day 05 as two digits each.
        assertEquals("25330105", p.extractBirthDate("Name Mr. Somchai\nDate of Birth 5 Jan. 1990\nReligion"));
        // Text without a birth-date line gives this fixed value rather than null or an error.
        assertEquals("24430101", presenter(new Form()).extractBirthDate("no date on this card"));
    }
}
