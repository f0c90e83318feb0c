package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class ThreadServiceTest {

    @Test
    public void aCallRunsOffTheMainThreadAndItsResultArrivesOnIt() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> receiver = new AtomicReference<>();

        Single.fromCallable(() -> { worker.set(Thread.currentThread()); ran.countDown(); return "ok"; })
                .compose(new ThreadService().<String>applySingleAsync())
                .subscribe(value -> receiver.set(Thread.currentThread()));

        ran.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && receiver.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertEquals(Looper.getMainLooper().getThread(), receiver.get());
    }
}
