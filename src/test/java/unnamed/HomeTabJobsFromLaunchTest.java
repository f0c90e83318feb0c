package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.manager.messaging.MessagingReceiver;
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.notification.NewsNotificationActivity;
import th.co.fensalia.android.dtacone.view.activity.report.RtrProfitReportDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity;
import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.QrFragment;

/**
 * The jobs of HomeActivity's tabs and the Other menu's staff items, from the launcher: sign-in as the
 * owner, a tab, the job's screens driven by taps and typing, the result where it lands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabJobsFromLaunchTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    @Before
    public void setUp() throws Exception {
        // Journey.owner() types no one-time password; the owner's second factor is the login's job (J01).
        server.store().userByNumber("0812345678").require2Factor = false;
    }

    /**
     * Each call signs in afresh and returns a new HomeActivity. Journey.settle then runs the
     * looper for about two seconds (20 rounds of 100 ms) so the tab's fragment and its requests
     * land before the caller looks.
     */
    private static HomeActivity tab(int tabId) {
        HomeActivity home = Journey.owner();
        home.findViewById(tabId).performClick();
        Journey.settle();
        return home;
    }

    /** The first view under ROOT that TEST accepts, or null. */
    private static View find(View root, Predicate<View> test) {
        // Depth first, parent before children and children in index order: when a parent passes,
        // none of its descendants is tried.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits up to Journey.waitFor's thirty seconds for a shown TextView whose text contains TEXT
     * as a substring, so "1,240.00" also matches "21,240.00". isShown rules out views that an
     * ancestor hides, and if nothing comes, waitFor throws AssertionError.
     */
    private static View text(Activity activity, String text) {
        return Journey.waitFor(() -> find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)));
    }

    /**
     * The list as the next frame shows it: the paused clock moves a frame on, and a list that still waits for
     * its layout or for its adapter's updates (a busy machine may draw no frame in time) is laid out in its place.
     */
    private static RecyclerView drawn(RecyclerView rv) {
        // One 16 ms step of the paused main looper, about one frame at 60 Hz.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // When a layout or adapter change is still pending, the whole window is measured and laid
        // out here at once instead of waiting for a frame.
        if (rv.isLayoutRequested() || rv.hasPendingAdapterUpdates()) {
            rv.requestLayout();
            View root = rv.getRootView();
            // A window with no size yet gets 1080 by 1920, the same size Journey.snap falls back
            // to.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080, height = root.getHeight() > 0 ? root.getHeight() : 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        return rv;
    }

    /** Taps the list row that shows TEXT. */
    private static void tapRow(Activity activity, String text) {
        // Climbs from the matching text to the view whose parent is the RecyclerView, the row
        // itself, so the click goes to the row and not to the text inside it. If the text is in no
        // list, the climb reaches the window root, whose parent is not a View, and the cast fails.
        View v = text(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Journey.settle();
    }

    @Test
    public void newsFeedLikesAPostAndOpensItsDetail() {
        // The tab under bb_reports_menu is the one hosting the news feed list, as the lookup below
        // shows.
        HomeActivity home = tab(R.id.bb_reports_menu);
        // Waits until the list exists and, after a frame, holds at least one row.
        RecyclerView list = Journey.waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.rvNewsFeedRecycler);
            return rv != null && drawn(rv).getChildCount() > 0 ? rv : null;
        });
        // A tap counts only on a row whose list has no updates waiting (its adapter position is known).
        View post = Journey.waitFor(() -> drawn(list).hasPendingAdapterUpdates() ? null : list.getChildAt(0));
        Journey.snap(home, "j07-news");
        // Likes the first post. The wait below treats a like count that starts with "1" as the
        // like having come back, so a count of 10 would pass too.
        post.findViewById(R.id.ivNewsLike).performClick();
        Journey.settle();
        Journey.waitFor(() -> ((TextView) drawn(list).getChildAt(0).findViewById(R.id.tvNewsLikeCount)).getText().toString()
                .startsWith("1") ? list : null);
        // The detail text is read from the list before the tap, so each detail screen is compared
        // with what the list showed.
        String content = ((TextView) list.getChildAt(0).findViewById(R.id.tvNewsDetail)).getText().toString();
        list.getChildAt(0).findViewById(R.id.tvNewsDetail).performClick();
        // Journey.next takes the intent home started last, checks that it names this class, and
        // builds that activity.
        PostMoreDetailActivity detail = Journey.next(home, PostMoreDetailActivity.class);
        Journey.snap(detail, "j07-news-detail");
        assertEquals(content, ((TextView) detail.findViewById(R.id.tv_full_content)).getText().toString());
        // The banner of the post's detail, then the picture in the list: both show the post's text under it.
        detail.findViewById(R.id.iv_banner).performClick();
        TextView caption = Journey.next(detail, PostMoreImageDetailActivity.class).findViewById(R.id.tvNewsFeedContentDetail);
        assertTrue(caption.isShown());
        assertEquals(content, caption.getText().toString());
        // Back on the list, the row's image is tapped; its image screen must carry the same text
        // as the one reached from the banner.
        list.getChildAt(0).findViewById(R.id.ivNewsImage).performClick();
        caption = Journey.next(home, PostMoreImageDetailActivity.class).findViewById(R.id.tvNewsFeedContentDetail);
        assertEquals(content, caption.getText().toString());
    }

    @Test
    public void newsPushOpensTheNewsScreenUnderItsTitle() {
        HomeActivity home = Journey.owner();
        // The messaging service is created and handed a data message directly; its "news" key
        // carries a small JSON object.
        MessagingReceiver push = org.robolectric.Robolectric.setupService(MessagingReceiver.class);
        push.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("news", "{\"id\":1}").build());
        android.app.NotificationManager shade = (android.app.NotificationManager) home.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The first notification the service posted; the intent saved in its content PendingIntent
        // is what a tap would launch, and it builds the news screen.
        android.content.Intent tapped = shadowOf(shadowOf(shade).getAllNotifications().get(0).contentIntent).getSavedIntent();
        NewsNotificationActivity news = org.robolectric.Robolectric.buildActivity(NewsNotificationActivity.class, tapped).setup().get();
        Journey.settle();
        Journey.snap(news, "j07-news-push");
        assertEquals(news.getString(R.string.title_Notification), ((TextView) news.findViewById(R.id.tvToolbar)).getText().toString());
    }

    @Test
    public void onlineStoreTabOpensTheAuthenticatedStorePage() {
        // The tab under bb_news_feed holds the online store's web view.
        HomeActivity home = tab(R.id.bb_news_feed);
        WebView page = home.findViewById(R.id.wv_online_store);
        // Waits until the web view has been asked to load a URL.
        String url = Journey.waitFor(() -> shadowOf(page).getLastLoadedUrl());
        Journey.snap(home, "j08-store");
        // The URL is the failure message, so a wrong address shows in the report.
        assertTrue(url, url.startsWith("https://store.example.com/open?ticket="));
        // File pages of the store get no reach into local files.
        assertFalse(page.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void reportsTabOpensTheProfitDetail() {
        // The tab under bb_top_up shows the reports; waiting for the total also waits out the
        // report request.
        HomeActivity home = tab(R.id.bb_top_up);
        text(home, "1,240.00");
        Journey.snap(home, "j09-reports");
        home.findViewById(R.id.totalProfitContainer).performClick();
        RtrProfitReportDetailActivity detail = Journey.next(home, RtrProfitReportDetailActivity.class);
        Journey.snap(detail, "j09-profit-detail");
        // The period's profit as the backend's report for the shop gives it.
        text(detail, "1,240.00");
    }

    @Test
    public void reportsTabStopsItsRefreshSpinnerOnceTheReportIsShown() {
        // From the profit container up to its nearest SwipeRefreshLayout ancestor; without one,
        // the climb reaches the window root and the cast fails.
        HomeActivity home = tab(R.id.bb_top_up);
        text(home, "1,240.00");
        Journey.settle();
        View v = home.findViewById(R.id.totalProfitContainer);
        while (!(v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) v = (View) v.getParent();
        org.junit.Assert.assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).isRefreshing());
    }

    @Test
    public void campaignCardJoinsANewCampaign() {
        HomeActivity home = tab(R.id.bb_top_up);
        home.findViewById(R.id.campaignContainer).performClick();
        CampaignActivity campaigns = Journey.next(home, CampaignActivity.class);
        // Waits for the new-campaign list to hold a row. It relies on waitFor's looper idling
        // rather than on drawn.
        RecyclerView fresh = Journey.waitFor(() -> {
            RecyclerView rv = campaigns.findViewById(R.id.recyclerNewCampaign);
            return rv != null && rv.getChildCount() > 0 ? rv : null;
        });
        Journey.snap(campaigns, "j10-campaigns");
        fresh.getChildAt(0).performClick();
        Journey.settle();
        Journey.snap(campaigns, "j10-opt-in");
        campaigns.findViewById(R.id.btnJoinCampaign).performClick();
        Journey.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        Journey.snap(campaigns, "j10-joined");
        // The join is checked in the store: the opt-ins array under the owner's shop code must
        // have gained an entry.
        assertTrue(server.store().data.getAsJsonObject("campaignOptIns").getAsJsonArray("R100001").size() > 0);
    }

    @Test
    public void staffItemAddsAStaffToTheShop() {
        HomeActivity home = tab(R.id.bb_other);
        Journey.snap(home, "j14-other");
        // The staff category row on the Other menu opens the staff list in the same activity.
        tapRow(home, home.getString(R.string.category_staff));
        Journey.snap(home, "j14-staff-list");
        // Waits for the seeded staff member to show, so the list has loaded before add is tapped.
        text(home, "Malee Staff");
        home.findViewById(R.id.add_new_staff).performClick();
        AddNewStaffActivity add = Journey.next(home, AddNewStaffActivity.class);
        // The toolbar title checks that the screen opened in create mode.
        assertEquals(add.getString(R.string.create_staff_title), ((TextView) add.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_name)).setText("Pim Staff");
        ((EditText) add.findViewById(R.id.edt_phone_number)).setText("0891234567");
        ((EditText) add.findViewById(R.id.edt_new_password)).setText("Pim#2026");
        ((EditText) add.findViewById(R.id.edt_confirm_new_password)).setText("Pim#2026");
        Journey.snap(add, "j14-add-staff");
        add.findViewById(R.id.btn_ok).performClick();
        // The screen finishing is taken as the save having returned; the store is only read after
        // that.
        Journey.waitFor(() -> add.isFinishing() ? add : null);
        Store.User staff = server.store().userByNumber("0891234567");
        assertEquals("Pim Staff", staff.name);
        assertEquals("STAFF", staff.userType);
        // The new user must belong to the signed-in owner's shop code.
        assertEquals("R100001", staff.rtrCode);
    }

    /**
     * 3000000000 lies above Integer.MAX_VALUE (2147483647), so the field must keep a number that
     * an int cannot hold.
     */
    @Test
    public void staffCreditAboveTheIntRangeIsShownAgainAfterNoLimit() {
        HomeActivity home = tab(R.id.bb_other);
        tapRow(home, home.getString(R.string.category_staff));
        tapRow(home, "Malee Staff");
        View manage = Journey.waitFor(() -> home.findViewById(R.id.textView_manageCapacity));
        manage.performClick();
        Journey.settle();
        // The credit dialog is found by scanning the home's fragments for its class, retried until
        // it is attached.
        androidx.fragment.app.DialogFragment credit = Journey.waitFor(() -> (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit).findFirst().orElse(null));
        EditText field = credit.requireView().findViewById(R.id.edt_credit);
        field.setText("3000000000");
        // Switched to no limit, the typed number is put aside and the field emptied; back in the field, it shows again.
        credit.requireView().findViewById(R.id.btn_reset).performClick();
        Journey.settle();
        assertEquals("", field.getText().toString());
        // Focusing the field is what brings the put-aside number back.
        field.requestFocus();
        Journey.settle();
        assertEquals("3000000000", field.getText().toString());
    }

    @Test
    public void takePhotoItemOpensTheQrScan() throws Exception {
        HomeActivity home = Journey.owner();
        // Opens the take-photo item on the Other menu, using the helper from the account job
        // tests.
        AccountJobsFromLaunchTest.tapOther(home, R.string.take_photo_title);
        TakePhotoActivity photo = Journey.next(home, TakePhotoActivity.class);
        // The screen opens on the QR scan fragment in its content container.
        assertTrue(photo.getSupportFragmentManager().findFragmentById(R.id.content) instanceof QrFragment);
        Journey.snap(photo, "j18-take-photo");
        // The customer shows the QR code the backend issued for their registration; the camera sees it.
        String code = server.store().records("takePhoto.requests").getAsJsonObject().keySet().iterator().next();
        // The camera's scene is set through a system property; finally clears it even when an
        // assertion fails, so no later test inherits a picture.
        try {
            System.setProperty("camera.scene.image", qrPicture(code));
            // Waits until the capture button is shown and enabled before the scene switches to the
            // face.
            View capture = Journey.waitFor(() -> {
                View v = photo.findViewById(R.id.capture);
                return v != null && v.isShown() && v.isEnabled() ? v : null;
            });
            Journey.snap(photo, "j18-camera");
            // Then the customer's face is in front of the camera: take, confirm, submit.
            System.setProperty("camera.scene.image", facePicture());
            capture.performClick();
            View confirm = Journey.waitFor(() -> {
                View v = photo.findViewById(R.id.buttonConfirm);
                return v != null && v.isShown() ? v : null;
            });
            Journey.snap(photo, "j18-preview");
            confirm.performClick();
            Journey.settle();
            // Submit must already be enabled once the photo is confirmed.
            View submit = photo.findViewById(ViewIds.buttonSubmit);
            assertTrue(submit.isEnabled());
            submit.performClick();
            Journey.settle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Journey.waitFor(() -> photo.getSupportFragmentManager().findFragmentByTag("success_screen"));
            Journey.snap(photo, "j18-sent");
        } finally {
            System.clearProperty("camera.scene.image");
        }
        // The request is read back under the same code: its status must be SUBMITTED, and its
        // first photo must be marked with U1001, the user code the owner signed in with.
        com.google.gson.JsonObject sent = server.store().records("takePhoto.requests").getAsJsonObject().getAsJsonObject(code);
        assertEquals("SUBMITTED", sent.get("status").getAsString());
        assertEquals("U1001", sent.getAsJsonArray("photos").get(0).getAsJsonObject().get("submittedBy").getAsString());
    }

    /** A PNG of the QR code holding TEXT, as a screen shows it (black modules on white). */
    private static String qrPicture(String text) throws Exception {
        // A 400 by 400 matrix; each true module becomes a black pixel and each false one white.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // A temp file that is deleted when the JVM exits; the caller gets only its path.
        java.io.File file = java.io.File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** A PNG of a face before a plain wall: a skin-toned oval with dark eyes. */
    private static String facePicture() throws Exception {
        // A 480 by 480 light-grey wall. The oval at (120, 80), 240 by 320, is centred: 120 + 120 =
        // 240 across and 80 + 160 = 240 down. The eyes at x 180 and 270, each 30 wide, centre on
        // 195 and 285, 45 either side of 240.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(480, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xD8D8E0));
        g.fillRect(0, 0, 480, 480);
        g.setColor(new java.awt.Color(0xE0AC69));
        g.fillOval(120, 80, 240, 320);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.fillOval(180, 190, 30, 20);
        g.fillOval(270, 190, 30, 20);
        // The graphics context is released before the image is written.
        g.dispose();
        java.io.File file = java.io.File.createTempFile("face", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
