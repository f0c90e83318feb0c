/*
 * Drives the address dialog inside a DeviceSaleActivity opened from the owner's HomeActivity, with
 * views rendered in Robolectric's native graphics mode. Each test shows MrtrAddressDialogFragment
 * and picks the province, district and sub-district on pages 0, 1 and 2 through pick. It then
 * polls Journey.waitFor until the dialog's callback has delivered. The first test checks the four
 * items delivered; the second checks that the ProgressDialog shown for the postcode lookup has
 * been dismissed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.address.AddressItemData;
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * The registration address dialog in the device-sale flow: province, district and sub-district
 * listed from the app's address database, the postcode from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressDialogTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The port is fixed at 8089, and tearDown stops the server after each test so the next
        // test can bind the same port again.
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picksAnAddressFromTheAddressDatabase() {
        HomeActivity home = Journey.owner();
        home.startActivity(new Intent(home, DeviceSaleActivity.class));
        // Journey.next returns the activity started from home, so the dialog is shown on the
        // device-sale screen's fragment manager.
        DeviceSaleActivity sale = Journey.next(home, DeviceSaleActivity.class);
        List<AddressItemData> chosen = new ArrayList<>();
        MrtrAddressDialogFragment dialog = MrtrAddressDialogFragment.Companion.newInstance(0, null, null, null, false);
        dialog.setCallback((province, district, subDistrict, postcode) -> {
            // Keeps only the first delivery, so chosen always holds exactly the four items of one
            // pick even if the callback fires again.
            if (!chosen.isEmpty()) return;
            chosen.add(province);
            chosen.add(district);
            chosen.add(subDistrict);
            chosen.add(postcode);
        });
        dialog.show(sale.getSupportFragmentManager(), "address");
        pick(dialog, 0, "Bangkok");
        pick(dialog, 1, "Bang Rak");
        pick(dialog, 2, "Suriyawong");
        // waitFor keeps polling while the lambda returns null and ends once it returns a value,
        // here the filled list.
        Journey.waitFor(() -> chosen.isEmpty() ? null : chosen);
        // Ids grow from province 10 to district 1003 to sub-district 100301, and the postcode
        // arrives as id 1 with value 10500.
        assertEquals("[AddressItemData(id=10, value=Bangkok), AddressItemData(id=1003, value=Bang Rak), "
                + "AddressItemData(id=100301, value=Suriyawong), AddressItemData(id=1, value=10500)]", chosen.toString());
    }

    @Test
    public void theLoadingShownForThePostcodeLookupIsTakenDownWhenThePostcodeArrives() {
        HomeActivity home = Journey.owner();
        home.startActivity(new Intent(home, DeviceSaleActivity.class));
        DeviceSaleActivity sale = Journey.next(home, DeviceSaleActivity.class);
        List<AddressItemData> postcodes = new ArrayList<>();
        MrtrAddressDialogFragment dialog = MrtrAddressDialogFragment.Companion.newInstance(0, null, null, null, false);
        // Every delivery is kept here, since this test only needs at least one postcode to have
        // arrived.
        dialog.setCallback((province, district, subDistrict, postcode) -> postcodes.add(postcode));
        dialog.show(sale.getSupportFragmentManager(), "address");
        pick(dialog, 0, "Bangkok");
        pick(dialog, 1, "Bang Rak");
        pick(dialog, 2, "Suriyawong");
        Journey.waitFor(() -> postcodes.isEmpty() ? null : postcodes);
        // getLatestDialog returns the most recently created dialog, so this checks that the
        // loading dialog was the last one shown and that it is no longer visible.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse("loading still shown", loading.isShowing());
    }

    /** Waits for the picker of PAGE to list NAME and taps it. */
    private static void pick(MrtrAddressDialogFragment dialog, int page, String name) {
        // The picker for a later page exists only after the previous pick, so the child fragments
        // are polled until one reports the wanted page id.
        AddressPickerFragment2 picker = (AddressPickerFragment2) Journey.waitFor(() -> {
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof AddressPickerFragment2 && ((AddressPickerFragment2) f).getPageId() == page) return f;
            }
            return null;
        });
        // A second wait, because the picker can exist before its list is filled from the address
        // database.
        int position = Journey.waitFor(() -> {
            // Each poll runs 16 ms of main-looper work so that posted list updates can land.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            ListView list = picker.getListView();
            for (int i = 0; i < list.getCount(); i++) {
                // Matches an item's value exactly, such as Bang Rak, and returns its index; with
                // no match the loop keeps polling.
                if (name.equals(((AddressItemData) list.getItemAtPosition(i)).getValue())) return i;
            }
            return null;
        });
        ListView list = picker.getListView();
        // The click goes through the adapter's own view, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
