/*
 * A fallback ObjectEncoder that never writes anything: encode throws an EncodingException that
 * names the value's class.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public static final ObjectEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // An anonymous or local class has no canonical name, and String.valueOf turns that null
        // into the text "null". A context that is not an ObjectEncoderContext fails the cast
        // before this point.
        String typeName = String.valueOf(value.getClass().getCanonicalName());
        throw new EncodingException(typeName.length() != 0 ? "Couldn't find encoder for type ".concat(typeName) : new String("Couldn't find encoder for type "));
    }
}
