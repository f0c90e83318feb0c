package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.charset.StandardCharsets;

/**
 * Device stand-in for the barcode scanner view (a camera preview that decodes barcodes). There is
 * no camera here: while the camera is started and the system property {@code barcode.scanner.data}
 * holds a code, the view "sees" that code and hands it to the result handler once, as a decoded
 * result with its raw bytes. resumeCameraPreview arms it for the next code, as after a real decode.
 */
public class ScannerView extends FrameLayout {

    /** Receives each decoded barcode (the result and its raw bytes). */
    public interface ResultHandler {
        default void handleResult(Result rawResult, byte[] rawBytes) {
            onScanResult(rawResult, rawBytes);
        }

        /** The eSIM scan screens take the decode under this name. */
        default void onScanResult(Result rawResult, byte[] rawBytes) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResultHandler resultHandler;
    private boolean running;

    public ScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        running = true;
        scanNext();
    }

    public void stopCamera() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        scanNext();
    }

    private void scanNext() {
        final String code = System.getProperty("barcode.scanner.data");
        if (!running || code == null || code.isEmpty()) {
            return;
        }
        handler.post(() -> {
            ResultHandler target = resultHandler;
            if (!running || target == null) {
                return;
            }
            byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
            // One decode per start or resume, as the real preview stops after each result.
            target.handleResult(new Result(code, bytes, null, BarcodeFormat.CODE_128), bytes);
        });
    }
}
