package unnamed;

public class PairSequence extends Asn1Encodable {

    public TagObject tag;

    public IntegerObject number;

    public PairSequence(SequenceObject seq) {
        // Requires exactly two elements: a tag at index 0 and an integer at index 1.
        if (seq.size() != 2) {
            StringBuilder stringBuilder = new StringBuilder("Bad sequence size: ");
            stringBuilder.append(seq.size());
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        this.tag = EncodedTagObject.getInstance(seq.getObjectAt(0));
        this.number = IntegerObject.getInstance(seq.getObjectAt(1));
    }

    /**
     * Returns an existing instance unchanged and null for null; anything else is parsed as a
     * sequence.
     */
    public static PairSequence getInstance(Object object) {
        if (object instanceof PairSequence) {
            return (PairSequence) object;
        }
        if (object != null) {
            return new PairSequence(SequenceObject.getInstance(object));
        }
        return null;
    }

    @Override
    public PrimitiveObject toPrimitive() {
        // Encodes in decode order so the result parses back.
        ElementVector vector = new ElementVector(2);
        vector.add(this.tag);
        vector.add(this.number);
        return new EncodedSequence(vector);
    }
}
