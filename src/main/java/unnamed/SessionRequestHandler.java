package unnamed;

public final class SessionRequestHandler extends ProtoBuilder implements ProtoMessageOrBuilder {
    public SessionRequestHandler(SessionProtoMethodMap methodMap) {
        super(SessionMessage.defaultInstance());
    }
}
