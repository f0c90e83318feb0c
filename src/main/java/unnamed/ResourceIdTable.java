/*
 * Holds fixed lookup data only: int index constants, int arrays of attribute ids and a constructor
 * that does nothing. Callers read an array and use an index constant as a zero-based position in
 * it. Nothing in this class links a given constant to a given array, so that pairing lives only
 * with the callers. The index constants are compile-time constants that the compiler copies into
 * each caller. The arrays are built once, when the class is first initialized, and every reader
 * then shares the same array objects.
 */
package unnamed;

// Attribute resource id arrays and index constants into them.
public final class ResourceIdTable {
    /**
     * Every member is static, so an instance holds no state of its own. The constructor only runs
     * Object's constructor, and creating an instance leaves every constant and array as it was.
     */
    public ResourceIdTable() {
        super();
    }

    /**
     * Each attrIndex constant is a position, not an id. The values in this file run from 0 to 64.
     * A value is valid only for an array with more entries than that value, so 64 needs at least
     * 65 entries, as attrIdSet383 has. These are compile-time constant ints, so javac copies the
     * number into every class that reads them. After a value changes here, those classes keep the
     * old number until they are recompiled.
     */
    public static final int attrIndex79 = 10;
    /**
     * Declarations are interleaved by name, not sorted by value. Names with consecutive numbers
     * still form runs of consecutive values. For example, attrIndex130 is 0 and attrIndex131
     * through attrIndex149 hold 1 through 19. attrIndex151 then starts again at 0.
     */
    public static final int attrIndex131 = 1;
    /**
     * A run can skip positions. attrIndex233 is 16 and attrIndex234 is 19, so no constant in this
     * run names position 17 or 18. An array can therefore have entries that none of these
     * constants reaches.
     */
    public static final int attrIndex235 = 20;
    public static final int attrIndex391 = 7;
    /**
     * The longest run starts at attrIndex384 (0) and ends at attrIndex446 (64). Up to attrIndex438
     * the value is the name number minus 384. attrIndex439 then jumps to 57, so positions 55 and
     * 56 have no constant, and from that point the value is the name number minus 382.
     */
    public static final int attrIndex443 = 61;
    public static final int attrIndex80 = 11;
    public static final int attrIndex132 = 2;
    /**
     * Many constants share the value 0, among them attrIndex184, attrIndex186 and attrIndex191.
     * Equal values say nothing about which array a constant goes with. A run starts again wherever
     * a name's value drops back.
     */
    public static final int attrIndex184 = 0;
    public static final int attrIndex392 = 8;
    public static final int attrIndex444 = 62;
    public static final int attrIndex81 = 12;
    public static final int attrIndex133 = 3;
    public static final int attrIndex237 = 0;
    public static final int attrIndex341 = 0;
    public static final int attrIndex393 = 9;
    public static final int attrIndex445 = 63;
    /**
     * attrIndex30 to attrIndex36 hold 0 to 6. There is no attrIndex37, and attrIndex38 holds 1,
     * not 0. So the run that starts at attrIndex38 has no constant for position 0.
     */
    public static final int attrIndex30 = 0;
    public static final int attrIndex82 = 13;
    public static final int attrIndex134 = 4;
    public static final int attrIndex186 = 0;
    public static final int attrIndex238 = 1;
    public static final int attrIndex342 = 1;
    public static final int attrIndex394 = 10;
    public static final int attrIndex446 = 64;
    public static final int attrIndex31 = 1;
    public static final int attrIndex83 = 14;
    public static final int attrIndex135 = 5;
    public static final int attrIndex187 = 1;
    public static final int attrIndex239 = 2;
    public static final int attrIndex343 = 2;
    public static final int attrIndex395 = 11;
    public static final int attrIndex32 = 2;
    public static final int attrIndex84 = 15;
    public static final int attrIndex136 = 6;
    /**
     * attrIndex341 to attrIndex366 hold 0 to 25 with no gaps. The next name, attrIndex368, starts
     * again at 0, and no attrIndex367 exists.
     */
    public static final int attrIndex344 = 3;
    public static final int attrIndex396 = 12;
    public static final int attrIndex448 = 0;
    public static final int attrIndex33 = 3;
    public static final int attrIndex85 = 16;
    public static final int attrIndex137 = 7;
    /**
     * attrIndex241 is 1 and no attrIndex240 exists, so position 0 is unnamed in this run. The same
     * run also misses position 5: attrIndex244 is 4 and attrIndex245 is 6.
     */
    public static final int attrIndex241 = 1;
    public static final int attrIndex345 = 4;
    public static final int attrIndex397 = 13;
    public static final int attrIndex449 = 1;
    public static final int attrIndex34 = 4;
    public static final int attrIndex86 = 17;
    public static final int attrIndex138 = 8;
    public static final int attrIndex242 = 2;
    public static final int attrIndex346 = 5;
    public static final int attrIndex398 = 14;
    public static final int attrIndex450 = 2;
    public static final int attrIndex35 = 5;
    public static final int attrIndex87 = 18;
    public static final int attrIndex139 = 9;
    public static final int attrIndex191 = 0;
    public static final int attrIndex243 = 3;
    public static final int attrIndex347 = 6;
    public static final int attrIndex399 = 15;
    public static final int attrIndex36 = 6;
    public static final int attrIndex88 = 19;
    public static final int attrIndex140 = 10;
    public static final int attrIndex192 = 1;
    public static final int attrIndex244 = 4;
    public static final int attrIndex348 = 7;
    public static final int attrIndex400 = 16;
    public static final int attrIndex89 = 20;
    public static final int attrIndex141 = 11;
    public static final int attrIndex193 = 2;
    public static final int attrIndex245 = 6;
    public static final int attrIndex349 = 8;
    public static final int attrIndex401 = 17;
    public static final int attrIndex38 = 1;
    public static final int attrIndex90 = 21;
    public static final int attrIndex142 = 12;
    public static final int attrIndex246 = 7;
    public static final int attrIndex350 = 9;
    public static final int attrIndex402 = 18;
    public static final int attrIndex39 = 2;
    public static final int attrIndex91 = 22;
    public static final int attrIndex143 = 13;
    public static final int attrIndex247 = 8;
    public static final int attrIndex351 = 10;
    public static final int attrIndex403 = 19;
    public static final int attrIndex40 = 3;
    public static final int attrIndex92 = 23;
    public static final int attrIndex144 = 14;
    public static final int attrIndex248 = 9;
    public static final int attrIndex352 = 11;
    public static final int attrIndex404 = 20;
    public static final int attrIndex41 = 4;
    public static final int attrIndex93 = 24;
    public static final int attrIndex145 = 15;
    /**
     * attrIndex301 is 0 and stands alone, since neither attrIndex300 nor attrIndex302 exists.
     * attrIndex307 is also a lone 0. attrIndex310 to attrIndex319 then hold 0 to 9.
     */
    public static final int attrIndex301 = 0;
    public static final int attrIndex353 = 12;
    public static final int attrIndex405 = 21;
    public static final int attrIndex42 = 5;
    public static final int attrIndex94 = 25;
    public static final int attrIndex146 = 16;
    public static final int attrIndex250 = 0;
    public static final int attrIndex354 = 13;
    public static final int attrIndex406 = 22;
    public static final int attrIndex43 = 6;
    public static final int attrIndex95 = 26;
    public static final int attrIndex147 = 17;
    public static final int attrIndex251 = 1;
    public static final int attrIndex355 = 14;
    public static final int attrIndex407 = 23;
    public static final int attrIndex44 = 7;
    public static final int attrIndex96 = 27;
    public static final int attrIndex148 = 18;
    public static final int attrIndex252 = 2;
    public static final int attrIndex356 = 15;
    public static final int attrIndex408 = 24;
    public static final int attrIndex45 = 8;
    public static final int attrIndex97 = 28;
    public static final int attrIndex149 = 19;
    public static final int attrIndex253 = 3;
    public static final int attrIndex357 = 16;
    public static final int attrIndex409 = 25;
    public static final int attrIndex98 = 29;
    public static final int attrIndex254 = 4;
    public static final int attrIndex358 = 17;
    public static final int attrIndex410 = 26;
    public static final int attrIndex99 = 30;
    public static final int attrIndex151 = 0;
    public static final int attrIndex255 = 5;
    public static final int attrIndex307 = 0;
    public static final int attrIndex359 = 18;
    public static final int attrIndex411 = 27;
    public static final int attrIndex100 = 31;
    public static final int attrIndex152 = 1;
    public static final int attrIndex256 = 6;
    public static final int attrIndex360 = 19;
    public static final int attrIndex412 = 28;
    public static final int attrIndex49 = 0;
    public static final int attrIndex101 = 32;
    public static final int attrIndex257 = 7;
    public static final int attrIndex361 = 20;
    public static final int attrIndex413 = 29;
    public static final int attrIndex50 = 1;
    public static final int attrIndex102 = 33;
    public static final int attrIndex258 = 8;
    public static final int attrIndex310 = 0;
    public static final int attrIndex362 = 21;
    public static final int attrIndex414 = 30;
    public static final int attrIndex51 = 2;
    public static final int attrIndex103 = 34;
    public static final int attrIndex259 = 9;
    public static final int attrIndex311 = 1;
    public static final int attrIndex363 = 22;
    public static final int attrIndex415 = 31;
    public static final int attrIndex52 = 3;
    public static final int attrIndex104 = 35;
    public static final int attrIndex312 = 2;
    public static final int attrIndex364 = 23;
    public static final int attrIndex416 = 32;
    public static final int attrIndex53 = 4;
    public static final int attrIndex105 = 36;
    public static final int attrIndex209 = 0;
    public static final int attrIndex313 = 3;
    public static final int attrIndex365 = 24;
    public static final int attrIndex417 = 33;
    public static final int attrIndex54 = 5;
    public static final int attrIndex106 = 37;
    public static final int attrIndex210 = 1;
    public static final int attrIndex262 = 0;
    public static final int attrIndex314 = 4;
    public static final int attrIndex366 = 25;
    public static final int attrIndex418 = 34;
    public static final int attrIndex55 = 6;
    /**
     * attrIndex106 is 37 and attrIndex107 is 39, so position 38 has no constant here. From
     * attrIndex69 (0) to attrIndex106, the value is the name number minus 69. After that it is the
     * name number minus 68, so no single offset works for the whole run.
     */
    public static final int attrIndex107 = 39;
    public static final int attrIndex211 = 2;
    public static final int attrIndex263 = 1;
    public static final int attrIndex315 = 5;
    public static final int attrIndex419 = 35;
    public static final int attrIndex56 = 7;
    public static final int attrIndex108 = 40;
    public static final int attrIndex212 = 3;
    public static final int attrIndex316 = 6;
    public static final int attrIndex368 = 0;
    public static final int attrIndex420 = 36;
    public static final int attrIndex57 = 8;
    public static final int attrIndex109 = 41;
    public static final int attrIndex265 = 0;
    public static final int attrIndex317 = 7;
    public static final int attrIndex369 = 1;
    public static final int attrIndex421 = 37;
    public static final int attrIndex58 = 9;
    public static final int attrIndex266 = 1;
    public static final int attrIndex318 = 8;
    public static final int attrIndex370 = 2;
    public static final int attrIndex422 = 38;
    public static final int attrIndex59 = 10;
    public static final int attrIndex111 = 0;
    public static final int attrIndex215 = 0;
    public static final int attrIndex319 = 9;
    public static final int attrIndex371 = 3;
    public static final int attrIndex423 = 39;
    public static final int attrIndex60 = 11;
    public static final int attrIndex112 = 1;
    public static final int attrIndex268 = 0;
    public static final int attrIndex372 = 4;
    public static final int attrIndex424 = 40;
    public static final int attrIndex61 = 12;
    public static final int attrIndex113 = 2;
    /**
     * attrIndex165 is 0 and attrIndex166 is 1. There is no attrIndex167, and attrIndex168 starts
     * again at 0. Two constants with neighbouring names can therefore belong to runs that start
     * separately.
     */
    public static final int attrIndex165 = 0;
    public static final int attrIndex217 = 0;
    public static final int attrIndex269 = 1;
    public static final int attrIndex373 = 5;
    public static final int attrIndex425 = 41;
    public static final int attrIndex62 = 13;
    public static final int attrIndex114 = 3;
    public static final int attrIndex166 = 1;
    public static final int attrIndex218 = 1;
    public static final int attrIndex374 = 6;
    public static final int attrIndex426 = 42;
    public static final int attrIndex63 = 14;
    public static final int attrIndex115 = 4;
    public static final int attrIndex219 = 2;
    public static final int attrIndex271 = 0;
    public static final int attrIndex375 = 7;
    public static final int attrIndex427 = 43;
    public static final int attrIndex12 = 0;
    public static final int attrIndex64 = 15;
    public static final int attrIndex116 = 5;
    public static final int attrIndex168 = 0;
    public static final int attrIndex220 = 3;
    public static final int attrIndex272 = 1;
    public static final int attrIndex324 = 0;
    public static final int attrIndex376 = 8;
    public static final int attrIndex428 = 44;
    public static final int attrIndex13 = 1;
    public static final int attrIndex65 = 16;
    public static final int attrIndex117 = 6;
    public static final int attrIndex169 = 1;
    public static final int attrIndex221 = 4;
    public static final int attrIndex273 = 2;
    public static final int attrIndex325 = 1;
    public static final int attrIndex377 = 9;
    public static final int attrIndex429 = 45;
    public static final int attrIndex14 = 2;
    public static final int attrIndex170 = 2;
    public static final int attrIndex222 = 5;
    public static final int attrIndex326 = 2;
    public static final int attrIndex378 = 10;
    public static final int attrIndex430 = 46;
    public static final int attrIndex15 = 3;
    public static final int attrIndex119 = 0;
    public static final int attrIndex171 = 3;
    public static final int attrIndex223 = 6;
    public static final int attrIndex275 = 0;
    public static final int attrIndex327 = 3;
    /**
     * The run from attrIndex368 (0) loses one position twice near its end. attrIndex378 is 10,
     * attrIndex379 is 12 and attrIndex380 is 14, so positions 11 and 13 have no constant.
     */
    public static final int attrIndex379 = 12;
    public static final int attrIndex431 = 47;
    public static final int attrIndex16 = 4;
    public static final int attrIndex120 = 1;
    public static final int attrIndex172 = 4;
    public static final int attrIndex224 = 7;
    public static final int attrIndex276 = 1;
    public static final int attrIndex328 = 4;
    public static final int attrIndex380 = 14;
    public static final int attrIndex432 = 48;
    public static final int attrIndex17 = 5;
    public static final int attrIndex69 = 0;
    public static final int attrIndex121 = 2;
    public static final int attrIndex173 = 5;
    public static final int attrIndex225 = 8;
    public static final int attrIndex277 = 2;
    public static final int attrIndex329 = 5;
    public static final int attrIndex433 = 49;
    public static final int attrIndex18 = 6;
    public static final int attrIndex70 = 1;
    public static final int attrIndex174 = 6;
    public static final int attrIndex226 = 9;
    public static final int attrIndex330 = 6;
    public static final int attrIndex382 = 0;
    public static final int attrIndex434 = 50;
    public static final int attrIndex19 = 7;
    public static final int attrIndex71 = 2;
    public static final int attrIndex123 = 0;
    public static final int attrIndex175 = 7;
    public static final int attrIndex227 = 10;
    public static final int attrIndex331 = 7;
    public static final int attrIndex435 = 51;
    public static final int attrIndex72 = 3;
    public static final int attrIndex124 = 1;
    public static final int attrIndex176 = 8;
    public static final int attrIndex228 = 11;
    public static final int attrIndex280 = 0;
    public static final int attrIndex384 = 0;
    public static final int attrIndex436 = 52;
    public static final int attrIndex73 = 4;
    public static final int attrIndex177 = 9;
    public static final int attrIndex229 = 12;
    public static final int attrIndex281 = 1;
    public static final int attrIndex385 = 1;
    public static final int attrIndex437 = 53;
    public static final int attrIndex22 = 0;
    public static final int attrIndex74 = 5;
    public static final int attrIndex126 = 0;
    public static final int attrIndex178 = 10;
    public static final int attrIndex230 = 13;
    public static final int attrIndex282 = 2;
    public static final int attrIndex386 = 2;
    public static final int attrIndex438 = 54;
    public static final int attrIndex23 = 1;
    public static final int attrIndex75 = 6;
    public static final int attrIndex127 = 1;
    public static final int attrIndex179 = 11;
    public static final int attrIndex231 = 14;
    public static final int attrIndex387 = 3;
    public static final int attrIndex439 = 57;
    public static final int attrIndex76 = 7;
    public static final int attrIndex128 = 2;
    public static final int attrIndex180 = 12;
    public static final int attrIndex232 = 15;
    public static final int attrIndex388 = 4;
    public static final int attrIndex440 = 58;
    public static final int attrIndex77 = 8;
    /**
     * attrIndex180 is 12 and attrIndex181 is 15, so positions 13 and 14 have no constant in the
     * run that starts at attrIndex168. attrIndex182 continues with 16.
     */
    public static final int attrIndex181 = 15;
    public static final int attrIndex233 = 16;
    public static final int attrIndex389 = 5;
    public static final int attrIndex441 = 59;
    public static final int attrIndex78 = 9;
    public static final int attrIndex130 = 0;
    public static final int attrIndex182 = 16;
    /**
     * attrIndex234 (19) follows attrIndex233 (16) and comes before attrIndex235 (20). The run that
     * starts at attrIndex217 therefore covers 0 through 20 except 17 and 18.
     */
    public static final int attrIndex234 = 19;
    public static final int attrIndex390 = 6;
    public static final int attrIndex442 = 60;

