/*
 * Firebase ObjectEncoder for InferenceLog values. A static block builds three protobuf field
 * descriptors: inferenceCommonLogEvent with tag 1, options with tag 2 and imageInfo with tag 3.
 * encode casts its two arguments to the log and to an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class InferenceLogEncoder implements ObjectEncoder {
    /**
     * Single shared instance; the class keeps no per-call state.
     */
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    public static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;
    public static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR;
    public static final FieldDescriptor OPTIONS_DESCRIPTOR;

    static {
        // Each descriptor pairs a field name with an AtProtobuf property that carries its wire
        // tag, and tags must stay distinct within one message.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf protoBuilder = new AtProtobuf();
        protoBuilder.tag(1);
        INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR = builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("options");
        AtProtobuf protoBuilder2 = new AtProtobuf();
        protoBuilder2.tag(2);
        OPTIONS_DESCRIPTOR = builder2.withProperty(protoBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        AtProtobuf protoBuilder3 = new AtProtobuf();
        protoBuilder3.tag(3);
        IMAGE_INFO_DESCRIPTOR = builder3.withProperty(protoBuilder3.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not an InferenceLog throws ClassCastException here, before any other
        // step.
        InferenceLog inferenceLog = (InferenceLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails after the casts; no fields are written
        throw null;
    }
}
