package unnamed;

import javax.inject.Inject;

import stubs.device.IdCardReaderDevice;
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;

/** Turns the record read from a citizen-ID card into the card data the registration screens use. */
public class IdCardReader {

    @Inject
    public IdCardReader() {
    }

    public IdCardInformationCollection read(IdCardReaderDevice.CardRecord card) {
        return new IdCardInformationCollection(card.idNumber, card.name, card.address, card.issuePlace,
                card.birthDate, card.caption, card.validityDate, card.laserCode, card.photoBytes());
    }
}
