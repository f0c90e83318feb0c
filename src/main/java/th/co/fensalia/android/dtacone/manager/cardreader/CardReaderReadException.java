/*
 * A checked exception for card reader read failures. It can carry a message, a cause, both, or
 * neither, through its four constructors.
 */
package th.co.fensalia.android.dtacone.manager.cardreader;

public class CardReaderReadException extends Exception {
    public CardReaderReadException() {
    }

    public CardReaderReadException(String s) {
        super(s);
    }

    public CardReaderReadException(Throwable throwable) {
        super(throwable);
    }

    public CardReaderReadException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
