/*
 * Checks AddressFormatter's static helpers in two ways. First, the list forms strip surrounding
 * spaces and a leading level word or abbreviation. Second, the display forms put the right level
 * word back: Bangkok, named in Thai or English, gets its own words for district and sub-district,
 * and every other province gets the other pair.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The mailing-address parts: the plain name a form sends, the full name a summary shows. */
public class AddressFormatterTest {

    @Test
    public void levelWordsAreDroppedForTheAddressLists() {
        assertEquals("เชียงใหม่", AddressFormatter.formatProvince(" จังหวัดเชียงใหม่ "));
        assertEquals("เมืองเชียงใหม่", AddressFormatter.normalizeDistrict("อ.เมืองเชียงใหม่"));
        assertEquals("สีลม", AddressFormatter.toSubDistrict("แขวงสีลม"));
        // A value that is only a level word comes back unchanged rather than empty.
        assertEquals("เขต", AddressFormatter.normalize("เขต"));
    }

    @Test
    public void bangkokHasKhetAndKhwaengElsewhereAmphoeAndTambon() {
        assertEquals("เขตบางรัก", AddressFormatter.formatDistrict("บางรัก", "กรุงเทพมหานคร"));
        assertEquals("แขวงสีลม", AddressFormatter.formatSubdistrict("ตำบลสีลม", "Bangkok"));
        // An existing Bangkok prefix is replaced when the province is elsewhere, and a province
        // given with its own prefix still counts as non-Bangkok.
        assertEquals("อำเภอเมืองเชียงใหม่", AddressFormatter.formatDistrict("เขตเมืองเชียงใหม่", "จังหวัดเชียงใหม่"));
        assertEquals("ตำบลช้างเผือก", AddressFormatter.formatSubdistrict("ช้างเผือก", "เชียงใหม่"));
    }
}