    /**
     * 29 ids, so positions 0 to 28 are valid, and any other position throws
     * ArrayIndexOutOfBoundsException. The values ascend. Inserting an id here would shift every
     * later position by one, and the int constants above would not change with it. final fixes
     * only the array reference. A write to an element changes the one shared array that every
     * reader sees. Reading any of these arrays triggers class initialization, which builds them in
     * declaration order. Reading only attrIndex constants does not trigger it.
     */
    public static final int[] attrIdSet1 =
            {2130968648, 2130968655, 2130968656, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830,
                    2130968831, 2130968870, 2130968890, 2130968891, 2130968922, 2130969016, 2130969023, 2130969029,
                    2130969030, 2130969033, 2130969047, 2130969069, 2130969206, 2130969286, 2130969336, 2130969343,
                    2130969344, 2130969494, 2130969498, 2130969592, 2130969604};
    /**
     * One entry, so only position 0 is valid. The same value is also at position 0 of attrIdSet160
     * and attrIdSet205. Each array initializer creates its own object, so comparing these arrays
     * with == gives false even where the contents match.
     */
    public static final int[] attrIdSet2 =
            {16842931};
    /**
     * One entry. Its value sits at a different position in each larger array that holds it: 11 in
     * attrIdSet155, 9 in attrIdSet156 and 3 in attrIdSet383. This shows that a position only has
     * meaning for one particular array.
     */
    public static final int[] attrIdSet3 =
            {16843071};

