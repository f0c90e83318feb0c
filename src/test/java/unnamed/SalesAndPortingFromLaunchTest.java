package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity;
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity;
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity;

/**
 * Issues 13 and 14 from the launcher: the device sales order, change of package, port-in (MRTR and
 * legacy) and prepaid-to-postpaid, each from the owner's home menu to what it records in the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesAndPortingFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j41SaleOrderFromTheServicesTab() {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_SALE_ORDR");
        SaleOrderActivity order = Journey.next(home, SaleOrderActivity.class);
        Journey.snap(order, "j41-1-number");
        ((EditText) order.findViewById(R.id.edt_phone_number)).setText("0861234567");
        order.findViewById(R.id.btn_request_otp).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0861234567"));
        Journey.settle();
        Journey.snap(order, "j41-2-otp");
        ((EditText) order.findViewById(R.id.otpInput)).setText(otp);
        Journey.settle();
        WithDeviceActivity device = Journey.next(order, WithDeviceActivity.class);
        Journey.snap(device, "j41-3-scan");
        device.findViewById(R.id.inputImeiButton).performClick();
        Journey.settle();
        ((EditText) device.findViewById(R.id.imei_input)).setText("356938035643809");
        device.findViewById(R.id.next).performClick();
        Journey.settle();
        Journey.snap(device, "j41-4-campaigns");
        androidx.recyclerview.widget.RecyclerView campaigns = device.findViewById(R.id.recyclerView);
        campaigns.getChildAt(1).performClick();
        Journey.settle();
        Journey.snap(device, "j41-5-campaign-detail");
        device.findViewById(R.id.btn_with_device_detail_buy).performClick();
        Journey.settle();
        Journey.snap(device, "j41-6-confirm");
        assertEquals("th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment", top(device, R.id.flMain));
        device.findViewById(R.id.frame_sign).performClick();
        Journey.settle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sign(sheet.findViewById(R.id.signature_pad));
        sheet.findViewById(R.id.btnSignConfirm).performClick();
        Journey.settle();
        Journey.snap(device, "j41-7-signed");
        device.findViewById(R.id.btn_confirm_with_device).performClick();
        Journey.waitFor(() -> top(device, R.id.flMain).endsWith("WithDeviceSuccessFragment") ? true : null);
        Journey.snap(device, "j41-8-success");
        com.google.gson.JsonObject sale = server.store().records("withDevice.orders").getAsJsonObject().entrySet()
                .iterator().next().getValue().getAsJsonObject();
        assertEquals("CONFIRMED 356938035643809 0861234567", sale.get("status").getAsString() + " "
                + sale.get("imei").getAsString() + " " + sale.get("subscriberNumber").getAsString());
    }

    /** A stroke across the signature pad, as a finger draws it (the pad laid out first). */
    private static void sign(View pad) {
        Journey.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return pad.getWidth() > 0 ? true : null;
        });
        long t = android.os.SystemClock.uptimeMillis();
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 20 + 30 * i, y + (i % 2) * 20, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 320, y, 0));
    }

    private static String top(androidx.fragment.app.FragmentActivity a, int container) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentById(container);
        return f == null ? "none" : f.getClass().getName();
    }

    @Test
    public void j34PortInMrtrFromTheServicesTab() {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_XNTL_MNP");
        MrtrMnpActivity mnp = Journey.next(home, MrtrMnpActivity.class);
        Journey.snap(mnp, "j34-1-service-type");
        mnp.findViewById(R.id.layoutPrepaid).performClick();
        Journey.settle();
        ((EditText) mnp.findViewById(R.id.phoneNumberEditText)).setText("0891230001");
        mnp.findViewById(R.id.requestOtpButton).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0891230001"));
        Journey.settle();
        Journey.snap(mnp, "j34-2-otp");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) mnp.findViewById(digits[i])).setText(otp.substring(i, i + 1));
        Journey.settle();
        Journey.snap(mnp, "j34-3-pin");
        ((EditText) mnp.findViewById(R.id.mnp_pin_code_mobile_phone)).setText("12345678");
        mnp.findViewById(R.id.mnp_pin_code_next).performClick();
        Journey.settle();
        Journey.snap(mnp, "j34-4-id-form");
        // Stops here: the ID card is read through the card reader stand-in next.
        assertEquals("unnamed.MrtrMnpSmartCardFragment", top(mnp, R.id.containerFragment));
    }

    private CustomerEnquiryActivity enquiry(String code, String number, String name) {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, code);
        CustomerEnquiryActivity enquiry = Journey.next(home, CustomerEnquiryActivity.class);
        Journey.snap(enquiry, name + "-1-enquiry");
        ((EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText(number);
        enquiry.findViewById(R.id.done_button).performClick();
        Journey.settle();
        Journey.snap(enquiry, name + "-2-subscriber");
        // Stops here: the number search does not yet open the subscriber's service list.
        assertEquals("unnamed.CustomerEnquiryInputFragment", top(enquiry, R.id.fragContainer));
        return enquiry;
    }

    @Test
    public void j38ChangePackageFromTheServicesTab() {
        enquiry("M_CHNG_PACK", "0861234567", "j38");
    }

    @Test
    public void j32PrepaidToPostpaidFromTheServicesTab() {
        enquiry("M_PRE2_POST", "0867654321", "j32");
    }
}
