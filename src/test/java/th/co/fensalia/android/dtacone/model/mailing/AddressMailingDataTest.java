/*
 * Builds an AddressMailingData with a trailing *, . or , on province, district and sub-district.
 * It checks that each of these comes back without the character, while the address number keeps
 * its slash and spaces.
 */
package th.co.fensalia.android.dtacone.model.mailing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The mailing address form: special characters are cut from province, district and sub-district only. */
public class AddressMailingDataTest {

    @Test
    public void specialCharactersAreCutFromTheAreaNamesOnly() {
        AddressMailingData data = new AddressMailingData("Somchai", "Jaidee", "25300415", "99/1 Moo 5",
                "กรุงเทพมหานคร*", "Bang Rak.", "Si Phraya,", "10500", null, "0812345678", "TH", "HOME", "EMAIL",
                true);

        assertEquals("กรุงเทพมหานคร", data.getProvince());
        assertEquals("Bang Rak", data.getDistrict());
        assertEquals("Si Phraya", data.getSubDistrict());
        // The address number is not cleaned, so its slash stays.
        assertEquals("99/1 Moo 5", data.getAddressNo());
    }
}
