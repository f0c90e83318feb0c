/*
 * Registers a new shop online through MrtrOnlineRegistrationRepository against a local
 * BackendServer, then checks that the same mobile number is refused a second time. Steps run in
 * order and share state through the repository. The online config and consent responses are stored
 * on it, and the acceptance reads the consent document back. The postcode lookup feeds the shop's
 * district into the address, and the created profile's response is stored for the checks. The
 * cache passed to HeaderInterceptor holds no token, since no session is opened. The final checks
 * read both the repository and the server's store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptRequest;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterRequest;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request.GetAddressFromPostcodeRequest;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfile;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.PartnerAddressItem;
import java.util.Arrays;

/** J04: a new shop registers itself online; afterwards its number can't register again. */
@RunWith(RobolectricTestRunner.class)
public class MrtrOnlineRegistrationJobTest {

    private BackendServer server;

    @After
    public void tearDown() {
        // Stops the server started inside the test.
        server.stop();
    }

    @Test
    public void newShopRegistersOnlineAndItsNumberIsThenTaken() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        // The client is built by hand with logging level NONE and an empty TemporaryCache.
        RetailerApi api = network.provideApi(network.provideRetrofit(network.provideOkHttpClient(
                new HeaderInterceptor(new TemporaryCache()),
                new LoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        RtrRx2Repository session = new RtrRx2Repository(api);
        MrtrOnlineRegistrationRepository registration = new MrtrOnlineRegistrationRepository(api, session,
                new AppConfig2(activity), new ConfigurationRepository(api, session), new DatabaseFiles(activity.getApplication()));
        String number = "0891234567";

        // The responses are kept on the repository because later steps read them, such as the
        // consent document sent with the acceptance.
        registration.setOnlineConfigResponse(registration.getOnlineConfig().blockingGet());
        registration.setConsentResponse(registration.getIndividualConsent().blockingGet());
        registration.validateMobileRegister(new ValidateMobileRegisterRequest(number)).blockingGet();
        registration.acceptRegistration(new AcceptRequest("ONLINE_REGISTRATION_INDI",
                registration.getConsentResponse().getDocument(), "ANDROID", "14", "phone", "udid", number, "1.0")).blockingGet();
        // Postcode 10110 is looked up here; the first district it returns becomes the shop
        // address's district name, checked as Khlong Toei.
        GetAddressFromPostcodeResponse place = registration.getAddressFromPostcode(new GetAddressFromPostcodeRequest("10110")).blockingGet();
        registration.setAddressFromPostcodeResponse(place);

        // The profile object is filled in place through its setters and then sent to
        // createRetailerProfile.
        MrtrOnlineRegisterCreateRetailerProfile profile = registration.getPrimaryRetailerProfile();
        profile.setSalesCode("S01");
        profile.setPartnerName("Somchai Mobile");
        profile.getPartnerOwner().setFirstName("Somchai");
        profile.getPartnerOwner().setIdCardNumber("1103700012345");
        profile.getPartnerOwner().setMobileNumber(number);
        profile.setPassword(CipherUtils.encrypt("secret", "REPLACE_WITH_AES256_KEY_32_CHARS")); // as the password screen sends it
        PartnerAddressItem shop = new PartnerAddressItem();
        shop.setAmphurName(place.getAmphur().get(0).getAmphurName());
        registration.setFirstPartnerAddress(shop);
        // The same address object fills all four list entries, so a change to one changes every
        // entry.
        profile.setPartnerAddress(Arrays.asList(shop, shop, shop, shop));
        registration.setRetailerProfileResponse(registration.createRetailerProfile(profile).blockingGet());

        // The repository is expected to list two additional images after the profile is created.
        assertEquals(2, registration.getAdditionalImages().size());
        assertEquals("Khlong Toei", registration.getFirstPartnerAddress().getAmphurName());
        assertEquals("R900001", registration.getRetailerProfileResponse().getRtrCode());
        // The server's store now links the number to the returned rtr code, which is why the next
        // mobile check fails.
        assertEquals("R900001", server.store().userByNumber(number).rtrCode);
        try {
            // fail throws AssertionError, which the RuntimeException catch cannot swallow. The
            // refusal is recognised by "already registered" in the exception's text.
            registration.validateMobileRegister(new ValidateMobileRegisterRequest(number)).blockingGet();
            fail("a registered number passed the mobile check");
        } catch (RuntimeException expected) {
            assertTrue(expected.toString(), expected.toString().contains("already registered"));
        }
    }
}
