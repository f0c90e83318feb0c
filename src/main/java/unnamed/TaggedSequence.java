/*
 * An ASN.1 object for a sequence of six required elements, an optional leading integer version,
 * and optional trailing elements. The constructor walks the sequence once with a moving index.
 * toASN1Primitive writes the fields back as a DER sequence, dropping a zero version and any absent
 * optional element. getInstance turns any non-null input into this type.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.AttCertValidityPeriod;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.Holder;

public class TaggedSequence extends ASN1Object {

    public AttCertIssuer keyInfo;
    public AlgorithmIdentifier extensions;
    public ASN1Integer serialNumber;
    public AttCertValidityPeriod policy;
    public ASN1Sequence issuer;
    public ASN1BitString optionalTag;
    public Extensions optionalData;
    public ASN1Integer version;
    public Holder identifier;

    public TaggedSequence(ASN1Sequence sequence) {
        // The bounds are checked before it is known whether a version is present, so a sequence
        // that carries a version needs at least seven elements.
        if (sequence.size() < 6 || sequence.size() > 9) {
            StringBuilder stringBuilder = new StringBuilder("Bad sequence size: ");
            stringBuilder.append(sequence.size());
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        int i;
        // The version element is optional and defaults to zero.
        if (sequence.getObjectAt(0) instanceof ASN1Integer) {
            this.version = ASN1Integer.getInstance(sequence.getObjectAt(0));
            // i now marks where the required elements start: 1 after a version, 0 without one.
            i = 1;
        } else {
            this.version = new ASN1Integer(0L);
            i = 0;
        }
        this.identifier = Holder.getInstance(sequence.getObjectAt(i));
        // The six required elements sit at i through i + 5 in fixed order: Holder, AttCertIssuer,
        // AlgorithmIdentifier, ASN1Integer, AttCertValidityPeriod and ASN1Sequence.
        int keyInfoIndex = i + 1;
        this.keyInfo = AttCertIssuer.getInstance(sequence.getObjectAt(keyInfoIndex));
        this.extensions = AlgorithmIdentifier.getInstance(sequence.getObjectAt(keyInfoIndex + 1));
        this.serialNumber = ASN1Integer.getInstance(sequence.getObjectAt(keyInfoIndex + 2));
        this.policy = AttCertValidityPeriod.getInstance(sequence.getObjectAt(keyInfoIndex + 3));
        this.issuer = ASN1Sequence.getInstance(sequence.getObjectAt(keyInfoIndex + 4));
        // i moves past the required elements, to 7 with a version and to 6 without one.
        i += 6;
        while (i < sequence.size()) {
            ASN1Encodable element = sequence.getObjectAt(i);
            // Trailing elements are matched by kind, not by position. A later element of the same
            // kind overwrites an earlier one, and an element of any other kind is skipped.
            if (element instanceof ASN1BitString) {
                this.optionalTag = ASN1BitString.getInstance(sequence.getObjectAt(i));
            } else if (element instanceof ASN1Sequence) {
                this.optionalData = Extensions.getInstance(sequence.getObjectAt(i));
            } else if (element instanceof Extensions) {
                this.optionalData = Extensions.getInstance(sequence.getObjectAt(i));
            }
            i++;
        }
    }

    public static TaggedSequence getInstance(Object object) {
        // An existing TaggedSequence passes through and null returns null. Anything else goes
        // through ASN1Sequence.getInstance and then the constructor.
        if (object instanceof TaggedSequence) {
            return (TaggedSequence) object;
        }
        if (object != null) {
            return new TaggedSequence(ASN1Sequence.getInstance(object));
        }
        return null;
    }

    public AttCertIssuer getKeyInfo() {
        return this.keyInfo;
    }

    public ASN1BitString getOptionalTag() {
        return this.optionalTag;
    }

    public ASN1Integer getSerialNumber() {
        return this.serialNumber;
    }

    public AlgorithmIdentifier getExtensions() {
        return this.extensions;
    }

    public ASN1Integer getVersion() {
        return this.version;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(9);
        // A zero version is left out, so input with an explicit version 0 re-encodes one element
        // shorter.
        if (!this.version.hasValue(0)) {
            vector.add(this.version);
        }
        vector.add(this.identifier);
        vector.add(this.keyInfo);
        vector.add(this.extensions);
        vector.add(this.serialNumber);
        vector.add(this.policy);
        vector.add(this.issuer);
        // Null optional elements are skipped. When both are set, the bit string is written first,
        // whatever their order on input.
        if (this.optionalTag != null) {
            vector.add(this.optionalTag);
        }
        if (this.optionalData != null) {
            vector.add(this.optionalData);
        }
        return new DERSequence(vector);
    }

    public AttCertValidityPeriod getPolicy() {
        return this.policy;
    }

    public ASN1Sequence getIssuer() {
        return this.issuer;
    }

    public Extensions getOptionalData() {
        return this.optionalData;
    }

    public Holder getIdentifier() {
        return this.identifier;
    }
}
