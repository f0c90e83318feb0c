/*
 * Runs the device-sale flow through DeviceSaleRepository and the campaign, profile and sale view
 * models against BackendServer. setUp builds the RetailerApi by hand, saves the session, adds the
 * shop's fields to the session token, and creates the ConfigurationRepository whose AES key
 * encrypts the subscriber number in every test. The repository keeps the sale's state between
 * calls: number, verify answer, item, payment, campaign, discounts and channel. Each test sets
 * these in order before the call that reads them. One test builds a second API that logs request
 * bodies into a list so the sent JSON can be checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleItemInfo;
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrResponse;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse;
import th.co.fensalia.android.dtacone.model.device_sale.InputField;
import th.co.fensalia.android.dtacone.model.device_sale.PaymentType;
import th.co.fensalia.android.dtacone.model.device_sale.SaveSalesOrderResponse;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel;
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel;

/**
 * J41 device sale through DeviceSaleRepository and the real RetailerApi against the backend
 * stand-in: verify the subscriber, take the new device, pay part cash and part card, submit the
 * sales order; a later verify of the same number shows the device sold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceSaleJobTest {

    private BackendServer server;
    private RtrRx2Repository session;
    private ConfigurationRepository config;
    private DeviceSaleRepository repository;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        RetailerApi api = network.provideApi(network.provideRetrofit(
                network.provideOkHttpClient(new HeaderInterceptor(cache), new LoggingInterceptor(
                        HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        session = new RtrRx2Repository(api);
        GetProfileResponse profile = api.getUserProfile().blockingGet();
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        session.saveSessionEntity("0812345678", profile, "").blockingFirst();
        // The shop's details the login token carries (saveSessionEntity keeps only the user's).
        TokenCollection token = session.getUserSession();
        token.userLan = "TH";
        token.userCode = owner.userCode;
        token.channel = "RETAIL";
        token.subChannel = "SHOP";
        token.rtrCode = owner.rtrCode;
        token.rtrName = "Somchai Mobile";
        token.locationCode = "L100001";
        config = new ConfigurationRepository(api, session);
        repository = new DeviceSaleRepository(api, session, new FileUtil(RuntimeEnvironment.getApplication()), config);
    }

    @After
    public void tearDown() {
        session.clearSession().blockingAwait();
        server.stop();
    }

    @Test
    public void salesOrderForAVerifiedSubscriberIsSavedAndTheDeviceShownOnTheNextVerify() {
        // The encrypted form is used both as the stored subscriber number and in the verify
        // request.
        String number = CipherUtils.encrypt("0861234567", config.getAESKey());
        repository.setSubscriberNumber(number);
        DeviceSaleVerifySubrResponse verified = repository.verifySubscriber(number).blockingGet();
        repository.setVerifyResponse(verified);
        // Before the sale, the line has no IMEI.
        assertEquals("", verified.getCustomerProfile().getSubscriber().getImeiNumber());

        repository.setNewImeiInfo(new GetNewIMEIResponse("Galaxy A55", "Samsung", "356789012345678", true, null));
        repository.applyNewImeiToSale();
        // The item and a mixed payment are set; the cash of 10000 plus the card's 2900 make up the
        // item's 12900.
        repository.getDeviceSaleData().setItemInfo(new DeviceSaleItemInfo(7, "SMA55", "Galaxy A55", 12900f, 1,
                0f, 12900f, new ArrayList<>(), new ArrayList<>(), ""));
        repository.getPayment().setPayType(PaymentType.MIX);
        repository.getPayment().setPaymentCashAmount(10000f);
        repository.getPayment().setPaymentCreditAmount(2900f);
        SaveSalesOrderResponse order = repository.saveSaleOrder().blockingGet();
        assertEquals("SO00000001", order.getOrderNumber());

        DeviceSaleVerifySubrResponse again = repository.verifySubscriber(number).blockingGet();
        // The next verify shows the IMEI of the device just sold.
        assertEquals("356789012345678", again.getCustomerProfile().getSubscriber().getImeiNumber());
    }

    @Test
    public void theUnitValidatedByImeiGivesTheProductAndBundleOfTheSaleAndAnUnknownImeiIsRefused() {
        String number = CipherUtils.encrypt("0861234567", config.getAESKey());
        repository.setSubscriberNumber(number);
        repository.setVerifyResponse(repository.verifySubscriber(number).blockingGet());

        // An unknown IMEI is refused with code 10055404; test() collects the error rather than
        // throwing.
        assertEquals("10055404", ((th.co.fensalia.android.dtacone.model.error.ServerErrorException)
                repository.getNewIMEI("000000000000000").test().errors().get(0)).error().getCode());
        GetNewIMEIResponse unit = repository.getNewIMEI("356789012345678").blockingGet();
        assertEquals("Samsung", unit.getBrand());
        assertEquals(true, unit.isDtacDevice());

        // An empty request is enough for the server's product answer, whose second bundle item is
        // marked required with "1".
        th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderResponse product = repository.getProductSaleOrder(
                new th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderRequest()).blockingGet();
        assertEquals("SMA55", product.getProductCode());
        assertEquals(12900f, product.getPrice(), 0.001f);
        assertEquals("1", product.getBundleItems().get(1).getRequireFlag());
    }

    @Test
    public void theDevicesCampaignAsksItsFieldsThenGivesItsDiscount() {
        String number = CipherUtils.encrypt("0861234567", config.getAESKey());
        repository.setSubscriberNumber(number);
        repository.setVerifyResponse(repository.verifySubscriber(number).blockingGet());
        // Looks up the unit first, so the repository holds it before the campaign view model makes
        // its calls.
        repository.getNewIMEI("356789012345678").blockingGet();
        DeviceSaleCampaignViewModel viewModel = new DeviceSaleCampaignViewModel(repository, TestSupport.trampolineThreads(),
                config, new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));

        th.co.fensalia.android.dtacone.model.device_sale.Campaign campaign =
                viewModel.callGetCampaign().getValue().getData().getCampaigns().get(0);
        assertEquals("DS24", campaign.getCampaignNameCode());
        viewModel.saveCampaign(campaign);
        viewModel.getInputFieldCampaign(campaign);
        InputField member = viewModel.getInputField().getValue().getData().getFields().get(0);
        member.setInputFieldValue("M-1024");
        // Without a contract only the discounts booked outside IFRS ("0") are offered; with one, all of them.
        viewModel.validateInputFields(Arrays.asList(member));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // validateInputFields also fetches the discounts: without a contract one is offered; with
        // setCampaignWithContract(true), the first is D3000 of DS24.
        assertEquals(1, viewModel.getDiscountList().getValue().getData().getDiscounts().size());
        repository.setCampaignWithContract(true);
        viewModel.validateInputFields(Arrays.asList(member));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        th.co.fensalia.android.dtacone.model.device_sale.Discount first = viewModel.getDiscountList().getValue().getData().getDiscounts().get(0);
        assertEquals("D3000", first.getCode());
        assertEquals("DS24", first.getCampaignNameCode());
    }

    @Test
    public void aShopChannelAddsTheCampaignsExtraAdvanceToTheDiscountUnlessAnotherDiscountIsMarked() {
        String number = CipherUtils.encrypt("0861234567", config.getAESKey());
        repository.setSubscriberNumber(number);
        repository.setVerifyResponse(repository.verifySubscriber(number).blockingGet());
        repository.getDeviceSaleData().setItemInfo(new DeviceSaleItemInfo(7, "SMA55", "Galaxy A55", 12900f, 1,
                0f, 12900f, new ArrayList<>(), new ArrayList<>(), ""));
        th.co.fensalia.android.dtacone.model.device_sale.Campaign campaign = new th.co.fensalia.android.dtacone.model.device_sale.Campaign();
        campaign.setCampaignNameCode("DS24");
        // The campaign and sale channel "01" are set on the repository directly, so no campaign
        // lookup is made.
        repository.setCampaign(campaign);
        repository.setSaleChannel("01");
        DeviceSaleCampaignViewModel viewModel = new DeviceSaleCampaignViewModel(repository, TestSupport.trampolineThreads(),
                config, new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));

        // A Smart 499 line is below the first tier: the discount carries an extra advance of 1,500.
        th.co.fensalia.android.dtacone.model.device_sale.Discount discount = new th.co.fensalia.android.dtacone.model.device_sale.Discount();
        discount.setCode("D3000");
        discount.setName("Discount 3,000");
        discount.setAmount(3000.0);
        discount.setCampaignType("CONTRACT");
        discount.setCampaignTypeDisplay("Device discount, 24-month plan");
        discount.setCampaignNameCode("DS24");
        viewModel.saveDiscount(discount);
        viewModel.processDiscount();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(StatusResource.SUCCESS, viewModel.getValidateDiscount().getValue().getStatus());
        // After processing, the first discount item in the repository carries the extra advance as
        // the string "1500".
        assertEquals("1500", repository.getDiscountItems().get(0).getExtraAdvanceAmount());

        // With a discount already marked the extra advance can't be added.
        repository.getDiscountItems().get(0).setSelected(true);
        viewModel.processDiscount();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Processing again fails on the extra advance, and the list still has one item, so nothing
        // was added a second time.
        assertEquals(StatusResource.ERROR, viewModel.getExtraAdvance().getValue().getStatus());
        assertEquals(1, repository.getDiscountItems().size());
    }

    @Test
    public void campaignInputFieldsStopAtTheFirstEmptyRequiredField() {
        ThreadService threads = TestSupport.trampolineThreads();
        DeviceSaleCampaignViewModel viewModel = new DeviceSaleCampaignViewModel(repository, threads, config,
                new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));
        // F1 passes, F2 is empty and F3 is null; validation stops at F2, so the message names only
        // F2.
        viewModel.validateInputFields(Arrays.asList(
                new InputField("F1", "12", true, false),
                new InputField("F2", "", true, false),
                new InputField("F3", null, true, false)));
        assertEquals(StatusResource.ERROR, viewModel.getValidateInputField().getValue().getStatus());
        assertEquals("F2", viewModel.getValidateInputField().getValue().getMessage());
    }

    @Test
    public void aDeviceSaleRightsCheckThatFailsLeavesTheShopUnauthorized() {
        // The stand-in serves no device-sale rights call: the request fails with its error answer.
        DeviceSaleViewModel viewModel = new DeviceSaleViewModel(repository, TestSupport.trampolineThreads(), config,
                new BitmapUtil(RuntimeEnvironment.getApplication()),
                new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));
        viewModel.getAuthorizationDeviceSale();
        // The failed call leaves isAuthorizedDeviceSale false.
        assertFalse(repository.isAuthorizedDeviceSale());
    }

    @Test
    public void theSalesOrderSendsTheCustomersBlacklistSharingAnswerNotTheSaleChannel() {
        // Collects each logged line; at BODY level the request JSON is among them.
        java.util.List<String> sent = new ArrayList<>();
        TemporaryCache cache = new TemporaryCache();
        Store.User owner = server.store().userByNumber("0812345678");
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // A separate API with its own cache and session, sharing the setUp session repository and
        // config, so only this repository's requests are logged.
        RetailerApi api = network.provideApi(network.provideRetrofit(network.provideOkHttpClient(new HeaderInterceptor(cache),
                new LoggingInterceptor(sent::add, HttpLoggingInterceptor.Level.BODY)), network.provideGson()), RetailerApi.class);
        DeviceSaleRepository sale = new DeviceSaleRepository(api, session, new FileUtil(RuntimeEnvironment.getApplication()), config);
        String number = CipherUtils.encrypt("0861234567", config.getAESKey());
        sale.setSubscriberNumber(number);
        sale.setVerifyResponse(sale.verifySubscriber(number).blockingGet());
        sale.setSaleChannel("01");
        // The channel "01" and the answer "00" differ, so finding "00" in blacklistSharingResult
        // shows the field carries the answer, not the channel.
        sale.setBlacklistSharingStatus("00");
        // Waits for the order to finish whether it succeeds or fails; only the request that was
        // sent is checked.
        sale.saveSaleOrder().test().awaitTerminalEvent();
        org.junit.Assert.assertTrue(sent.stream().anyMatch(line -> line.contains("\"blacklistSharingResult\":\"00\"")));
    }
}