    /**
     * Length 0, so every index, including 0, throws ArrayIndexOutOfBoundsException. A loop over it
     * runs zero times.
     */
    public static final int[] attrIdSet4 = new int[0];
    /**
     * Six entries, and five of them also appear in attrIdSet1. The positions differ between the
     * two arrays: 2130969016 is at position 3 here but at position 13 in attrIdSet1.
     */
    public static final int[] attrIdSet5 =
            {2130968648, 2130968655, 2130968786, 2130969016, 2130969498, 2130969604};
    public static final int[] attrIdSet6 =
            {2130968943, 2130969053};
    /**
     * Eight entries, positions 0 to 7. A single value below 17,000,000 comes first, and seven
     * values above 2,130,000,000 follow in ascending order.
     */
    public static final int[] attrIdSet7 =
            {16842994, 2130968715, 2130968716, 2130969194, 2130969195, 2130969282, 2130969448, 2130969450};
    /**
     * Its six values are the same, in the same order, as those of attrIdSet334. The two are still
     * separate objects. Editing one does not change the other, and their contents would then
     * differ.
     */
    public static final int[] attrIdSet8 =
            {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two entries. 16843161 is at position 1 here, is the first entry of attrIdSet10 and is the
     * only entry of attrIdSet335.
     */
    public static final int[] attrIdSet9 =
            {16842960, 16843161};
    public static final int[] attrIdSet10 =
            {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight entries: three values below 17,000,000 come before five larger ones, all in ascending
     * order.
     */
    public static final int[] attrIdSet11 =
            {16842964, 16843919, 16844096, 2130968922, 2130968945, 2130969184, 2130969185, 2130969488};

    public static final int[] attrIdSet20 =
            {2130969482, 2130969483, 2130969485, 2130969486};
    public static final int[] attrIdSet21 =
            {2130969180, 2130969181};
    public static final int[] attrIdSet24 =
            {16843033, 2130969471, 2130969590, 2130969591};
    public static final int[] attrIdSet25 =
            {16843074, 2130969586, 2130969587, 2130969588};
    public static final int[] attrIdSet26 =
            {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 21 entries, so positions 0 to 20. 16842804 is at position 0 here and also starts
     * attrIdSet26, attrIdSet68, attrIdSet274, attrIdSet447 and attrIdSet452.
     */
    public static final int[] attrIdSet27 =
            {16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968904, 2130968906,
                    2130968907, 2130968908, 2130968910, 2130968911, 2130968912, 2130968913, 2130968970, 2130968995,
                    2130969004, 2130969094, 2130969187, 2130969538, 2130969569};
    /**
     * 127 entries, so positions 0 to 126. The largest index constant in this class is 64.
     * Positions 65 through 126 can only be read with an index worked out by the caller.
     */
    public static final int[] attrIdSet28 =
            {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                    2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                    2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                    2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                    2130968610, 2130968611, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968639,
                    2130968691, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968718, 2130968719,
                    2130968740, 2130968749, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800,
                    2130968801, 2130968808, 2130968809, 2130968816, 2130968841, 2130968887, 2130968888, 2130968889,
                    2130968895, 2130968897, 2130968915, 2130968916, 2130968919, 2130968920, 2130968921, 2130969029,
                    2130969045, 2130969190, 2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969198,
                    2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969311, 2130969312,
                    2130969313, 2130969335, 2130969337, 2130969348, 2130969350, 2130969351, 2130969352, 2130969404,
                    2130969405, 2130969406, 2130969407, 2130969468, 2130969469, 2130969505, 2130969549, 2130969551,
                    2130969552, 2130969553, 2130969555, 2130969556, 2130969557, 2130969558, 2130969561, 2130969562,
                    2130969606, 2130969607, 2130969608, 2130969609, 2130969647, 2130969657, 2130969658, 2130969659,
                    2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666};
    public static final int[] attrIdSet29 =
            {2130968649, 2130968659, 2130968661, 2130969031, 2130969241, 2130969292, 2130969646};
    public static final int[] attrIdSet37 =
            {16843065, 2130969021, 2130969048, 2130969251, 2130969437, 2130969440, 2130969616, 2130969619,
                    2130969621};
    /**
     * Eleven entries. The values 2130969303, 2130969305 and 2130969306 appear here in the same
     * order as at the start of attrIdSet197, but at positions 8 to 10 instead of 0 to 2.
     */
    public static final int[] attrIdSet46 =
            {2130968657, 2130968922, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130969024,
                    2130969303, 2130969305, 2130969306};
    public static final int[] attrIdSet47 =
            {2130969064};
    /**
     * Eighteen entries. The last six are 2130969303, 2130969305, 2130969306, 2130969309,
     * 2130969410 and 2130969413. The first four of these are the whole of attrIdSet197, and the
     * last two are the whole of attrIdSet267.
     */
    public static final int[] attrIdSet48 =
            {16843039, 16843840, 2130968657, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
                    2130968687, 2130968688, 2130968689, 2130969010, 2130969303, 2130969305, 2130969306, 2130969309,
                    2130969410, 2130969413};
    public static final int[] attrIdSet66 =
            {2130968622};

    /**
     * Thirteen entries. The first two, 16843071 and 16843072, are also at positions 11 and 12 of
     * attrIdSet155 and attrIdSet158.
     */
    public static final int[] attrIdSet67 =
            {16843071, 16843072, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737,
                    2130968832, 2130968833, 2130968835, 2130968836, 2130968838};
    /**
     * 42 entries, positions 0 to 41. The last value, 2130969570, sits at position 41.
     */
    public static final int[] attrIdSet68 =
            {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968743, 2130968744,
                    2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756,
                    2130968757, 2130968758, 2130968759, 2130968760, 2130968765, 2130968766, 2130968767, 2130968769,
                    2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968935,
                    2130969022, 2130969034, 2130969038, 2130969359, 2130969410, 2130969413, 2130969445, 2130969564,
                    2130969570};
    public static final int[] attrIdSet110 =
            {2130968742, 2130968761, 2130968762, 2130968763, 2130969408, 2130969451, 2130969452};
    public static final int[] attrIdSet118 =
            {2130969049, 2130969051, 2130969052};
    public static final int[] attrIdSet122 =
            {2130968775, 2130968778};
    public static final int[] attrIdSet125 =
            {2130968776, 2130969233, 2130969409};
    public static final int[] attrIdSet129 =
            {2130968791, 2130968792, 2130968839, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951,
                    2130968952, 2130968953, 2130968956, 2130969006, 2130969244, 2130969380, 2130969382, 2130969489,
                    2130969592, 2130969594, 2130969595, 2130969605};
    public static final int[] attrIdSet150 =
            {2130969108, 2130969109};
    public static final int[] attrIdSet153 =
            {16843173, 16843551, 2130968623};
    public static final int[] attrIdSet154 =
            {16843015, 2130968713, 2130968720, 2130968721};
    /**
     * 110 entries. attrIdSet158 below holds the same ids plus three more and lacks the final
     * 2130969649. Because of that, 16843551 is at position 13 here but at position 15 there. An
     * index that fits one of these arrays does not carry over to the other.
     */
    public static final int[] attrIdSet155 =
            {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968663,
                    2130968664, 2130968665, 2130968739, 2130968821, 2130968822, 2130968903, 2130968975, 2130968976,
                    2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
                    2130968985, 2130968986, 2130968987, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
                    2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
                    2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
                    2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
                    2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
                    2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
                    2130969150, 2130969151, 2130969153, 2130969154, 2130969158, 2130969159, 2130969160, 2130969161,
                    2130969162, 2130969163, 2130969276, 2130969277, 2130969319, 2130969329, 2130969625, 2130969627,
                    2130969649};
    /**
     * 91 entries. It shares most of its larger ids with attrIdSet155, but its smaller ids differ.
     * For example, 16843039 is at position 7 here and at position 9 in attrIdSet155.
     */
    public static final int[] attrIdSet156 =
            {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
                    16843071, 16843072, 16843699, 16843700, 16843840, 2130968663, 2130968664, 2130968665, 2130968739,
                    2130968818, 2130968821, 2130968822, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
                    2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
                    2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969100, 2130969110, 2130969111,
                    2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
                    2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
                    2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                    2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                    2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
                    2130969153, 2130969154, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
                    2130969178};
    public static final int[] attrIdSet157 =
            {2130968824, 2130969333};
    /**
     * 112 entries, positions 0 to 111. This is two more than attrIdSet155: 16843189, 16843190 and
     * 2130968886 are added and 2130969649 is missing.
     */
    public static final int[] attrIdSet158 =
            {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                    2130968627, 2130968663, 2130968664, 2130968665, 2130968739, 2130968821, 2130968822, 2130968886,
                    2130968903, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
                    2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990,
                    2130968991, 2130968992, 2130968993, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
                    2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
                    2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
                    2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
                    2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
                    2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969158,
                    2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969276, 2130969277, 2130969319,
                    2130969329, 2130969625, 2130969627};
    public static final int[] attrIdSet159 =
            {2130969088, 2130969487};
    /**
     * Seven entries. Its first value is the whole of attrIdSet2, so position 0 here holds the same
     * id as position 0 there.
     */
    public static final int[] attrIdSet160 =
            {16842931, 2130969104, 2130969105, 2130969107, 2130969152, 2130969165, 2130969166};
    public static final int[] attrIdSet161 =
            {2130968638, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968871,
                    2130968872};
    public static final int[] attrIdSet162 =
            {2130968635, 2130968636, 2130968662, 2130968794, 2130968909, 2130969009, 2130969467, 2130969574};
    public static final int[] attrIdSet163 =
            {2130968790, 2130968922, 2130968954, 2130969022, 2130969445, 2130969449};
    public static final int[] attrIdSet164 =
            {2130968679, 2130968680};
    /**
     * 17 entries. 2130969410 and 2130969413 are at positions 13 and 14. This pair also appears, in
     * the same order, in several other arrays here, always at different positions.
     */
    public static final int[] attrIdSet167 =
            {16842766, 2130968657, 2130968658, 2130968690, 2130968922, 2130968935, 2130968962, 2130968963,
                    2130969022, 2130969032, 2130969243, 2130969342, 2130969359, 2130969410, 2130969413, 2130969445,
                    2130969641};
    /**
     * One entry, equal to position 0 of attrIdSet164, so only index 0 is valid.
     */
    public static final int[] attrIdSet183 =
            {2130968679};
    public static final int[] attrIdSet185 =
            {2130969078, 2130969188};
    public static final int[] attrIdSet188 =
            {2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002};
    public static final int[] attrIdSet189 =
            {16844082, 16844083, 16844095, 16844143, 16844144, 2130968994, 2130969003, 2130969004, 2130969005,
                    2130969632};
    public static final int[] attrIdSet190 =
            {16843017, 16843264, 2130969007};
    public static final int[] attrIdSet194 =
            {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                    16844049, 16844050, 16844051};
    public static final int[] attrIdSet195 =
            {16843173, 16844052};
    public static final int[] attrIdSet196 =
            {2130968625, 2130968707, 2130968840, 2130968860, 2130969301, 2130969372, 2130969373, 2130969374,
                    2130969651};
    public static final int[] attrIdSet197 =
            {2130969303, 2130969305, 2130969306, 2130969309};
    /**
     * Eighteen entries. attrIdSet199 and attrIdSet201 below begin with the same four ids, but they
     * lack 16843552 and 16843553. From position 1 onward, those two arrays are therefore shifted
     * by two compared with this one.
     */
    public static final int[] attrIdSet198 =
            {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                    16843560, 16843770, 16843840, 2130968863, 2130969008, 2130969276, 2130969278, 2130969625, 2130969627};
    /**
     * 20 entries. The first 16 match attrIdSet201 position by position. The last four, 2130969653
     * to 2130969656, are each one higher than the last four of attrIdSet201, 2130969652 to
     * 2130969655.
     */
    public static final int[] attrIdSet199 =
            {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                    16843840, 2130968863, 2130969008, 2130969276, 2130969278, 2130969625, 2130969627, 2130969653,
                    2130969654, 2130969655, 2130969656};
    public static final int[] attrIdSet200 =
            {2130968863, 2130968903, 2130969008, 2130969086, 2130969278, 2130969319, 2130969324, 2130969325,
                    2130969326, 2130969327, 2130969453, 2130969625};
    public static final int[] attrIdSet201 =
            {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                    16843840, 2130968863, 2130969008, 2130969276, 2130969278, 2130969625, 2130969627, 2130969652,
                    2130969653, 2130969654, 2130969655};
    public static final int[] attrIdSet202 =
            {2130969008, 2130969278, 2130969279, 2130969280, 2130969294, 2130969296, 2130969297, 2130969629,
                    2130969630, 2130969631};
    /**
     * 68 entries. Unlike attrIdSet155, attrIdSet156 and attrIdSet158, this array has no
     * 2130969141. Every id after 2130969140 therefore sits one position earlier than it would if
     * that id were present.
     */
    public static final int[] attrIdSet203 =
            {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                    2130968663, 2130968664, 2130968665, 2130968739, 2130968821, 2130968822, 2130969110, 2130969111,
                    2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
                    2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
                    2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                    2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144,
                    2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153,
                    2130969154, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969242,
                    2130969246, 2130969250, 2130969254};
    public static final int[] attrIdSet204 =
            {16842927, 16842948, 16843046, 16843047, 16843048, 2130968891, 2130968896, 2130969247, 2130969444};
    public static final int[] attrIdSet205 =
            {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdSet206 =
            {2130969046, 2130969050};
    public static final int[] attrIdSet207 =
            {16843436, 16843437};
    public static final int[] attrIdSet208 =
            {2130968650, 2130968651, 2130968652, 2130968653};
    public static final int[] attrIdSet213 =
            {2130969210, 2130969211, 2130969212, 2130969213, 2130969214};
    public static final int[] attrIdSet214 =
            {16843296};
    /**
     * 21 entries. It ends with 2130969410, 2130969413, 2130969490 and 2130969491 at positions 17
     * to 20. Those four values also end attrIdSet320.
     */
    public static final int[] attrIdSet216 =
            {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968848,
                    2130968922, 2130969033, 2130969035, 2130969036, 2130969037, 2130969039, 2130969040, 2130969359,
                    2130969410, 2130969413, 2130969490, 2130969491};
    public static final int[] attrIdSet236 =
            {2130968741, 2130969408, 2130969452};
    /**
     * Ten entries. Values such as 2130969669 stay below Integer.MAX_VALUE (2147483647), so they
     * fit plain int literals without overflow.
     */
    public static final int[] attrIdSet240 =
            {16843277, 2130968873, 2130968874, 2130968875, 2130968876, 2130969291, 2130969349, 2130969667,
                    2130969668, 2130969669};
    public static final int[] attrIdSet249 =
            {16843191, 16843192, 16843193, 16843194, 2130969062, 2130969071, 2130969072, 2130969079,
                    2130969080, 2130969084};
    public static final int[] attrIdSet260 =
            {16843237, 2130968734, 2130968743, 2130968745, 2130968746, 2130968747, 2130969359, 2130969410,
                    2130969413, 2130969484, 2130969490, 2130969491};
    /**
     * Its contents are the same as attrIdSet264, and its second entry is the only entry of
     * attrIdSet338. They are three separate arrays, so writing into one leaves the others
     * unchanged.
     */
    public static final int[] attrIdSet261 =
            {2130968720, 2130969642};
    public static final int[] attrIdSet264 =
            {2130968720, 2130969642};
    public static final int[] attrIdSet267 =
            {2130969410, 2130969413};
    /**
     * Three entries. Only position 0 differs from attrIdSet274; positions 1 and 2 hold the same
     * two ids in both arrays.
     */
    public static final int[] attrIdSet270 =
            {16843958, 16844159, 2130969187};
    public static final int[] attrIdSet274 =
            {16842804, 16844159, 2130969187};
    public static final int[] attrIdSet278 =
            {2130968777, 2130969087};
    public static final int[] attrIdSet279 =
            {2130969285, 2130969495, 2130969593};
    public static final int[] attrIdSet283 =
            {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries, positions 0 to 22. Its first three values include 16842766 at position 1, which
     * is position 0 of attrIdSet167, attrIdSet283, attrIdSet321 and attrIdSet383.
     */
    public static final int[] attrIdSet284 =
            {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                    16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968825,
                    2130969039, 2130969040, 2130969293, 2130969438, 2130969611};
    public static final int[] attrIdSet285 =
            {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969341, 2130969492};
    public static final int[] attrIdSet286 =
            {2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260};
    public static final int[] attrIdSet287 =
            {2130968627, 2130968903, 2130969275, 2130969277, 2130969319, 2130969625};
    public static final int[] attrIdSet288 =
            {2130969295, 2130969298};
    public static final int[] attrIdSet289 =
            {2130968633, 2130968862, 2130969100, 2130969261, 2130969276, 2130969446};
    public static final int[] attrIdSet290 =
            {2130968881, 2130969101};
    public static final int[] attrIdSet291 =
            {2130969535, 2130969536, 2130969537};
    public static final int[] attrIdSet292 =
            {2130968657, 2130968922, 2130969061, 2130969066, 2130969067, 2130969070, 2130969082, 2130969083,
                    2130969084, 2130969093, 2130969248};
    public static final int[] attrIdSet293 =
            {2130969015, 2130969249};
    /**
     * 23 entries. 2130969410 and 2130969413 are its last two values, at positions 21 and 22.
     */
    public static final int[] attrIdSet294 =
            {16842964, 16842973, 16843039, 2130968922, 2130969015, 2130969061, 2130969063, 2130969065,
                    2130969066, 2130969067, 2130969068, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
                    2130969076, 2130969077, 2130969081, 2130969084, 2130969248, 2130969410, 2130969413};
    public static final int[] attrIdSet295 =
            {2130968774, 2130969534};
    public static final int[] attrIdSet296 =
            {2130968900, 2130968901, 2130968902, 2130969186, 2130969238, 2130969245, 2130969281, 2130969289,
                    2130969299, 2130969612, 2130969613, 2130969614};
    public static final int[] attrIdSet297 =
            {16843126, 16843465, 2130969300};
    public static final int[] attrIdSet298 =
            {2130969481};
    public static final int[] attrIdSet299 =
            {16842972, 16843551, 2130969141, 2130969276, 2130969649};
    public static final int[] attrIdSet300 =
            {2130969233};
    public static final int[] attrIdSet302 =
            {2130969252, 2130969644};
    public static final int[] attrIdSet303 =
            {2130969302, 2130969308};
    public static final int[] attrIdSet304 =
            {16842948, 16842987, 16842993, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
                    2130969102, 2130969358, 2130969458, 2130969473};
    public static final int[] attrIdSet305 =
            {2130969055};
    public static final int[] attrIdSet306 =
            {2130968686};
    public static final int[] attrIdSet308 =
            {16842970, 16843039, 16843296, 16843364, 2130968779, 2130968817, 2130968882, 2130969011,
                    2130969041, 2130969099, 2130969345, 2130969346, 2130969402, 2130969403, 2130969493, 2130969502,
                    2130969650};
    public static final int[] attrIdSet309 =
            {2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968849, 2130968850, 2130968851,
                    2130968852, 2130968853};
    public static final int[] attrIdSet320 =
            {2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969410,
                    2130969413, 2130969490, 2130969491};
    /**
     * 22 entries. The values 2130969575 through 2130969579 are consecutive at positions 9 to 13.
     * After them the sequence jumps to 2130969583.
     */
    public static final int[] attrIdSet321 =
            {16842766, 16842788, 16843078, 16843486, 16843487, 2130969012, 2130969013, 2130969089, 2130969092,
                    2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969583, 2130969584, 2130969585,
                    2130969589, 2130969616, 2130969617, 2130969618, 2130969620};
    public static final int[] attrIdSet322 =
            {2130969455, 2130969456, 2130969457};
    public static final int[] attrIdSet323 =
            {16843039, 2130968613, 2130968630, 2130968654, 2130968657, 2130968658, 2130968922, 2130969239};
    public static final int[] attrIdSet332 =
            {16842930, 16843126, 16843131, 16843362, 2130969336};
    public static final int[] attrIdSet333 =
            {16842960, 2130968823};
    /**
     * This is a separate array with the same six values as attrIdSet8. Reading position k gives
     * the same id from either array for k from 0 to 5.
     */
    public static final int[] attrIdSet334 =
            {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdSet335 =
            {16843161};
    public static final int[] attrIdSet336 =
            {2130968883};
    public static final int[] attrIdSet337 =
            {16843044, 16843045, 16843074, 2130969447, 2130969470, 2130969503, 2130969504, 2130969506,
                    2130969580, 2130969581, 2130969582, 2130969615, 2130969622, 2130969623};
    public static final int[] attrIdSet338 =
            {2130969642};
    public static final int[] attrIdSet339 =
            {16842754, 16842994, 16843087};
    /**
     * 26 ids. From 2130969507 up to 2130969529, the position is the id minus 2130969507, so 22
     * holds 2130969529. 2130969530 is absent, so from 2130969531 on the position is the id minus
     * 2130969508: 2130969533 sits at position 25.
     */
    public static final int[] attrIdSet340 =
            {2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514,
                    2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522,
                    2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969531,
                    2130969532, 2130969533};
    /**
     * 16 entries. The last four values, 2130968995, 2130969004, 2130969538 and 2130969569, are
     * also the last five-minus-one of attrIdSet27, in the same order.
     */
    public static final int[] attrIdSet367 =
            {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                    16843108, 16843692, 16844165, 2130968995, 2130969004, 2130969538, 2130969569};
    public static final int[] attrIdSet381 =
            {2130969566};
    /**
     * 65 entries, so positions 0 to 64. This is the only range here that matches the full 0 to 64
     * span of the index constants.
     */
    public static final int[] attrIdSet383 =
            {16842766, 16842906, 16843039, 16843071, 16843088, 2130968696, 2130968697, 2130968698, 2130968699,
                    2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968854,
                    2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968927, 2130968928, 2130968929,
                    2130968930, 2130968931, 2130968932, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940,
                    2130968941, 2130968942, 2130968946, 2130969017, 2130969018, 2130969019, 2130969020, 2130969025,
                    2130969026, 2130969027, 2130969028, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
                    2130969330, 2130969331, 2130969332, 2130969338, 2130969339, 2130969340, 2130969410, 2130969413,
                    2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969499, 2130969500, 2130969501};
    public static final int[] attrIdSet447 =
            {16842804, 2130968933, 2130968934};
    /**
     * 30 entries, positions 0 to 29. 2130968826 through 2130968831 sit at positions 5 to 10 here
     * and at positions 3 to 8 in attrIdSet1.
     */
    public static final int[] attrIdSet451 =
            {16842927, 16843072, 2130968714, 2130968787, 2130968788, 2130968826, 2130968827, 2130968828,
                    2130968829, 2130968830, 2130968831, 2130969206, 2130969207, 2130969240, 2130969248, 2130969283,
                    2130969284, 2130969336, 2130969494, 2130969496, 2130969497, 2130969592, 2130969596, 2130969597,
                    2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603};
    public static final int[] attrIdSet452 =
            {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657};
    /**
     * Eleven entries: 16843552 through 16843560 at positions 0 to 8, then 16843770 and 16843840.
     * The same eleven values appear in attrIdSet198 starting at position 1.
     */
    public static final int[] attrIdSet453 =
            {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                    16843770, 16843840};
    public static final int[] attrIdSet454 =
            {16842960, 2130968647, 2130968819, 2130968820, 2130968918, 2130969101, 2130969273, 2130969319,
                    2130969474, 2130969624, 2130969626};
    public static final int[] attrIdSet455 =
            {2130968823, 2130969354, 2130969355, 2130969356, 2130969357};
    /**
     * Five entries, positions 0 to 4. The two smaller values, 16842752 and 16842970, come first.
     */
    public static final int[] attrIdSet456 =
            {16842752, 16842970, 2130969304, 2130969307, 2130969572};
    public static final int[] attrIdSet457 =
            {16842964, 2130968657, 2130968658};
    /**
     * One entry, so only index 0 is valid. 16842948 is also position 0 of attrIdSet155,
     * attrIdSet156, attrIdSet158 and attrIdSet203.
     */
    public static final int[] attrIdSet458 =
            {16842948};
    /**
     * Three entries, positions 0 to 2. Its first value, 16842960, is also position 0 of
     * attrIdSet9, attrIdSet333 and attrIdSet454.
     */
    public static final int[] attrIdSet459 =
            {16842960, 16842994, 16842995};
}
