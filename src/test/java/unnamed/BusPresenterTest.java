/*
 * Wires a BusPresenter to a fresh EventBus with trampoline schedulers and records which view
 * callback each posted event triggers. It posts codes 1, 2, 3 and 9, then a plain string, then
 * calls onDestroy and posts 1 again. It expects exactly one success and two failures: code 9, the
 * string and the post after destroy must all go unheard.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result events a registration screen hears on the app's event bus (BusPresenter): 1 is a
 * success, 2 and 3 failures, other codes are ignored, and nothing arrives after onDestroy.
 */
@RunWith(RobolectricTestRunner.class)
public class BusPresenterTest {

    @Test
    public void resultCodesReachTheScreenUntilDestroyed() {
        List<String> heard = new ArrayList<>();
        EventBus<Object> bus = new EventBus<>();
        // Both schedulers run on the posting thread, so each post is handled before the next line
        // runs and the order of heard matches the order of posts.
        BusPresenter presenter = new BusPresenter(bus, new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        });
        presenter.attachView(new BusPresenter.BusView() {
            @Override public void onSuccess() { heard.add("success"); }
            @Override public void onFailure() { heard.add("failure"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // Events are heard only from start onward, so start has to come before the posts.
        presenter.start();

        bus.post(new BusResult(1));
        bus.post(new BusResult(2));
        bus.post(new BusResult(3));
        bus.post(new BusResult(9));
        // An object that is not a BusResult must be skipped without adding to heard.
        bus.post("not a result");
        presenter.onDestroy();
        // This second code-1 event must not add another success after onDestroy.
        bus.post(new BusResult(1));

        assertEquals(List.of("success", "failure", "failure"), heard);
    }
}
