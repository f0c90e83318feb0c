/*
 * Declares an ObjectEncoder for InferenceLogEvent with a shared INSTANCE. Two field descriptors,
 * built once in the static block, map named fields to protobuf tags.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

/**
 * Encoder for inference log events.
 */
public final class InferenceEventEncoder implements ObjectEncoder {

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    InferenceLogEvent log = (InferenceLogEvent) obj;
    ObjectEncoderContext dataHandle = (ObjectEncoderContext) obj2;
    throw null;
  }

  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  public static final FieldDescriptor inferenceCommonLogEventDescriptor;
  public static final FieldDescriptor imageInfoDescriptor;

  static {
    // inferenceCommonLogEvent is bound to tag 1 and imageInfo to tag 2; in protobuf output the
    // tag, not the name, identifies each field, so these numbers must stay stable.
    FieldDescriptor.Builder inferenceBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceTag = new AtProtobuf();
    inferenceTag.tag(1);
    inferenceCommonLogEventDescriptor = inferenceBuilder.withProperty(inferenceTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

}
