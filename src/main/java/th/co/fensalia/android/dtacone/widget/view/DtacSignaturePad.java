package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * The customer's signature box on the consent, summary and signature screens: the signature-pad
 * library's drawing view, at least 200 dp high (the layouts give it wrap_content, which inside a
 * scrolling screen would leave no room to sign). The signature is read as signatureBitmap (the
 * strokes on white, what the screens save as signature.jpg) or as pureSignatureBitmap (the strokes
 * alone on a transparent background).
 */
public class DtacSignaturePad extends SignaturePad {

    private static final int MIN_HEIGHT_DP = 200;

    public DtacSignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (MIN_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
    }

    public Bitmap getPureSignatureBitmap() {
        return getTransparentSignatureBitmap();
    }
}
