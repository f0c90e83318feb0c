/*
 * Tests how ErrorService turns failures into text and routes them, running under Robolectric so
 * real Android string resources and dialogs are available. HTTP errors are built with JSON or
 * non-JSON bodies and checked for the message, code and system message the service reads from
 * them. A callback test checks which errors reach the callback and which produce an alert dialog
 * instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;

@RunWith(RobolectricTestRunner.class)
public class ErrorServiceTest {
    private Activity activity;
    private ErrorService errorService;

    @Before
    public void setUp() {
        // The activity is taken through its full lifecycle so the service can resolve string
        // resources and show dialogs on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        errorService = new ErrorService(activity);
    }

    /**
     * The body is always labelled JSON, even when its text is not, so the service's parsing
     * fallbacks can be tested.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void theServersErrorBodyGivesTheMessageAndTheCode() {
        // The body's code, desc and systemMessage fields become the code, message and system
        // message.
        HttpException error = httpError(400, "{\"code\":\"E01\",\"desc\":\"SIM card is blocked\",\"systemMessage\":\"blocked\"}");
        assertEquals("SIM card is blocked", errorService.getErrorMessage(error));
        assertEquals("E01", errorService.getErrorCode(error));
        assertEquals("blocked", errorService.getSystemMessage(error));
    }

    @Test
    public void withoutAServerAnswerTheMessageSaysWhatWentWrong() {
        assertEquals(activity.getString(R.string.connection_error_get_data), errorService.getErrorMessage(new IOException("timeout")));
        // The HTML body cannot be parsed, so the generic message is used and the code falls back
        // to the HTTP status as text.
        assertEquals(activity.getString(R.string.error_something_went_wrong), errorService.getErrorMessage(httpError(502, "<html>")));
        assertEquals("502", errorService.getErrorCode(httpError(502, "<html>")));
    }

    @Test
    public void aCallbackGetsOnlyTheCodesItTakesAndTheRestIsShown() {
        final List<Throwable> handled = new ArrayList<>();
        ErrorService.Callback callback = new ErrorService.Callback() {
            @Override
            public boolean shouldHandle(int code) {
                // Accepts every code except 401.
                return code != 401;
            }

            @Override
            public void onError(Throwable e) {
                handled.add(e);
            }
        };
        ErrorCollection body = new ErrorCollection("E02", "Out of stock");
        ServerErrorException serverError = new ServerErrorException(500, body);

        // Code 500 is accepted, so the callback receives this same exception and no dialog
        // appears.
        errorService.handleError(serverError, callback);
        assertSame(serverError, handled.get(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Code 401 is refused, so the service shows the desc in a dialog; idling the main looper
        // runs any posted work before the checks.
        errorService.handleError(httpError(401, "{\"desc\":\"Session expired\"}"), callback);
        ShadowLooper.idleMainLooper();
        // The count stays at one, so the refused error never reached onError.
        assertEquals(1, handled.size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session expired", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
    }
}
