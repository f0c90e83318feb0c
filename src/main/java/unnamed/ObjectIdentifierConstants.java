package unnamed;

/**
 * Every field is set when the class first loads. If any referenced class or expression fails
 * during that load, the whole class becomes unusable.
 */
public class ObjectIdentifierConstants {
    public final static hz7 attrIdSet1 = i48.e.V();
    public final static hz7 attrIdSet2 = l48.r0.V();
    public final static hz7 attrIdSet3 = l48.s0.V();
    /**
     * Unlike most entries, these two are built from dotted strings here rather than taken from
     * other constant classes.
     */
    public final static hz7 attrIdSet4 = new hz7("1.3.6.1.4.1.188.7.1.1.2").V();
    public final static hz7 attrIdSet5 = new hz7("1.2.840.113533.7.66.10").V();

    public final static hz7 attrIdSet6 = f48.y.V();
    public final static hz7 attrIdSet7 = f48.G.V();
    public final static hz7 attrIdSet8 = f48.O.V();
    public final static hz7 attrIdSet9 = f48.D.V();
    public final static hz7 attrIdSet10 = f48.L.V();
    public final static hz7 attrIdSet11 = f48.T.V();
    public final static hz7 attrIdSet12 = f48.C.V();
    public final static hz7 attrIdSet13 = f48.K.V();
    public final static hz7 attrIdSet14 = f48.S.V();
    public final static hz7 attrIdSet15 = g48.a.V();
    public final static hz7 attrIdSet16 = g48.b.V();
    public final static hz7 attrIdSet17 = g48.c.V();
    public final static hz7 attrIdSet18 = k38.f.V();
    public final static hz7 attrIdSet19 = z38.a.V();
    public final static hz7 attrIdSet20 = l48.I2.V();
    public final static hz7 attrIdSet21 = f48.B.V();
    public final static hz7 attrIdSet22 = f48.J.V();
    public final static hz7 attrIdSet23 = f48.R.V();
    public final static hz7 attrIdSet24 = g48.d.V();
    public final static hz7 attrIdSet25 = g48.e.V();
    public final static hz7 attrIdSet26 = g48.f.V();
    public final static hz7 attrIdSet27 = z38.d.V();
    public final static hz7 attrIdSet28 = k38.d.V();
    public final static hz7 attrIdSet29 = k38.e.V();
    public final static hz7 attrIdSet30 = f78.J3.V();
    public final static hz7 attrIdSet31 = f78.K3.V();
    public final static hz7 attrIdSet32 = f78.L3.V();
    public final static hz7 attrIdSet33 = v48.J.V();
    public final static hz7 attrIdSet34 = v48.N.V();
    public final static hz7 attrIdSet35 = v48.R.V();
    public final static hz7 attrIdSet36 = v48.K.V();
    public final static hz7 attrIdSet37 = v48.O.V();
    public final static hz7 attrIdSet38 = v48.S.V();
    public final static hz7 attrIdSet39 = v48.L.V();
    public final static hz7 attrIdSet40 = v48.P.V();
    public final static hz7 attrIdSet41 = v48.T.V();
    public final static hz7 attrIdSet42 = v48.M.V();
    public final static hz7 attrIdSet43 = v48.Q.V();
    public final static hz7 attrIdSet44 = v48.U.V();
    public final static hz7 attrIdSet45 = k38.m.V();
    public final static hz7 attrIdSet46 = r48.l.V();
    public final static hz7 attrIdSet47 = r48.m.V();
    /**
     * These four are taken as they are, without the V() call the other entries get.
     */
    public final static hz7 attrIdSet48 = o28.p;
    public final static hz7 attrIdSet49 = o28.s;
    public final static hz7 attrIdSet50 = o28.t;
    public final static hz7 attrIdSet51 = o28.u;
    public final static hz7 attrIdSet52 = i48.i.V();
    public final static hz7 attrIdSet53 = f48.f.V();
    public final static hz7 attrIdSet54 = f48.c.V();
    public final static hz7 attrIdSet55 = f48.d.V();
    public final static hz7 attrIdSet56 = f48.e.V();
    public final static hz7 attrIdSet57 = l48.x0.V();
    public final static hz7 attrIdSet58 = k38.b.V();
    public final static hz7 attrIdSet59 = r48.c.V();
    public final static hz7 attrIdSet60 = r48.d.V();
    public final static hz7 attrIdSet61 = x48.c.V();
    public final static hz7 attrIdSet62 = x48.b.V();
    public final static hz7 attrIdSet63 = x48.d.V();
}
