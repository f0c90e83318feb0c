/*
 * Defines an elliptic curve over a 571-bit binary field with a = 0, b = 1, a fixed order and
 * cofactor 4, and creates its points. Its lookup tables store points as raw words and rebuild a
 * chosen point without branching on the index.
 */
package unnamed;

import java.math.BigInteger;

public class Sect571R1Curve extends Curve.F2m
{
    /**
     * The Z coordinates given to every point that the lookup table rebuilds: a single field
     * element equal to one.
     */
    public static final FieldElement[] defaultPoints = {new Sect571FieldElement(
            CurveConstants.ONE)};

    /**
     * A shared point at infinity with null coordinates, which getInfinity returns.
     */
    public Sect571R1Point infinity = new Sect571R1Point(this, null, null);

    public Sect571R1Curve()
    {
        // Passes the field degree 571, which getFieldSize also returns, and three further values
        // that the binary-field base class takes.
        super(571, 2, 5, 10);

        this.coefficientA = fromBigInteger(BigInteger.valueOf(0));
        this.coefficientB = fromBigInteger(BigInteger.valueOf(1));
        this.order = new BigInteger(1,
                HexCodec.decode("020000000000000000000000000000000000000000000000000000000000000000000000131850E1F19A63E4B391A8DB917F4138B630D84BE5D639381E91DEB45CFE778F637C1001"));
        this.cofactor = BigInteger.valueOf(4);
        // Coordinate system 6 is the only one supportsCoordinateSystem accepts, so the two must
        // change together.
        this.coordinateSystem = 6;
    }

    public static FieldElement[] getDefaultPoints()
    {
        return defaultPoints;
    }

    public CurvePoint createPoint(FieldElement x, FieldElement y, FieldElement[] zs)
    {
        return new Sect571R1Point(this, x, y, zs);
    }

    @Override
    public Curve cloneCurve()
    {
        return new Sect571R1Curve();
    }

    @Override
    public LookupTable createLookupTable(final CurvePoint[] points, final int off, final int len)
    {
        // Each point takes 18 longs, 9 words of x and then 9 of y, so entry i starts at 18i. With
        // len 3, the table holds 54 longs.
        final long[] table = new long[len * 9 * 2];
        int pos = 0;
        for (int i = 0; i < len; ++i)
        {
            CurvePoint p = points[off + i];
            Words576.copy(((Sect571FieldElement)p.getRawX()).words, 0, table, pos);
            pos += 9;
            Words576.copy(((Sect571FieldElement)p.getRawY()).words, 0, table, pos);
            pos += 9;
        }

        return new AbstractLookupTable()
        {
            @Override
            public int getSize()
            {
                return len;
            }

            // Constant-time selection: every entry is read and masked in
            @Override
            public CurvePoint lookup(int index)
            {
                long[] x = Words576.create();
                long[] y = Words576.create();
                int pos = 0;

                for (int i = 0; i < len; ++i)
                {
                    // The mask is all ones only when i equals index. For i = index = 2, (0 - 1) >>
                    // 31 is -1, which widens to a long of all ones. For i = 1 and index = 2, (3 -
                    // 1) >> 31 is 0. An index at or above len matches no entry.
                    long mask = ((i ^ index) - 1) >> 31;

                    for (int j = 0; j < 9; ++j)
                    {
                        x[j] ^= table[pos + j] & mask;
                        y[j] ^= table[pos + 9 + j]& mask;
                    }

                    pos += (9 * 2);
                }

                return toPoint(x, y);
            }

            public final CurvePoint toPoint(long[] x, long[] y)
            {
                return createPoint(new Sect571FieldElement(x), new Sect571FieldElement(y), getDefaultPoints());
            }
        };
    }

    @Override
    public CurvePoint createRawPoint(FieldElement x, FieldElement y)
    {
        return new Sect571R1Point(this, x, y);
    }

    @Override
    public FieldElement fromBigInteger(BigInteger x)
    {
        return new Sect571FieldElement(x);
    }

    @Override
    public int getFieldSize()
    {
        return 571;
    }

    @Override
    public CurvePoint getInfinity()
    {
        return infinity;
    }

    @Override
    public boolean supportsCoordinateSystem(int coord)
    {
        return coord == 6;
    }
}
