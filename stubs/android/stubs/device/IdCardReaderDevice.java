/*
 * Device stand-in for the ID-card (smart-card) reader, plugged in over USB OTG or paired over
 * Bluetooth on a real shop device, which has its own firmware and SDK. There is no reader here:
 * this stand-in counts as plugged in, with a card inserted, while its data file exists
 * (system property "idcard.reader.data", default stubs/id-card.json) and answers a card read
 * with the citizen-ID record in that file. The app's CardReaderService reads cards through it.
 */
package stubs.device;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class IdCardReaderDevice {

    /** The fields of a citizen-ID card as the card holds them ('#'-separated parts). */
    public static final class CardRecord {
        public String idNumber;
        public String name;
        public String address;
        public String caption;
        public String issuePlace;
        public String birthDate;
        public String validityDate;
        public String laserCode;
        /** base64 JPEG in the file */
        public String photo;

        public byte[] photoBytes() {
            return photo == null ? new byte[0] : Base64.decode(photo, Base64.DEFAULT);
        }
    }

    private final File data;

    private IdCardReaderDevice(File data) {
        this.data = data;
    }

    /** The attached reader, or null when none is plugged in (no data file). */
    public static IdCardReaderDevice find() {
        File file = new File(System.getProperty("idcard.reader.data", "stubs/id-card.json"));
        return file.isFile() ? new IdCardReaderDevice(file) : null;
    }

    public boolean isCardPresent() {
        return data.isFile();
    }

    /** Reads the inserted card; fails when the card was taken out. */
    public CardRecord readCard() throws IOException {
        if (!isCardPresent()) {
            throw new IOException("no card in the reader");
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            CardRecord record = new Gson().fromJson(reader, CardRecord.class);
            if (record == null || record.idNumber == null) {
                throw new IOException("the card could not be read");
            }
            return record;
        }
    }
}
