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

public class n68
    extends ASN1Object
{
    public IssuerSerial d;
    public ObjectDigestInfo o;
    public GeneralNames c;

    /**
     * Returns an n68 unchanged, wraps any other non-null object through ASN1Sequence.J, and maps null to
     * null.
     */
    public static n68 u(Object obj)
    {
        if (obj instanceof n68)
        {
            return (n68)obj;
        }
        else if (obj != null)
        {
            return new n68(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public static n68 v(ASN1TaggedObject taggedObject, boolean isExplicit)
    {
        return u(ASN1Sequence.getInstance(taggedObject, isExplicit));
    }

    public n68(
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
            this.c = GeneralNames.getInstance(seq.getObjectAt(0));
            index++;
        }

        // A repeated tag overwrites the earlier field, and any tag other than 0 or 1 throws.
        while (index != seq.size())
        {
            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(seq.getObjectAt(index));

            if (tagged.getTagNo() == 0)
            {
                this.d = IssuerSerial.getInstance(tagged, false);
            }
            else if (tagged.getTagNo() == 1)
            {
                this.o = ObjectDigestInfo.getInstance(tagged, false);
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
        if (c != null)
        {
            vec.add(c);
        }
        if (d != null)
        {
            vec.add(new DERTaggedObject(false, 0, d));
        }
        if (o != null)
        {
            vec.add(new DERTaggedObject(false, 1, o));
        }

        return new DERSequence(vec);
    }
}
