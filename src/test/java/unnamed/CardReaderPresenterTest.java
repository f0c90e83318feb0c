/*
 * Builds a CardReaderPresenter on a CardReaderService under Robolectric and checks the two ways a
 * read can end: a card handed to onCardRead with its images saved, or a warning when no card data
 * is found. presenter() wires one EventBus into the handler, the service and the presenter, so
 * events from the reader reach the presenter. The View records the last card, warning and error.
 * Its fields are volatile because the successful read is polled from the test thread and may
 * finish on another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;

/** The smart-card step of a registration: the card in the reader read, its images saved, the card handed to the screen. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BitmapUtil bitmapUtil = new BitmapUtil(app);
    private final View view = new View();

    @SuppressWarnings({"rawtypes", "unchecked"})
    private CardReaderPresenter presenter() {
        // The raw EventBus casts let the single EventBus<Object> be passed where the handler and
        // presenter declare another type.
        EventBus<Object> bus = new EventBus<>();
        CardReaderService service = new CardReaderService((UsbManager) app.getSystemService(Context.USB_SERVICE),
                new CardReaderHandler(Looper.getMainLooper(), (EventBus) bus), bus, new ThreadService2(), app,
                new BluetoothService());
        CardReaderPresenter presenter = new CardReaderPresenter(new IdCardReader(), new ThreadService2(), service,
                (EventBus) bus, bitmapUtil, new IdCardWatermarker(app, bitmapUtil));
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void cardIsReadItsImagesSavedAndTheCardHandedOn() throws Exception {
        CardReaderPresenter presenter = presenter();
        // The name is set before readCard because the card image is saved under it, and getImage
        // looks it up below.
        presenter.setImageName("attorney_id_card.jpg");

        presenter.readCard();
        // Polls for up to 250 × 20 ms = 5 s. Each pass idles the main looper so messages posted
        // through the handler run, and the loop stops early on a card or an error.
        for (int i = 0; i < 250 && view.card == null && view.error == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, view.error);
        assertEquals("1103700123458", view.card.idNumber);
        assertTrue(bitmapUtil.getImage("attorney_id_card.jpg").isFile());
        assertTrue(bitmapUtil.getImage("face.jpg").isFile());
    }

    @Test
    public void withoutAReaderTheScreenIsAskedToConnectOne() {
        // The idcard.reader.data property chooses the file the reader's data comes from. It is
        // pointed at a file that does not exist, then restored in finally, or cleared if it was
        // unset, so later tests read the normal card.
        String data = System.getProperty("idcard.reader.data");
        System.setProperty("idcard.reader.data", "stubs/no-such-card.json");
        try {
            presenter().readCard();
        } finally {
            if (data == null) System.clearProperty("idcard.reader.data");
            else System.setProperty("idcard.reader.data", data);
        }

        // These are checked without polling, so the test expects the warning to be set before
        // readCard returns.
        assertEquals(R.string.mrtr_change_sim_card_reader_unavailable, view.warning);
        assertNull(view.card);
    }

    private static class View implements CardReaderPresenter.CardReaderView {
        volatile IdCardInformationCollection card;
        volatile int warning;
        volatile int error;

        @Override
        public void onCardRead(IdCardInformationCollection cardInformation) {
            card = cardInformation;
        }

        @Override
        public void showWarning(int resId) {
            warning = resId;
        }

        @Override
        public void showErrorDialog(int resId) {
            error = resId;
        }
    }
}
