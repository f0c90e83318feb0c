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
 * result with the camera frame it was read from (a JPEG). resumeCameraPreview arms it for the next code, as after a real decode.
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

    /** The preview frame the code was read from: a white 640x240 picture with a bar per bit of the code. */
    private static byte[] frame(byte[] code) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(640, 240, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.BLACK);
        float x = 40;
        for (byte b : code) {
            for (int bit = 7; bit >= 0 && x < 600; bit--, x += 2) {
                if (((b >> bit) & 1) == 1) canvas.drawRect(x, 40, x + 2, 200, paint);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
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
            // One decode per start or resume, as the real preview stops after each result; the
            // handler gets the camera frame (a JPEG the screens keep as barcode.jpg).
            target.handleResult(new Result(code, bytes, null, BarcodeFormat.CODE_128), frame(bytes));
        });
    }
}
