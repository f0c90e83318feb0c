/*
 * Protobuf-lite style message whose single default instance is created and registered with
 * LiteMessage when the class initializes. All generic operations go through dynamicMethod. It maps
 * the 1-based method index through ProtoMethodMap.ordinals and then creates a new message or
 * builder, builds message info, returns the default instance, returns the lazily created shared
 * parser, or returns fixed answers. Builders are seeded from the default instance.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzlo$zzb;
import com.google.android.gms.internal.firebase_ml.zzlo$zzr;

public final class FirebaseMlProto extends LiteMessage<FirebaseMlProto, FirebaseMlProto.Builder> implements LiteMessageOrBuilder {
    private static final FirebaseMlProto defaultInstance;
    private static volatile MessageParser<FirebaseMlProto> parser;
    private int bitField;
    private DetectorOptions detectorOptions;
    private zzlo$zzb inputInfo;
    private zzlo$zzr outputInfo;

    public static final class Builder extends LiteMessage.MessageBuilder<FirebaseMlProto, Builder> implements LiteMessageOrBuilder {
        /**
         * The method map argument is ignored; both constructors seed the builder from the default
         * instance.
         */
        public Builder(ProtoMethodMap methodMap) {
            this();
        }

        public Builder() {
            super(FirebaseMlProto.getDefaultInstance());
        }
    }

    static {
        FirebaseMlProto firebaseMlProto = new FirebaseMlProto();
        defaultInstance = firebaseMlProto;
        LiteMessage.registerDefault(FirebaseMlProto.class, firebaseMlProto);
    }

    public static FirebaseMlProto getDefaultInstance() {
        return defaultInstance;
    }

    // Dispatches the generic message operations selected by the method index.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // For example, method 1 reads ordinals[0]. A method of 0 or less fails with
        // ArrayIndexOutOfBoundsException, and an ordinal with no case throws
        // UnsupportedOperationException.
        switch (ProtoMethodMap.ordinals[method - 1]) {
            case 1:
                return new FirebaseMlProto();
            case 2:
                return new Builder(null);
            case 3:
                Object[] fieldInfo = {"", "", "", ""};
                return LiteMessage.createMessageInfo(defaultInstance, "", fieldInfo);
            case 4:
                return defaultInstance;
            case 5:
                // Lazily created parser, double-checked under the class lock.
                MessageParser<FirebaseMlProto> current = parser;
                if (current != null) {
                    return current;
                }
                synchronized (FirebaseMlProto.class) {
                    // The volatile field is read again under the lock, so at most one parser is
                    // created and stored, even with concurrent first calls.
                    MessageParser<FirebaseMlProto> locked = parser;
                    if (locked != null) {
                        return locked;
                    }
                    LiteMessage.DefaultParser created = new LiteMessage.DefaultParser(defaultInstance);
                    parser = created;
                    return created;
                }
            case 6:
                // Case 6 answers with a boxed Byte of 1, and case 7 with null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
