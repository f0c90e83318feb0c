/*
 * Runs the profile-picture flow against a local BackendServer. It logs in as a staff user, puts a
 * small file in DatabaseFiles, then drives ConfirmProfilePicturePresenter through rotation, crop
 * and upload. The anonymous view appends each reported step to seen, so one string comparison
 * checks both which steps ran and their order. Afterwards the stored image URL and the server's
 * profile image are read back.
 */
package th.co.fensalia.android.dtacone.presenter.profile;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import com.isseiaoki.simplecropview.CropImageView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import unnamed.AppConfig2;
import unnamed.DatabaseFiles;
import unnamed.ErrorService2;
import unnamed.MultiPartService;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J13: a cropped picture is uploaded as the user's profile picture, and the profile reads it back. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureJobTest {

    private BackendServer server;
    /**
     * Filled by the view in call order; the assertion compares its toString form.
     */
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        // server is assigned inside the test, so tearDown stops whatever that test started.
        server.stop();
    }

    @Test
    public void croppedPictureIsUploadedAndReadBack() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        ThreadService threads = TestSupport.trampolineThreads();
        // The login token goes into the same cache handed to TestSupport.api above, before any
        // profile call is made.
        cache.setToken(api.login(new LoginMrtrRequest("Staff#2024", "TELEPHONE_NUMBER", "0823456789")).blockingGet().getToken());
        DatabaseFiles files = new DatabaseFiles(RuntimeEnvironment.getApplication());
        // This file name must match the one later passed to uploadProfilePicture, because
        // MultiPartService is built over the same DatabaseFiles.
        File picture = files.getFile("profile.png");
        // Only a few bytes starting with the PNG signature are written; the test judges the upload
        // by the data-URL prefix it gets back, not by the picture itself.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2});
        AppConfig2 preferences = new AppConfig2(activity);
        // An earlier URL is stored so that the empty string asserted at the end shows the upload
        // replaced it.
        preferences.putString("profile_image_url", "https://old.example/picture.png");

        ConfirmProfilePicturePresenter presenter = new ConfirmProfilePicturePresenter(api, new ErrorService2(activity),
                new MultiPartService(files), preferences, threads);
        presenter.attachView(new ConfirmProfilePicturePresenter.View() {
            @Override public void showSelectedImage(Uri uri) { }
            @Override public void showPickError() { }
            @Override public void showCroppedImage(Bitmap bitmap, int compressLevel) {
                seen.add("cropped " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
            @Override public void rotateImage(CropImageView.RotateDegrees degree) { seen.add("rotated " + degree); }
            @Override public void showCropError() { }
            @Override public void showRotateError() { }
            @Override public void showUploadSuccess() { seen.add("uploaded"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });

        // The callbacks are invoked directly instead of coming from a real crop view; a 90-degree
        // turn is reported to the view as ROTATE_90D.
        presenter.createRotationCallback(true, 90).onSuccess();
        // A 300 by 200 bitmap reaches the view as 128 by 128, so the crop result is resized to a
        // fixed square whatever its input shape.
        presenter.createCropCallback().onSuccess(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        presenter.uploadProfilePicture("profile.png");

        assertEquals("[rotated ROTATE_90D, cropped 128x128, uploaded]", seen.toString());
        assertEquals("", preferences.getString("profile_image_url"));
        // The server returns the uploaded picture as a base64 PNG data URL.
        assertTrue(api.getProfileImage().blockingFirst().getUrl().startsWith("data:image/png;base64,"));
    }
}
