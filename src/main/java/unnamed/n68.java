package unnamed;

public class n68
    extends fz7
{
    public d68 d;
    public g68 o;
    public b68 c;

    /**
     * Returns an n68 unchanged, wraps any other non-null object through oz7.J, and maps null to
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
            return new n68(oz7.J(obj));
        }

        return null;
    }

    public static n68 v(uz7 taggedObject, boolean isExplicit)
    {
        return u(oz7.M(taggedObject, isExplicit));
    }

    public n68(
        oz7 seq)
    {
        // Holds at most three elements: one optional untagged element, then tags 0 and 1.
        if (seq.size() > 3)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.size());
        }

        int index = 0;

        // The first element is untagged when present; the rest carry tags 0 and 1.
        if (!(seq.O(0) instanceof uz7))
        {
            this.c = b68.u(seq.O(0));
            index++;
        }

        // A repeated tag overwrites the earlier field, and any tag other than 0 or 1 throws.
        while (index != seq.size())
        {
            uz7 tagged = uz7.W(seq.O(index));

            if (tagged.b0() == 0)
            {
                this.d = d68.v(tagged, false);
            }
            else if (tagged.b0() == 1)
            {
                this.o = g68.v(tagged, false);
            }
            else
            {
                throw new IllegalArgumentException("Bad tag number: " + tagged.b0());
            }

            index++;
        }
    }

    @Override
    public lz7 g()
    {
        uy7 vec = new uy7(3);
        if (c != null)
        {
            vec.a(c);
        }
        if (d != null)
        {
            vec.a(new l18(false, 0, d));
        }
        if (o != null)
        {
            vec.a(new l18(false, 1, o));
        }

        return new i18(vec);
    }
}
