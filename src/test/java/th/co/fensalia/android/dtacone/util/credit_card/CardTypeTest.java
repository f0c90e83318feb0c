/*
 * Checks CardType.Companion.fromNumber on one number for each named scheme and on three inputs
 * that have to map to UNKNOWN.
 */
package th.co.fensalia.android.dtacone.util.credit_card;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardTypeTest {

    @Test
    public void detectsEachSchemeByItsPrefixAndRejectsTheRest() {
        assertEquals(CardType.VISA, CardType.Companion.fromNumber("4111111111111111"));
        assertEquals(CardType.MASTER_CARD, CardType.Companion.fromNumber("5500000000000004"));
        assertEquals(CardType.AMERICA_EXPRESS, CardType.Companion.fromNumber("340000000000009"));
        assertEquals(CardType.JCB, CardType.Companion.fromNumber("3530111333300000"));
        // A full 16-digit number with another prefix, a spaced short number that starts like the
        // first case, and a bare four-digit string all fall to UNKNOWN, so a leading digit alone
        // is not enough.
        assertEquals(CardType.UNKNOWN, CardType.Companion.fromNumber("6011000000000004"));
        assertEquals(CardType.UNKNOWN, CardType.Companion.fromNumber("4111 1111"));
        assertEquals(CardType.UNKNOWN, CardType.Companion.fromNumber("2131"));
    }
}
