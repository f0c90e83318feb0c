/*
 * Mutable WebSocket frame holding an opcode, a payload buffer and the fin and rsv1 flags. It can
 * be built empty, from an opcode with a zero-length payload, or by copying another Framedata's
 * fields.
 */
package unnamed;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class WebSocketFrameData implements MutableFramedata {
    public static byte[] emptyPayload;
    public Framedata.Opcode opcode;
    public ByteBuffer payload;
    public boolean fin;
    public boolean rsv1;

    public WebSocketFrameData() {
    }

    /**
     * Returns rsv1, which the copy constructor takes from the source frame's b().
     */
    @Override
    public boolean b() {
        return rsv1;
    }

    @Override
    public Framedata.Opcode getOpcode() {
        return opcode;
    }

    @Override
    public boolean isFin() {
        return fin;
    }

    @Override
    public ByteBuffer getPayloadData() {
        return payload;
    }

    @Override
    public void setOpcode(Framedata.Opcode optcode) {
        opcode = optcode;
    }

    @Override
    public void setPayload(ByteBuffer payload) throws InvalidDataException {
        this.payload = payload;
    }

    @Override
    public void setFin(boolean fin) {
        this.fin = fin;
    }

    @Override
    public String toString() {
        // The no-argument constructor leaves payload null, so the payload must be set before
        // toString is called.
        return "Framedata{ optcode:" + getOpcode() + ", fin:" + isFin() + ", payloadlength:[pos:" + this.payload.position() + ", len:" + payload.remaining() + "], payload:" + Arrays.toString(CharsetUtils.toBytes(new String(this.payload.array()))) + "}";
    }

    static {
        emptyPayload = new byte[0];
    }

    public WebSocketFrameData(Framedata.Opcode optcode) {
        opcode = optcode;
        // Every frame made this way shares the static zero-length array.
        payload = ByteBuffer.wrap(emptyPayload);
    }

    public WebSocketFrameData(Framedata frame){
        fin = frame.isFin();
        opcode = frame.getOpcode();
        // The buffer reference is shared with the source frame, not copied.
        payload = frame.getPayloadData();
        rsv1 = frame.b();
    }

}
