/*
 * Builder for SessionMessage seeded from its default instance; the method map argument is ignored.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionRequestHandler extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public SessionRequestHandler(SessionProtoMethodMap methodMap) {
        super(SessionMessage.defaultInstance());
    }
}
