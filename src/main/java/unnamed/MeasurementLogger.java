/*
 * Keeps two channels, debug and error, created once, each printing to the Android log under the
 * tag Measurement at its own priority.
 */
package unnamed;

import android.util.Log;

/**
 * The measurement runtime's log: a channel per level, each writing to the Android log.
 */
public class MeasurementLogger {
    private final Channel debug = new Channel(Log.DEBUG);
    private final Channel error = new Channel(Log.ERROR);

    public Channel debug() {
        return debug;
    }

    public Channel error() {
        return error;
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        /**
         * Joins the two with a colon and a space: log("Lost", 3) writes "Lost: 3" at the channel's
         * priority.
         */
        public void log(String message, Object detail) {
            log(message + ": " + detail);
        }
    }
}
