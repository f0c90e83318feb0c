/*
 * Binary elliptic curve over a 163-bit field with a = b = 1 and cofactor 2, whose elements are
 * Sect163FieldElement values held as three longs. createPoints packs point coordinates into a flat
 * long table and returns a lookup table. That table reads any one entry by scanning all of them,
 * so its memory accesses do not depend on the index asked for.
 */
package unnamed;

import java.math.BigInteger;

public class Sect163Curve extends Curve.AbstractBinaryCurve {
    public static final FieldElement[] BASE_POINTS = new FieldElement[]{new Sect163FieldElement(Constants.ONE)};
    public Sect163Point infinity;

    public Sect163Curve() {
        super(163, 3, 6, 7);
        this.infinity = new Sect163Point(this, null, null);
        this.a = fromBigInteger(BigInteger.valueOf(1));
        this.b = this.a;
        // The leading 1 makes BigInteger treat the decoded bytes as a non-negative magnitude.
        this.order = new BigInteger(1, Hex.decode("04000000000000000000020108A2E0CC0D99F8A5EF"));
        this.cofactor = BigInteger.valueOf(2);
        this.coord = 6;
    }

    @Override
    public Curve cloneCurve() {
        return new Sect163Curve();
    }

    @Override
    public boolean isTrinomial(int k) {
        return k == 6;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger x) {
        return new Sect163FieldElement(x);
    }

    public Point createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new Sect163Point(this, x, y, zs);
    }

    @Override
    public Point createPoint(FieldElement x, FieldElement y) {
        return new Sect163Point(this, x, y);
    }

    @Override
    public ECLookupTable createPoints(final Point[] p, final int off, final int len) {
        // Each entry takes six longs, three for x and then three for y, so 4 points need 24 longs.
        final long[] table = new long[((len * 3) * 2)];
        int pos = 0;
        for (int i = 0; i < len; i++) {
            Point P = p[off + i];
            // Copies raw words; every point must carry Sect163FieldElement coordinates, or the
            // cast fails.
            Nat163.copy(((Sect163FieldElement) P.getX()).x, 0, table, pos);
            pos += 3;
            Nat163.copy(((Sect163FieldElement) P.getY()).x, 0, table, pos);
            pos += 3;
        }
        return new AbstractLookupTable() {
            @Override
            public int getSize() {
                return len;
            }

            @Override
            public Point getPoint(int index) {
                long[] tx = Nat163.create();
                long[] ty = Nat163.create();
                int i = 0;
                int pos = 0;
                for (int j = 0; j < len; j++) {
                    // All-ones mask only for the requested entry, so every entry is read in constant time
                    long MASK = (long) (((i ^ index) - 1) >> 31);
                    // For index 2: at i = 2 the xor is 0 and 0 - 1 shifted right by 31 stays -1,
                    // which is all ones. At i = 3 the xor is 1, giving 0 and a zero mask, so that
                    // entry leaves tx and ty unchanged.
                    for (int l = 0; l < 3; l++) {
                        tx[l] = tx[l] ^ (table[pos + l] & MASK);
                        ty[l] = ty[l] ^ (table[(pos + 3) + l] & MASK);
                    }
                    i++;
                    // Moves to the next six-long entry, matching the packing in createPoints.
                    pos += 6;
                }
                // Only the matching entry adds words to tx and ty; an index outside 0 to len - 1
                // matches none.
                return createTablePoint(tx, ty);
            }

            public final Point createTablePoint(long[] x, long[] y) {
                // Table points get the shared BASE_POINTS array, one element built from ONE, as
                // their zs argument.
                return Sect163Curve.this.createRawPoint(new Sect163FieldElement(x), new Sect163FieldElement(y), Sect163Curve.getBasePoints());
            }
        };
    }

    @Override
    public Point getInfinity() {
        return this.infinity;
    }

    @Override
    public int getFieldSize() {
        return 163;
    }

    public static FieldElement[] getBasePoints() {
        return BASE_POINTS;
    }
}
