/*
 * Sends vision usage telemetry through a Play services logging client, at most once per thirty
 * minutes of device uptime once a send has succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class VisionUsageReporter {

    public final TelemetryLoggingClient logger;

    /**
     * Elapsed-realtime millis of the last successful send; -1 means nothing has been sent yet, so
     * the first call always logs.
     */
    public final AtomicLong lastReportTime = new AtomicLong(-1);

    public static VisionUsageReporter create(Context context) {
        return new VisionUsageReporter(context, "mlkit:vision");
    }

    public VisionUsageReporter(Context context, String componentName) {
        logger = TelemetryLogging.getClient(context, TelemetryLoggingOptions.builder().setApi("mlkit:vision").build());
    }

    /**
     * Example: a last success at 1,000,000 ms and now 2,900,000 ms gives 1,900,000, above the
     * 1,800,000 ms window, so it logs; at 2,700,000 it would skip.
     */
    public final synchronized void maybeReport(int count, int status, long startTime, long durationMs) {
        long unixTimestamp = SystemClock.elapsedRealtime();
        if (lastReportTime.get() == -1 || (unixTimestamp - lastReportTime.get()) > TimeUnit.MINUTES.toMillis(30)) {
            logger
                    .log(new TelemetryData(0,
                            Arrays.asList(
                                    new MethodInvocation(count, status, 0, startTime, durationMs, null, null, 0))))
                    .addOnSuccessListener(aVoid -> lastReportTime.set(unixTimestamp));
        }
    }
}
