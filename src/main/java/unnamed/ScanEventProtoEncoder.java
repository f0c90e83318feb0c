package unnamed;

import java.io.IOException;

public final class ScanEventProtoEncoder implements ProtoEncoder {
  public static final ScanEventProtoEncoder INSTANCE = new ScanEventProtoEncoder();
  /**
   * Tags 1 to 4 fix each field's wire number. Changing or reusing a tag changes the encoded form.
   */
  public static final FieldDescriptor supportedFormatsDescriptor;
  public static final FieldDescriptor durationDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor allowManualInputDescriptor;

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    ScanEvent paymentEvent = (ScanEvent) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // The descriptors are assigned in this static block after INSTANCE is created, so nothing run
    // during construction can read them.
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    ProtoAnnotation protoField = new ProtoAnnotation();
    protoField.tag(1);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(protoField.build()).build();
    FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
    ProtoAnnotation protoField2 = new ProtoAnnotation();
    protoField2.tag(2);
    durationDescriptor = durationBuilder.withProperty(protoField2.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoAnnotation protoField3 = new ProtoAnnotation();
    protoField3.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(protoField3.build()).build();
    FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
    ProtoAnnotation protoField4 = new ProtoAnnotation();
    protoField4.tag(4);
    allowManualInputDescriptor = allowManualInputBuilder.withProperty(protoField4.build()).build();
  }
}
