package unnamed;

import android.util.Log;

/**
 * The shared diagnostic logger: each message goes to the Android log at verbose level.
 */
public final class DiagnosticLogger implements Logger {
    private static final DiagnosticLogger INSTANCE = new DiagnosticLogger();

    public static DiagnosticLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        Log.v("DiagnosticLogger", message);
    }
}
