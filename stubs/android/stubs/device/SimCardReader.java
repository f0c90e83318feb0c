/*
 * Device stand-in for the USB SIM card reader/writer a shop device reads a new SIM with and writes
 * its IMSI to (under the SIM's ADM key): the change of SIM (SimReaderPresenter) and the port-in
 * screens (SimCardReaderPresenter). There is no reader here: the SIM in the reader is the system
 * property "sim.reader.data" ("serial" or "serial:imsi"); none means no card in the reader. Writing an
 * IMSI with the SIM's ADM key stores it on the card, so a later read gives it back; a stand-in SIM's
 * key is the upper-case hex of its serial's hash code (what the backend stand-in hands out for it),
 * any other key is refused.
 */
package stubs.device;

import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection;

public class SimCardReader {

    /** The reader failed to talk to the card. */
    public static class ReadException extends Exception {
        public ReadException(String message) {
            super(message);
        }
    }

    private static String writtenSerial;
    private static String writtenImsi;

    /** The SIM in the reader, or null when there is none. */
    public SimCardInformationCollection read() {
        String data = System.getProperty("sim.reader.data");
        if (data == null || data.trim().isEmpty()) return null;
        String[] parts = data.trim().split(":", 2);
        String serial = parts[0];
        String imsi = serial.equals(writtenSerial) ? writtenImsi : (parts.length > 1 ? parts[1] : null);
        return new SimCardInformationCollection(serial, imsi);
    }

    /** A stand-in SIM's ADM key: the upper-case hex of its serial's hash code. */
    public static String admKey(String serial) {
        return Integer.toHexString(serial.hashCode()).toUpperCase();
    }

    /** Writes the IMSI to the SIM in the reader; the key must be the one made for that SIM. */
    public String writeImsi(String admKey, String imsi) throws ReadException {
        SimCardInformationCollection sim = read();
        if (sim == null) throw new ReadException("No SIM in the reader");
        if (imsi == null || imsi.isEmpty()) throw new ReadException("No IMSI to write");
        if (!admKey(sim.getSimcardNumber()).equals(admKey)) {
            throw new ReadException("The ADM key does not open this SIM");
        }
        writtenSerial = sim.getSimcardNumber();
        writtenImsi = imsi;
        return imsi;
    }
}
