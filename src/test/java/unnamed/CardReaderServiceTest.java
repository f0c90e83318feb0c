package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;

/** Smart-card mode: the card in the reader (stubs/id-card.json) read into the registration's card data. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderServiceTest {

    @Test
    public void cardInTheReaderIsReadIntoTheCardData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus<Object> bus = new EventBus<>();
        CardReaderService reader = new CardReaderService((UsbManager) app.getSystemService(Context.USB_SERVICE),
                new CardReaderHandler(Looper.getMainLooper(), (EventBus) bus), bus, new ThreadService2(), app,
                new BluetoothService());

        assertTrue(reader.isConnected() && reader.isReady());
        IdCardInformationCollection card = new IdCardReader().read(reader.getCard());

        assertEquals("1103700123458", card.idNumber);
        assertEquals("Mr.", card.nameTitle);
        assertEquals("Somchai", card.firstName);
        assertEquals("Jaidee", card.lastName);
        assertEquals("สมชาย ใจดี", card.fullNameTh);
        assertEquals("Bangkok", card.province);
        assertEquals("10110", card.postcode);
        assertEquals("25630101", card.startDate);
        assertEquals("25720415", card.endDate);
        assertEquals((byte) 0xFF, card.photo[0]);
        assertEquals((byte) 0xD8, card.photo[1]);
    }

    @Test
    public void shortValidityAndZeroDayOrMonthAreFilledIn() {
        IdCardInformationCollection card = new IdCardInformationCollection("1103700123457", "Ms.#Suda#Dee#0",
                "1#2#3#4", "Office", "25300000", "002#สุดา#ดี#A#B#10110#C#D", "25630101", "", new byte[0]);

        assertEquals("25300101", card.birthDate);
        assertEquals("25630101", card.startDate);
        assertEquals("99999999", card.endDate);
    }
}
