/*
 * Models an ASN.1 SEQUENCE with three optional parts: general names untagged, an IssuerSerial
 * under implicit tag 0 and an ObjectDigestInfo under implicit tag 1, all as Bouncy Castle types.
 * The getInstance methods and the constructor parse a sequence into the public fields, and
 * toASN1Primitive writes the non-null fields back in that order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.asn1.x509.ObjectDigestInfo;

public class V2Form
    extends ASN1Object
{
    /**
     * Set only from an element tagged 0, and null when the sequence has none, as are the other two
     * fields when their parts are absent.
     */
    public IssuerSerial baseCertificateID;
    public ObjectDigestInfo objectDigestInfo;
    public GeneralNames issuerName;

    /**
     * Returns a V2Form unchanged, wraps any other non-null object through ASN1Sequence.getInstance, and maps null to
     * null.
     */
    public static V2Form getInstance(Object obj)
    {
        if (obj instanceof V2Form)
        {
            return (V2Form)obj;
        }
        else if (obj != null)
        {
            return new V2Form(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * Used when the sequence sits inside a tagged field; isExplicit says whether the tag wraps the
     * sequence or replaces its SEQUENCE tag.
     */
    public static V2Form getInstance(ASN1TaggedObject taggedObject, boolean isExplicit)
    {
        return getInstance(ASN1Sequence.getInstance(taggedObject, isExplicit));
    }

    public V2Form(
        ASN1Sequence seq)
    {
        // Holds at most three elements: one optional untagged element, then tags 0 and 1.
        if (seq.size() > 3)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.size());
        }

        int index = 0;

        // The first element is untagged when present; the rest carry tags 0 and 1.
        if (seq.size() > 0 && !(seq.getObjectAt(0) instanceof ASN1TaggedObject))
        {
            this.issuerName = GeneralNames.getInstance(seq.getObjectAt(0));
            index++;
        }

        // A repeated tag overwrites the earlier field, and any tag other than 0 or 1 throws.
        while (index != seq.size())
        {
            // ASN1TaggedObject.getInstance throws for an untagged element, so only the first
            // element may be untagged.
            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(seq.getObjectAt(index));

            if (tagged.getTagNo() == 0)
            {
                // false reads the tag as implicit, the same way toASN1Primitive writes it.
                // Example: [names, [1] digest] fills issuerName and objectDigestInfo and leaves
                // baseCertificateID null.
                this.baseCertificateID = IssuerSerial.getInstance(tagged, false);
            }
            else if (tagged.getTagNo() == 1)
            {
                this.objectDigestInfo = ObjectDigestInfo.getInstance(tagged, false);
            }
            else
            {
                throw new IllegalArgumentException("Bad tag number: " + tagged.getTagNo());
            }

            index++;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vec = new ASN1EncodableVector(3);
        if (issuerName != null)
        {
            vec.add(issuerName);
        }
        if (baseCertificateID != null)
        {
            vec.add(new DERTaggedObject(false, 0, baseCertificateID));
        }
        if (objectDigestInfo != null)
        {
            vec.add(new DERTaggedObject(false, 1, objectDigestInfo));
        }

        // With all fields null this gives an empty sequence, which the constructor reads back as
        // an all-null V2Form.
        return new DERSequence(vec);
    }
}
