/*
 * Holds one shared encoder for scan events and four protobuf field descriptors, all built when the
 * class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class ScanEventProtoEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs, which does no harm because the implicit constructor does
   * not read the descriptors.
   */
  public static final ScanEventProtoEncoder INSTANCE = new ScanEventProtoEncoder();
  public static final FieldDescriptor supportedFormatsDescriptor;
  public static final FieldDescriptor durationDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor allowManualInputDescriptor;

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The arguments must be a ScanEvent and an ObjectEncoderContext, or the casts throw
    // ClassCastException.
    ScanEvent paymentEvent = (ScanEvent) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // Each descriptor pairs a field name with a tag: supportedFormats 1, durationMs 2, errorCode
    // 3, allowManualInput 4. Changing a tag changes the wire format.
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    // Each field gets a fresh AtProtobuf, so each tag stays with its own descriptor.
    AtProtobuf protoField = new AtProtobuf();
    protoField.tag(1);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(protoField.build()).build();
    FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf protoField2 = new AtProtobuf();
    protoField2.tag(2);
    durationDescriptor = durationBuilder.withProperty(protoField2.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf protoField3 = new AtProtobuf();
    protoField3.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(protoField3.build()).build();
    FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
    AtProtobuf protoField4 = new AtProtobuf();
    protoField4.tag(4);
    allowManualInputDescriptor = allowManualInputBuilder.withProperty(protoField4.build()).build();
  }
}
