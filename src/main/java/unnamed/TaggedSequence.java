package unnamed;

/**
 * Decoded from 6 to 9 elements: an optional integer version, six fixed elements, then an optional
 * tag and optional data.
 */
public class TaggedSequence extends Asn1Encodable {

    public KeyInfoObject keyInfo;
    public ExtensionsObject extensions;
    public IntegerObject serialNumber;
    public PolicyObject policy;
    public SequenceObject issuer;
    public TagObject optionalTag;
    public OptionalDataObject optionalData;
    public IntegerObject version;
    public IdentifierObject identifier;

    public TaggedSequence(SequenceObject sequence) {
        // The bounds are 6 elements with no version or optionals, and 9 with a version plus tag
        // plus data.
        if (sequence.size() < 6 || sequence.size() > 9) {
            StringBuilder stringBuilder = new StringBuilder("Bad sequence size: ");
            stringBuilder.append(sequence.size());
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        int i;
        // The version element is optional and defaults to zero.
        if (sequence.getObjectAt(0) instanceof IntegerObject) {
            this.version = IntegerObject.getInstance(sequence.getObjectAt(0));
            i = 1;
        } else {
            this.version = new IntegerObject(0L);
            i = 0;
        }
        this.identifier = IdentifierObject.getInstance(sequence.getObjectAt(i));
        // Fixed elements follow at offsets 1 to 5 after the identifier, shifted by one when a
        // version is present.
        int keyInfoIndex = i + 1;
        this.keyInfo = KeyInfoObject.getInstance(sequence.getObjectAt(keyInfoIndex));
        this.extensions = ExtensionsObject.getInstance(sequence.getObjectAt(keyInfoIndex + 1));
        this.serialNumber = IntegerObject.getInstance(sequence.getObjectAt(keyInfoIndex + 2));
        this.policy = PolicyObject.getInstance(sequence.getObjectAt(keyInfoIndex + 3));
        this.issuer = SequenceObject.getInstance(sequence.getObjectAt(keyInfoIndex + 4));
        // Moves past the identifier and five fixed elements: index 7 with a version, 6 without.
        i += 6;
        // Later elements of the same kind overwrite earlier ones. Elements of other types are
        // skipped silently.
        while (i < sequence.size()) {
            EncodableElement element = sequence.getObjectAt(i);
            if (element instanceof TagObject) {
                this.optionalTag = TagObject.getInstance(sequence.getObjectAt(i));
            } else if (element instanceof SequenceObject) {
                this.optionalData = OptionalDataObject.getInstance(sequence.getObjectAt(i));
            } else if (element instanceof OptionalDataObject) {
                this.optionalData = OptionalDataObject.getInstance(sequence.getObjectAt(i));
            }
            i++;
        }
    }

    /**
     * Returns an existing instance unchanged and null for null; anything else is parsed as a
     * sequence.
     */
    public static TaggedSequence getInstance(Object object) {
        if (object instanceof TaggedSequence) {
            return (TaggedSequence) object;
        }
        if (object != null) {
            return new TaggedSequence(SequenceObject.getInstance(object));
        }
        return null;
    }

    public KeyInfoObject getKeyInfo() {
        return this.keyInfo;
    }

    public TagObject getOptionalTag() {
        return this.optionalTag;
    }

    public IntegerObject getSerialNumber() {
        return this.serialNumber;
    }

    public ExtensionsObject getExtensions() {
        return this.extensions;
    }

    public IntegerObject getVersion() {
        return this.version;
    }

    @Override
    public PrimitiveObject toPrimitive() {
        ElementVector vector = new ElementVector(9);
        // A zero version is left out, so an explicit zero that was decoded is not written back.
        if (!this.version.hasValue(0)) {
            vector.add(this.version);
        }
        vector.add(this.identifier);
        vector.add(this.keyInfo);
        vector.add(this.extensions);
        vector.add(this.serialNumber);
        vector.add(this.policy);
        vector.add(this.issuer);
        if (this.optionalTag != null) {
            vector.add(this.optionalTag);
        }
        if (this.optionalData != null) {
            vector.add(this.optionalData);
        }
        return new EncodedSequence(vector);
    }

    public PolicyObject getPolicy() {
        return this.policy;
    }

    public SequenceObject getIssuer() {
        return this.issuer;
    }

    public OptionalDataObject getOptionalData() {
        return this.optionalData;
    }

    public IdentifierObject getIdentifier() {
        return this.identifier;
    }
}
