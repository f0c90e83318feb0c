/*
 * Walks the legacy port-in flow through five presenters against one backend and one session:
 * package sets, a barcode scan made before the OTP, the OTP itself, the customer ID form, a typed
 * SIM with the wrong prefix, the scan repeated after the OTP, and the port-in submission. One
 * list, seen, is shared by the scan, OTP and form views, so its assertions check the combined
 * order across presenters. The OTP must be answered before the second scan; the port-in must be
 * submitted before the final OTP request, which is expected to be refused.
 */
package th.co.fensalia.android.dtacone.presenter.mnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection;
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection;
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection;
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection;
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection;
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection;
import th.co.fensalia.android.dtacone.model.mnp.portin.PortInRequest;
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection;
import th.co.fensalia.android.dtacone.model.status.StatusResponse;
import unnamed.DatabaseFiles;
import unnamed.ErrorService2;
import unnamed.HeaderInterceptor;
import unnamed.MultiPartService;
import unnamed.RetailerApi;
import unnamed.ServerErrorCallAdapterFactory;
import unnamed.TemporaryCache;
import unnamed.ThreadService2;

/**
 * J33 (port-in, legacy flow) after the OTP: the package sets, the customer's ID form, the scanned SIM (refused until the
 * number's OTP is answered) and the port-in request, which the backend then holds open for the
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpLegacyPortInTest {
    /**
     * The number being ported; every request in this test uses it.
     */
    private static final String NUMBER = "0891230001";
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void packageSimAndRequestGoThroughOnlyAfterTheOtp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // Opens an ACTIVE session for the store's user and puts its token in the cache that
        // HeaderInterceptor reads.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        // Unlike the OTP-only test, the RxJava1 factory here is first passed through
        // ServerErrorCallAdapterFactory.wrap, and it is still added last.
        RetailerApi api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(cache)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.wrap(RxJavaCallAdapterFactory.create()))
                .build().create(RetailerApi.class);
        // Trampolines make every presenter call finish before the next assertion runs.
        ThreadService2 now = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        ErrorService2 errorService = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        // Shared by three of the views below, so each assertion on it includes every earlier
        // event.
        List<String> seen = new ArrayList<>();

        MnpPackageSetPresenter packages = new MnpPackageSetPresenter(api, now, errorService);
        List<PackageSetCollection> shown = new ArrayList<>();
        packages.attachView(new MnpPackageSetPresenter.View2() {
            @Override public void showPackageSets(PackageSetCollection p, String registerType) { shown.add(p); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // The first package set's first package code, MNP299, is the code sent later in the
        // port-in request.
        packages.loadPackageSets("", "PREPAID", "EXTERNAL");
        assertEquals("MNP299", shown.get(0).packages.get(0).packageSetCode);

        MnpScanBarcodePresenter scan = new MnpScanBarcodePresenter(api, errorService, now);
        List<SimCardADMCollection> sims = new ArrayList<>();
        scan.attachView(new MnpScanBarcodePresenter.View() {
            @Override public void showSimCardInfo(SimCardADMCollection info) { sims.add(info); }
            @Override public void resetScan() { seen.add("reset"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        String sim = "8966001234567890123";
        // Made before any OTP for the number: the view only gets resetScan, and sims stays empty.
        scan.verifyScanBarcode(new SimCardVerifyCollection(NUMBER, sim, "EXTERNAL"));
        assertEquals(List.of("reset"), seen);

        MnpVerifyOTPPresenter otp = new MnpVerifyOTPPresenter(api, now, errorService);
        otp.attachView(new MnpVerifyOTPPresenter.View2() {
            @Override public void showRequestSuccess() { seen.add("sent"); }
            @Override public void showVerifySuccess() { seen.add("verified"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        otp.requestOtp(NUMBER);
        // Answers with the code the backend issued; this is what lets the second scan below
        // succeed.
        otp.verifyOtp(new OtpMnpVerifyCollection(NUMBER, server.lastOtp(NUMBER), "PREPAID"));

        // the customer's ID: a wrong check digit and a blacklisted customer are answered on the form
        MnpFormPresenter form = new MnpFormPresenter(api, errorService, now);
        form.attachView(new MnpFormPresenter.View() {
            @Override public void showAllowCollection(MnpAllowCollection allow) { seen.add(String.join("+", allow.allowList)); }
            @Override public void showServerError(ServerErrorException e) { seen.add(e.error().getCode()); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // The first and third IDs differ only in their last digit, and only the third is accepted,
        // so the first is the check-digit case; the second, a different ID, returns the other
        // error code.
        form.submitForm(new MnpFormCollection(NUMBER, "EXTERNAL", "PREPAID", "01", "1101700203451", "15/06/1990"));
        form.submitForm(new MnpFormCollection(NUMBER, "EXTERNAL", "PREPAID", "01", "3101500987658", "15/06/1990"));
        form.submitForm(new MnpFormCollection(NUMBER, "EXTERNAL", "PREPAID", "01", "1101700203450", "15/06/1990"));
        // After the two error codes, the third form returns an allow list, joined here as
        // PREPAID+POSTPAID.
        assertEquals(List.of("reset", "sent", "verified", "10055138", "10055136", "PREPAID+POSTPAID"), seen);

        // a SIM typed in for the number: one without the number's SIM prefix is answered in text
        MnpSimCardVerifyPresenter typed = new MnpSimCardVerifyPresenter(api, now, errorService);
        List<String> messages = new ArrayList<>();
        typed.attachView(new MnpSimCardVerifyPresenter.View2() {
            @Override public void showSimCardResult(SimCardADMCollection info) { messages.add("ok"); }
            @Override public void showErrorMessage(String error) { messages.add(error); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // This SIM starts with a different prefix from the scanned one; the single message must
        // quote the number, and the ok callback is never called.
        typed.verifySimCard(new SimCardVerifyCollection(NUMBER, "8955001234567890123", "EXTERNAL"));
        assertEquals(1, messages.size());
        assertTrue(messages.get(0), messages.get(0).contains("8955001234567890123"));

        // The same scan as before, now after the OTP; sims was empty, so index 0 holds this
        // result.
        scan.verifyScanBarcode(new SimCardVerifyCollection(NUMBER, sim, "EXTERNAL"));
        assertEquals(sim, sims.get(0).getMnpSimCardNumb());

        // MultiPartService builds the multipart parts from files in the application's
        // DatabaseFiles.
        MnpPortinPresenter portIn = new MnpPortinPresenter(api, now, errorService,
                new MultiPartService(new DatabaseFiles(RuntimeEnvironment.getApplication())));
        List<String> statuses = new ArrayList<>();
        portIn.attachView(new MnpPortinPresenter.View2() {
            @Override public void showStatus(StatusResponse status) { statuses.add(status.getStatus()); }
            @Override public void showConsentRequired(Pre2PostConsentCollection c) { }
            @Override public void showConsentNotRequired(Pre2PostConsentCollection c) { }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // Of the sixteen arguments, only the register type, the scanned SIM, "1", the package code
        // from the package step and the number are set; the rest are null.
        PortInRequest request = new PortInRequest(null, "PREPAID", null, null, null, null, sim, null, null,
                null, null, "1", "MNP299", NUMBER, null, null);
        // A null ID card image is passed; the backend answers with status success.
        portIn.submitPortIn(portIn.buildIdCardPart(null), portIn.buildRequestBody(request));
        assertEquals(List.of("success"), statuses);

        // the request stays open: the number can't start a second port-in
        otp.requestOtp(NUMBER);
        assertEquals(List.of("reset", "sent", "verified", "10055138", "10055136", "PREPAID+POSTPAID"), seen);
    }
}
