/*
 * An ASN.1 object for a two-element sequence: a bit string followed by an integer. The constructor
 * and getInstance parse such a sequence, and toASN1Primitive writes the two elements back, in the
 * same order, as a DER sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;

public class PairSequence extends ASN1Object {

    public ASN1BitString tag;

    public ASN1Integer number;

    public PairSequence(ASN1Sequence seq) {
        // Any other size is rejected; three elements, for example, throw IllegalArgumentException
        // with the message "Bad sequence size: 3".
        if (seq.size() != 2) {
            StringBuilder stringBuilder = new StringBuilder("Bad sequence size: ");
            stringBuilder.append(seq.size());
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        this.tag = DERBitString.getInstance(seq.getObjectAt(0));
        this.number = ASN1Integer.getInstance(seq.getObjectAt(1));
    }

    /**
     * An existing PairSequence is returned as is and null returns null. Anything else is converted
     * with ASN1Sequence.getInstance and then parsed.
     */
    public static PairSequence getInstance(Object object) {
        if (object instanceof PairSequence) {
            return (PairSequence) object;
        }
        if (object != null) {
            return new PairSequence(ASN1Sequence.getInstance(object));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.tag);
        vector.add(this.number);
        return new DERSequence(vector);
    }
}
