/*
 * Extends a websocket frame with accessors for its text payload and its status code; each accessor
 * declares an exception for invalid data or an invalid frame.
 */
package unnamed;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.exceptions.InvalidFrameException;
import com.mixpanel.android.java_websocket.framing.Framedata;

public interface FrameDataReader extends Framedata {

    String getPayloadText() throws InvalidDataException;

    int getStatusCode() throws InvalidFrameException;
}
