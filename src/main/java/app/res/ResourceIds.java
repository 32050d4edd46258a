/*
 * Holds lookup tables of int ids as public static arrays named ATTRS_1 to ATTRS_142. Many arrays
 * are followed by int constants giving the position of one id inside that array, so a caller
 * writes ATTRS_13[ATTRS_13_INDEX_2] and gets 2130969374. The class has no methods and no instance
 * state; all values are set when the class initializes. Within each array the values rise from
 * first to last, with ids below 17 million placed ahead of ids above 2.13 billion. The same id
 * often sits at different positions in different arrays, so a position constant only fits the
 * array whose name it carries.
 */
package app.res;

/**
 * Attribute id arrays, each followed by the positions of single attributes within it.
 */
public final class ResourceIds {

    /**
     * Twenty-nine ids with no position constants, so callers must use raw positions: the first is
     * 2130968668 at position 0 and the last is 2130969963 at position 28. Declaring the field
     * final only fixes which array it points to. Any code can still assign an element, and because
     * the array object is shared, every later reader sees the changed id.
     */
    public static final int[] ATTRS_1 = {
        2130968668, 2130968675, 2130968676, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
        2130968953, 2130969006, 2130969034, 2130969035, 2130969073, 2130969201, 2130969209, 2130969217,
        2130969218, 2130969224, 2130969247, 2130969270, 2130969400, 2130969551, 2130969611, 2130969625,
        2130969626, 2130969799, 2130969803, 2130969949, 2130969963
    };
    /**
     * Holds one id, 16842931, the same value that opens ATTRS_43, ATTRS_68 and ATTRS_101, so its
     * length is 1 and index 0 is the only valid position.
     */
    public static final int[] ATTRS_2 = {
        16842931
    };
    /**
     * One id, 16843071, which also opens ATTRS_27 and occurs inside ATTRS_38, ATTRS_39, ATTRS_41,
     * ATTRS_132 and ATTRS_135.
     */
    public static final int[] ATTRS_3 = {
        16843071
    };
    /**
     * Empty array of length 0, so a loop over it runs no times and any index, even 0, throws
     * ArrayIndexOutOfBoundsException. ATTRS_14 is a separate empty array object, so an identity
     * comparison between the two fields is false.
     */
    public static final int[] ATTRS_4 = {};
    /**
     * Six ids. Five of them, 2130968668, 2130968675, 2130969201, 2130969803 and 2130969963, are
     * also in ATTRS_1, but 2130968841 is not. ATTRS_5 is therefore not a slice of ATTRS_1, even
     * though its first two entries match ATTRS_1 positions 0 and 1.
     */
    public static final int[] ATTRS_5 = {
        2130968668, 2130968675, 2130968841, 2130969201, 2130969803, 2130969963
    };
    /**
     * Two ids, 2130969103 and 2130969253, with no position constants.
     */
    public static final int[] ATTRS_6 = {
        2130969103, 2130969253
    };
    /**
     * Eight ids. Only position 0, 16842994, is from the low range; positions 1 to 7 run from
     * 2130968751 to 2130969734.
     */
    public static final int[] ATTRS_7 = {
        16842994, 2130968751, 2130968754, 2130969387, 2130969388, 2130969546, 2130969713, 2130969734
    };
    /**
     * Six low-range ids, the same values in the same order as ATTRS_123. The two fields point to
     * different arrays, so writing an element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_8 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two ids. The second, 16843161, is also position 0 of ATTRS_10 and the only entry of
     * ATTRS_124.
     */
    public static final int[] ATTRS_9 = {
        16842960, 16843161
    };
    /**
     * Four low-range ids starting with 16843161; the remaining three run from 16843849 to 16843851
     * in steps of one.
     */
    public static final int[] ATTRS_10 = {
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine ids. The constants below name each position from 0 to 8, so ATTRS_11_INDEX_8 equals
     * ATTRS_11.length - 1.
     */
    public static final int[] ATTRS_11 = {
        16842964, 16843919, 16844096, 2130969073, 2130969104, 2130969376, 2130969377, 2130969378,
        2130969789
    };
    /**
     * Each position constant equals its own numeric suffix and is a compile-time constant, which
     * the compiler copies into every class that reads it. If an id is inserted or removed ahead of
     * a named position, the constant has to change, and every class using it has to be recompiled;
     * otherwise old code keeps reading the old slot.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    /**
     * Worked lookup: ATTRS_11[ATTRS_11_INDEX_3] is 2130969073. The same id is the only entry of
     * ATTRS_46 and sits at position 2 in ATTRS_22, position 1 in ATTRS_47 and position 4 in
     * ATTRS_49.
     */
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    /**
     * Four ids in two adjacent pairs, 2130969776 with 2130969777 and 2130969781 with 2130969782,
     * with no position constants.
     */
    public static final int[] ATTRS_12 = {
        2130969776, 2130969777, 2130969781, 2130969782
    };
    /**
     * Three consecutive ids from 2130969372 to 2130969374, so each element equals 2130969372 plus
     * its position; the constants 0 to 2 below name those positions.
     */
    public static final int[] ATTRS_13 = {
        2130969372, 2130969373, 2130969374
    };
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    /**
     * Empty, like ATTRS_4: reading any position throws, and iteration sees nothing.
     */
    public static final int[] ATTRS_14 = {};
    /**
     * Four ids: position 0 is the low-range 16843033 and positions 1 to 3 are high-range.
     */
    public static final int[] ATTRS_15 = {
        16843033, 2130969756, 2130969946, 2130969947
    };
    /**
     * Four ids. The last three, 2130969939 to 2130969941, are consecutive, so ATTRS_16[3] -
     * ATTRS_16[1] is 2.
     */
    public static final int[] ATTRS_16 = {
        16843074, 2130969939, 2130969940, 2130969941
    };
    /**
     * Seven ids, all from the low range below 17 million, with no position constants.
     */
    public static final int[] ATTRS_17 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two ids with no position constants. The ids 2130969177, 2130969186, 2130969851 and
     * 2130969913 also form the tail of ATTRS_130 at positions 12 to 15. Here they sit at positions
     * 16, 17, 20 and 21, so ATTRS_130 constants cannot be reused on this array.
     */
    public static final int[] ATTRS_18 = {
        16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130969050, 2130969051,
        2130969052, 2130969053, 2130969055, 2130969056, 2130969057, 2130969058, 2130969077, 2130969141,
        2130969177, 2130969186, 2130969300, 2130969380, 2130969851, 2130969913
    };
    /**
     * 127 ids with no position constants: two low-range ids at positions 0 and 1, then 125
     * high-range ids ending at 2130970037 in position 126.
     */
    public static final int[] ATTRS_19 = {
        16842839, 16842926, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
        2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968603,
        2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
        2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
        2130968620, 2130968621, 2130968626, 2130968631, 2130968632, 2130968633, 2130968634, 2130968658,
        2130968716, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968756, 2130968757,
        2130968785, 2130968798, 2130968854, 2130968859, 2130968861, 2130968864, 2130968865, 2130968866,
        2130968867, 2130968900, 2130968902, 2130968924, 2130968963, 2130969031, 2130969032, 2130969033,
        2130969037, 2130969042, 2130969062, 2130969064, 2130969068, 2130969069, 2130969072, 2130969217,
        2130969237, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969390, 2130969391,
        2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969579, 2130969580,
        2130969581, 2130969610, 2130969612, 2130969640, 2130969642, 2130969643, 2130969644, 2130969678,
        2130969682, 2130969683, 2130969684, 2130969744, 2130969745, 2130969815, 2130969875, 2130969877,
        2130969878, 2130969879, 2130969882, 2130969883, 2130969884, 2130969886, 2130969901, 2130969902,
        2130969966, 2130969967, 2130969969, 2130969970, 2130970013, 2130970028, 2130970029, 2130970030,
        2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037
    };
    /**
     * Twenty-two high-range ids, with every position from 0 to 21 named by a constant below.
     */
    public static final int[] ATTRS_20 = {
        2130968669, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685, 2130968686,
        2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130969221,
        2130969222, 2130969458, 2130969558, 2130969560, 2130970011, 2130970012
    };
    /**
     * Worked lookup: position 15 holds 2130969221 and position 16 holds 2130969222, so
     * ATTRS_20[ATTRS_20_INDEX_15] + 1 equals ATTRS_20[ATTRS_20_INDEX_16]. The values do not run
     * consecutively through the whole array, though, since position 14 holds 2130968693.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_20_INDEX_18 = 18;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_20_INDEX_21 = 21;
    /**
     * Nine ids. The constants below name positions 1 to 8; position 0 holds the low-range
     * 16843065.
     */
    public static final int[] ATTRS_21 = {
        16843065, 2130969206, 2130969248, 2130969490, 2130969702, 2130969705, 2130969979, 2130969982,
        2130969987
    };
    /**
     * Worked lookup: ATTRS_21[ATTRS_21_INDEX_1] is 2130969206, and ATTRS_21[ATTRS_21_INDEX_8] is
     * the last element, 2130969987.
     */
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_21_INDEX_8 = 8;
    /**
     * Seventeen high-range ids with no position constants; 2130969073 sits at position 2 here but
     * at position 3 in ATTRS_11.
     */
    public static final int[] ATTRS_22 = {
        2130968630, 2130968677, 2130969073, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
        2130969127, 2130969128, 2130969210, 2130969468, 2130969550, 2130969572, 2130969574, 2130969575,
        2130969654
    };
    /**
     * Three ids: the low-range 16843072 at position 0, then two high-range ids.
     */
    public static final int[] ATTRS_23 = {
        16843072, 2130968931, 2130969264
    };
    /**
     * Twenty-four ids; the constants below name positions 0 to 21 and 23. Positions 14 to 20 hold
     * the seven ids of ATTRS_60 in the same order, so ATTRS_24[i + 14] equals ATTRS_60[i] for i
     * from 0 to 6.
     */
    public static final int[] ATTRS_24 = {
        16843039, 16843040, 16843840, 2130968677, 2130968702, 2130968703, 2130968704, 2130968705,
        2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969194, 2130969406, 2130969407,
        2130969408, 2130969572, 2130969574, 2130969575, 2130969578, 2130969689, 2130969697, 2130969701
    };
    /**
     * Worked lookup: ATTRS_24[ATTRS_24_INDEX_3] is 2130968677, the first high-range id after three
     * low-range ones, and ATTRS_24[ATTRS_24_INDEX_13] is 2130969194.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    /**
     * Names the last position, since 23 is ATTRS_24.length - 1; it reads 2130969701.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    /**
     * Single id 2130968635, so index 0 is the only valid position.
     */
    public static final int[] ATTRS_25 = {
        2130968635
    };
    /**
     * Two ids, 2130969632 and 2130969700, with no position constants.
     */
    public static final int[] ATTRS_26 = {
        2130969632, 2130969700
    };
    /**
     * Thirteen ids; the one constant below names position 3. Positions 8 to 12 hold 2130968954,
     * 2130968955, 2130968957, 2130968958 and 2130968960. ATTRS_116 holds the same values at
     * positions 0, 1, 3, 4 and 6.
     */
    public static final int[] ATTRS_27 = {
        16843071, 16843072, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768,
        2130968954, 2130968955, 2130968957, 2130968958, 2130968960
    };
    /**
     * ATTRS_27[ATTRS_27_INDEX_3] reads 2130968763, the second high-range entry after the low-range
     * ids at positions 0 and 1.
     */
    public static final int ATTRS_27_INDEX_3 = 3;
    /**
     * Four ids: the low-range 16843016 at position 0, then the three consecutive ids 2130968782 to
     * 2130968784.
     */
    public static final int[] ATTRS_28 = {
        16843016, 2130968782, 2130968783, 2130968784
    };
    /**
     * Forty-two ids: seven low-range ids at positions 0 to 6, then thirty-five high-range ids from
     * position 7 on. The constants below name positions 0, 1, 3 to 37 and 39 to 41.
     */
    public static final int[] ATTRS_29 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790, 2130968791,
        2130968795, 2130968796, 2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805,
        2130968806, 2130968807, 2130968808, 2130968809, 2130968814, 2130968815, 2130968816, 2130968818,
        2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969089,
        2130969207, 2130969225, 2130969229, 2130969659, 2130969689, 2130969697, 2130969708, 2130969903,
        2130969918
    };
    /**
     * Worked lookup: ATTRS_29[ATTRS_29_INDEX_7] is 2130968790, the first high-range entry, and
     * ATTRS_29[ATTRS_29_INDEX_41] is the last, 2130969918.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_29_INDEX_11 = 11;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_29_INDEX_13 = 13;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_29_INDEX_15 = 15;
    public static final int ATTRS_29_INDEX_16 = 16;
    public static final int ATTRS_29_INDEX_17 = 17;
    public static final int ATTRS_29_INDEX_18 = 18;
    public static final int ATTRS_29_INDEX_19 = 19;
    public static final int ATTRS_29_INDEX_20 = 20;
    public static final int ATTRS_29_INDEX_21 = 21;
    public static final int ATTRS_29_INDEX_22 = 22;
    public static final int ATTRS_29_INDEX_23 = 23;
    public static final int ATTRS_29_INDEX_24 = 24;
    public static final int ATTRS_29_INDEX_25 = 25;
    public static final int ATTRS_29_INDEX_26 = 26;
    public static final int ATTRS_29_INDEX_27 = 27;
    public static final int ATTRS_29_INDEX_28 = 28;
    public static final int ATTRS_29_INDEX_29 = 29;
    public static final int ATTRS_29_INDEX_30 = 30;
    public static final int ATTRS_29_INDEX_31 = 31;
    public static final int ATTRS_29_INDEX_32 = 32;
    public static final int ATTRS_29_INDEX_33 = 33;
    public static final int ATTRS_29_INDEX_34 = 34;
    public static final int ATTRS_29_INDEX_35 = 35;
    public static final int ATTRS_29_INDEX_36 = 36;
    public static final int ATTRS_29_INDEX_37 = 37;
    /**
     * ATTRS_29[ATTRS_29_INDEX_39] reads 2130969708, which lies between 2130969697 at position 38
     * and 2130969903 at position 40.
     */
    public static final int ATTRS_29_INDEX_39 = 39;
    public static final int ATTRS_29_INDEX_40 = 40;
    public static final int ATTRS_29_INDEX_41 = 41;
    /**
     * Seven ids, each named by a constant below. 2130969685 and 2130969736 also occur in ATTRS_75,
     * but at positions 2 and 3 instead of positions 4 and 6 here, so the constants of one array
     * give the wrong slot in the other.
     */
    public static final int[] ATTRS_30 = {
        2130968789, 2130968810, 2130968811, 2130968812, 2130969685, 2130969735, 2130969736
    };
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_6 = 6;
    /**
     * Three ids with constants 0 to 2; ATTRS_31[ATTRS_31_INDEX_1] reads 2130969251.
     */
    public static final int[] ATTRS_31 = {
        2130969249, 2130969251, 2130969252
    };
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_2 = 2;
    /**
     * Two ids, both named below: index 0 reads 2130968830 and index 1 reads 2130968833.
     */
    public static final int[] ATTRS_32 = {
        2130968830, 2130968833
    };
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * Three ids. The middle one, 2130969437, is also the only entry of ATTRS_107, where it sits at
     * position 0 instead of position 1.
     */
    public static final int[] ATTRS_33 = {
        2130968831, 2130969437, 2130969686
    };
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    /**
     * Twenty-four high-range ids with no position constants; positions 4 to 11 hold the eight
     * consecutive ids 2130969106 to 2130969113.
     */
    public static final int[] ATTRS_34 = {
        2130968845, 2130968846, 2130968847, 2130968961, 2130969106, 2130969107, 2130969108, 2130969109,
        2130969110, 2130969111, 2130969112, 2130969113, 2130969121, 2130969188, 2130969462, 2130969667,
        2130969669, 2130969790, 2130969949, 2130969951, 2130969952, 2130969959, 2130969962, 2130969965
    };
    /**
     * Two consecutive ids, 2130969310 and 2130969311.
     */
    public static final int[] ATTRS_35 = {
        2130969310, 2130969311
    };
    /**
     * Five ids, three low-range followed by two high-range, with no position constants.
     */
    public static final int[] ATTRS_36 = {
        16843173, 16843551, 16844359, 2130968637, 2130969296
    };
    /**
     * Four ids. The first three, 16843015, 2130968748 and 2130968759, also appear in ATTRS_79,
     * where 2130968759 sits at position 5 instead of position 2.
     */
    public static final int[] ATTRS_37 = {
        16843015, 2130968748, 2130968759, 2130968760
    };
    /**
     * Long array of low-range ids followed by high-range ids, with no position constants.
     * ATTRS_39, ATTRS_41 and ATTRS_66 hold long stretches of the same ids between 2130969312 and
     * 2130969367, but each skips different values, so positions do not line up across them.
     */
    public static final int[] ATTRS_38 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968644,
        2130968697, 2130968698, 2130968699, 2130968781, 2130968943, 2130968944, 2130969049, 2130969157,
        2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
        2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174,
        2130969175, 2130969197, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
        2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
        2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
        2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
        2130969367, 2130969370, 2130969375, 2130969540, 2130969541, 2130969587, 2130969594, 2130969603,
        2130969627, 2130969628, 2130969629, 2130969990, 2130969992, 2130969994, 2130970018
    };
    /**
     * Long array with no position constants. Position 0 is 16842948, as in ATTRS_38, ATTRS_41 and
     * ATTRS_66, but position 1 here is 16842965, while ATTRS_38 has 16842960 and ATTRS_66 has
     * 16842996.
     */
    public static final int[] ATTRS_39 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968697, 2130968698, 2130968699,
        2130968781, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968940, 2130968943,
        2130968944, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
        2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172,
        2130969173, 2130969174, 2130969175, 2130969197, 2130969304, 2130969312, 2130969313, 2130969314,
        2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
        2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
        2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
        2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
        2130969364, 2130969365, 2130969366, 2130969367, 2130969370, 2130969371, 2130969375
    };
    /**
     * Two ids, 2130968946 and 2130969599.
     */
    public static final int[] ATTRS_40 = {
        2130968946, 2130969599
    };
    /**
     * No position constants. The first thirteen ids equal the first thirteen of ATTRS_38, but this
     * array then places 16843189 and 16843190, so the two arrays stop lining up from position 13.
     */
    public static final int[] ATTRS_41 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968641, 2130968644, 2130968697, 2130968698, 2130968699, 2130968781, 2130968939, 2130968943,
        2130968944, 2130969029, 2130969049, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
        2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
        2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969197, 2130969312, 2130969313,
        2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
        2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
        2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355,
        2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
        2130969365, 2130969366, 2130969367, 2130969370, 2130969375, 2130969540, 2130969541, 2130969587,
        2130969594, 2130969603, 2130969629, 2130969992, 2130969994
    };
    /**
     * Two ids with no position constants.
     */
    public static final int[] ATTRS_42 = {
        2130969295, 2130969788
    };
    /**
     * Seven ids; position 0, 16842931, is the sole entry of ATTRS_2.
     */
    public static final int[] ATTRS_43 = {
        16842931, 2130969307, 2130969308, 2130969309, 2130969358, 2130969368, 2130969369
    };
    /**
     * Eleven high-range ids; positions 1 to 6 hold the consecutive ids 2130969000 to 2130969005.
     */
    public static final int[] ATTRS_44 = {
        2130968656, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007,
        2130969008, 2130969009, 2130969486
    };
    /**
     * Eight high-range ids with no position constants.
     */
    public static final int[] ATTRS_45 = {
        2130968651, 2130968652, 2130968694, 2130968853, 2130969054, 2130969193, 2130969743, 2130969924
    };
    /**
     * Single id 2130969073, the value that ATTRS_11_INDEX_3 picks out of ATTRS_11.
     */
    public static final int[] ATTRS_46 = {
        2130969073
    };
    /**
     * Seven high-range ids; 2130969073 sits at position 1 here.
     */
    public static final int[] ATTRS_47 = {
        2130968844, 2130969073, 2130969114, 2130969115, 2130969207, 2130969708, 2130969726
    };
    /**
     * Two consecutive ids. ATTRS_48[0], 2130968700, is also the only entry of ATTRS_50, so
     * ATTRS_48_INDEX_0 and ATTRS_50_INDEX_0 read the same id from their own arrays.
     */
    public static final int[] ATTRS_48 = {
        2130968700, 2130968701
    };
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;
    /**
     * Seventeen ids, with one low-range id at position 0 and no position constants; 2130969689 and
     * 2130969697 sit together at positions 13 and 14.
     */
    public static final int[] ATTRS_49 = {
        16842766, 2130968677, 2130968678, 2130968715, 2130969073, 2130969089, 2130969129, 2130969130,
        2130969207, 2130969223, 2130969461, 2130969617, 2130969659, 2130969689, 2130969697, 2130969708,
        2130970004
    };
    public static final int[] ATTRS_50 = {
        2130968700
    };
    public static final int ATTRS_50_INDEX_0 = 0;
    /**
     * Two ids, each named by a constant below.
     */
    public static final int[] ATTRS_51 = {
        2130969281, 2130969381
    };
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_51_INDEX_1 = 1;
    /**
     * Seven consecutive ids, 2130969178 to 2130969184, so element i equals 2130969178 + i; there
     * are no position constants.
     */
    public static final int[] ATTRS_52 = {
        2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184
    };
    /**
     * Ten ids, five low-range followed by five high-range.
     */
    public static final int[] ATTRS_53 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969176, 2130969185, 2130969186, 2130969187,
        2130969999
    };
    /**
     * Three ids with constants 0 to 2: two low-range ids, then 2130969190 at position 2.
     */
    public static final int[] ATTRS_54 = {
        16843017, 16843264, 2130969190
    };
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    /**
     * Three low-range ids. ATTRS_56 holds the same ids without 16842960, so 16842961 is at
     * position 2 here but at position 1 there.
     */
    public static final int[] ATTRS_55 = {
        16842755, 16842960, 16842961
    };
    public static final int[] ATTRS_56 = {
        16842755, 16842961
    };
    /**
     * Twelve low-range ids with no position constants; positions 8 to 11 hold the consecutive ids
     * 16844048 to 16844051.
     */
    public static final int[] ATTRS_57 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    /**
     * Two low-range ids; 16843173 is also position 0 of ATTRS_36 and position 2 of ATTRS_98.
     */
    public static final int[] ATTRS_58 = {
        16843173, 16844052
    };
    /**
     * Fourteen high-range ids; positions 5 to 8 hold the consecutive ids 2130969238 to 2130969241.
     */
    public static final int[] ATTRS_59 = {
        2130968639, 2130968712, 2130968740, 2130968962, 2130968996, 2130969238, 2130969239, 2130969240,
        2130969241, 2130969570, 2130969661, 2130969662, 2130969664, 2130970020
    };
    /**
     * With no constants of its own, index i here reads the same id as index i + 14 of ATTRS_24;
     * for example, index 3 gives 2130969572 in both.
     */
    public static final int[] ATTRS_60 = {
        2130969406, 2130969407, 2130969408, 2130969572, 2130969574, 2130969575, 2130969578
    };
    /**
     * Nineteen ids, twelve low-range followed by seven high-range, with no position constants.
     */
    public static final int[] ATTRS_61 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968999, 2130969192, 2130969540, 2130969542, 2130969990, 2130969992,
        2130969994
    };
    /**
     * Twenty-one ids. The first sixteen equal the first sixteen of ATTRS_64, and the last five,
     * 2130970023 to 2130970027, are each one higher than the last five of ATTRS_64.
     */
    public static final int[] ATTRS_62 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968999, 2130969192, 2130969540, 2130969542, 2130969992, 2130969994, 2130970023,
        2130970024, 2130970025, 2130970026, 2130970027
    };
    /**
     * Twelve high-range ids; positions 6 to 9 hold the consecutive ids 2130969589 to 2130969592.
     */
    public static final int[] ATTRS_63 = {
        2130968999, 2130969049, 2130969192, 2130969293, 2130969542, 2130969587, 2130969589, 2130969590,
        2130969591, 2130969592, 2130969737, 2130969992
    };
    /**
     * Position 16 holds 2130970022 here but 2130970023 in ATTRS_62, so the two arrays agree only
     * on positions 0 to 15.
     */
    public static final int[] ATTRS_64 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968999, 2130969192, 2130969540, 2130969542, 2130969992, 2130969994, 2130970022,
        2130970023, 2130970024, 2130970025, 2130970026
    };
    /**
     * Thirteen high-range ids with no position constants.
     */
    public static final int[] ATTRS_65 = {
        2130969192, 2130969542, 2130969543, 2130969544, 2130969561, 2130969563, 2130969564, 2130969996,
        2130969997, 2130969998, 2130970015, 2130970016, 2130970017
    };
    /**
     * Long array: nine low-range ids at positions 0 to 8, then high-range ids, with no position
     * constants.
     */
    public static final int[] ATTRS_66 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968697, 2130968698, 2130968699, 2130968781, 2130968943, 2130968944, 2130969197, 2130969312,
        2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
        2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
        2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
        2130969345, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
        2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362,
        2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969370, 2130969375, 2130969459,
        2130969464, 2130969489, 2130969493
    };
    /**
     * Nine ids, five low-range followed by four high-range.
     */
    public static final int[] ATTRS_67 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969035, 2130969040, 2130969466, 2130969706
    };
    /**
     * Four low-range ids; position 0 is 16842931, as in ATTRS_2.
     */
    public static final int[] ATTRS_68 = {
        16842931, 16842996, 16842997, 16843137
    };
    /**
     * Two ids, 2130969246 and 2130969250.
     */
    public static final int[] ATTRS_69 = {
        2130969246, 2130969250
    };
    /**
     * Two consecutive low-range ids, 16843436 and 16843437.
     */
    public static final int[] ATTRS_70 = {
        16843436, 16843437
    };
    /**
     * Four consecutive ids from 2130968670 to 2130968673, each named below, so
     * ATTRS_71[ATTRS_71_INDEX_k] is 2130968670 + k.
     */
    public static final int[] ATTRS_71 = {
        2130968670, 2130968671, 2130968672, 2130968673
    };
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_71_INDEX_3 = 3;
    /**
     * Six consecutive ids from 2130969409 to 2130969414, with no position constants.
     */
    public static final int[] ATTRS_72 = {
        2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414
    };
    /**
     * Six ids, each named below: two low-range ids, then the four consecutive high-range ids
     * 2130969730 to 2130969733.
     */
    public static final int[] ATTRS_73 = {
        16843296, 16843916, 2130969730, 2130969731, 2130969732, 2130969733
    };
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * Twenty-two ids; the constants below name positions 0 to 16 and 19 to 21. Positions 1 to 4
     * hold 16843191 to 16843194, the same four ids that ATTRS_77 holds at positions 0 to 3.
     */
    public static final int[] ATTRS_74 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968677, 2130968678, 2130968984,
        2130969073, 2130969224, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969659,
        2130969689, 2130969697, 2130969791, 2130969792, 2130969964
    };
    /**
     * Worked lookup: ATTRS_74[ATTRS_74_INDEX_6] is 2130968677, and ATTRS_74[ATTRS_74_INDEX_21] is
     * the last entry, 2130969964.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;
    public static final int ATTRS_74_INDEX_10 = 10;
    public static final int ATTRS_74_INDEX_11 = 11;
    public static final int ATTRS_74_INDEX_12 = 12;
    public static final int ATTRS_74_INDEX_13 = 13;
    public static final int ATTRS_74_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_16 = 16;
    public static final int ATTRS_74_INDEX_19 = 19;
    public static final int ATTRS_74_INDEX_20 = 20;
    public static final int ATTRS_74_INDEX_21 = 21;
    /**
     * Four ids, each named below; position 0 is the low-range 16842766.
     */
    public static final int[] ATTRS_75 = {
        16842766, 2130968788, 2130969685, 2130969736
    };
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * Ten ids; the constants below name positions 1 to 4 and 6 to 9. Its last entry, 2130970041,
     * is the largest value in the class and lies 16513606 below Integer.MAX_VALUE, so adding more
     * than that to it overflows int.
     */
    public static final int[] ATTRS_76 = {
        16843277, 2130969016, 2130969017, 2130969018, 2130969019, 2130969556, 2130969641, 2130970039,
        2130970040, 2130970041
    };
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_9 = 9;
    /**
     * Ten ids, each named below; ATTRS_77_INDEX_0 reads 16843191, which ATTRS_74 holds at position
     * 1.
     */
    public static final int[] ATTRS_77 = {
        16843191, 16843192, 16843193, 16843194, 2130969262, 2130969274, 2130969275, 2130969282,
        2130969283, 2130969289
    };
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    /**
     * Thirteen ids; the constants below name positions 0 to 7, 11 and 12. For example,
     * ATTRS_78[ATTRS_78_INDEX_7] is 2130969659 and ATTRS_78[ATTRS_78_INDEX_12] is 2130969792.
     */
    public static final int[] ATTRS_78 = {
        16843237, 2130968765, 2130968790, 2130968792, 2130968793, 2130968794, 2130968795, 2130969659,
        2130969689, 2130969697, 2130969778, 2130969791, 2130969792
    };
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_78_INDEX_11 = 11;
    public static final int ATTRS_78_INDEX_12 = 12;
    /**
     * Eleven ids; the constants below name positions 0 to 4 and 6 to 10. ATTRS_79_INDEX_10 reads
     * 2130970006, the sole entry of ATTRS_127.
     */
    public static final int[] ATTRS_79 = {
        16843015, 2130968748, 2130968750, 2130968752, 2130968753, 2130968759, 2130968780, 2130968797,
        2130969091, 2130969098, 2130970006
    };
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_8 = 8;
    public static final int ATTRS_79_INDEX_9 = 9;
    public static final int ATTRS_79_INDEX_10 = 10;
    /**
     * Two consecutive ids, 2130969779 and 2130969780.
     */
    public static final int[] ATTRS_80 = {
        2130969779, 2130969780
    };
    /**
     * Five high-range ids with no position constants.
     */
    public static final int[] ATTRS_81 = {
        2130969036, 2130969038, 2130969039, 2130969041, 2130969301
    };
    /**
     * Two ids that ATTRS_79 holds at positions 5 and 10; here ATTRS_82_INDEX_1 reads 2130970006.
     */
    public static final int[] ATTRS_82 = {
        2130968759, 2130970006
    };
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    /**
     * This pair also sits side by side in other arrays, for example at positions 21 and 22 of
     * ATTRS_24, 17 and 18 of ATTRS_74, and 8 and 9 of ATTRS_78. ATTRS_83_INDEX_0 and
     * ATTRS_83_INDEX_1 are valid only for this array.
     */
    public static final int[] ATTRS_83 = {
        2130969689, 2130969697
    };
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    /**
     * Six ids in two runs of three consecutive values, 2130969927 to 2130969929 and 2130969983 to
     * 2130969985.
     */
    public static final int[] ATTRS_84 = {
        2130969927, 2130969928, 2130969929, 2130969983, 2130969984, 2130969985
    };
    /**
     * Three ids. ATTRS_86 differs only at position 0, with 16842804 instead of 16843958, so the
     * INDEX_1 and INDEX_2 constants of either array read 16844159 and 2130969380 from both.
     */
    public static final int[] ATTRS_85 = {
        16843958, 16844159, 2130969380
    };
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int[] ATTRS_86 = {
        16842804, 16844159, 2130969380
    };
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    /**
     * Two ids with no position constants.
     */
    public static final int[] ATTRS_87 = {
        2130968832, 2130969294
    };
    /**
     * Five high-range ids, each named below.
     */
    public static final int[] ATTRS_88 = {
        2130969401, 2130969403, 2130969550, 2130969800, 2130969950
    };
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    public static final int ATTRS_88_INDEX_3 = 3;
    public static final int ATTRS_88_INDEX_4 = 4;
    /**
     * Six low-range ids with no position constants.
     */
    public static final int[] ATTRS_89 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three ids, thirteen low-range followed by ten high-range, with no position constants.
     */
    public static final int[] ATTRS_90 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968602, 2130968622, 2130968624, 2130968638, 2130968947,
        2130969230, 2130969231, 2130969559, 2130969703, 2130969972
    };
    /**
     * Nine ids; positions 1 to 6 hold the consecutive low-range ids 16843052 to 16843057.
     */
    public static final int[] ATTRS_91 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969616, 2130969793
    };
    /**
     * Six consecutive ids from 2130969494 to 2130969499.
     */
    public static final int[] ATTRS_92 = {
        2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499
    };
    /**
     * Ten high-range ids with no position constants.
     */
    public static final int[] ATTRS_93 = {
        2130968641, 2130968644, 2130969049, 2130969539, 2130969541, 2130969587, 2130969627, 2130969628,
        2130969629, 2130969992
    };
    public static final int[] ATTRS_94 = {
        2130969562, 2130969565
    };
    public static final int[] ATTRS_95 = {
        2130968648, 2130968998, 2130969304, 2130969500, 2130969540, 2130969709
    };
    public static final int[] ATTRS_96 = {
        2130969020, 2130969305
    };
    /**
     * Three consecutive ids from 2130969848 to 2130969850.
     */
    public static final int[] ATTRS_97 = {
        2130969848, 2130969849, 2130969850
    };
    /**
     * Five ids, three low-range followed by 2130969405 and 2130969689.
     */
    public static final int[] ATTRS_98 = {
        16843093, 16843097, 16843173, 2130969405, 2130969689
    };
    /**
     * Fourteen high-range ids with no position constants.
     */
    public static final int[] ATTRS_99 = {
        2130968677, 2130969073, 2130969260, 2130969261, 2130969266, 2130969267, 2130969271, 2130969272,
        2130969273, 2130969287, 2130969288, 2130969289, 2130969299, 2130969467
    };
    /**
     * Five high-range ids with no position constants.
     */
    public static final int[] ATTRS_100 = {
        2130969200, 2130969269, 2130969469, 2130969572, 2130969578
    };
    /**
     * Thirty-five ids; the constants below name positions 0 to 27 and 30 to 34. Four low-range ids
     * come first, so position 4 holds the first high-range id, 2130968718.
     */
    public static final int[] ATTRS_101 = {
        16842931, 16842964, 16842973, 16843039, 2130968718, 2130969038, 2130969039, 2130969060,
        2130969073, 2130969200, 2130969261, 2130969263, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
        2130969286, 2130969289, 2130969291, 2130969467, 2130969689, 2130969697, 2130969794, 2130969795,
        2130969796, 2130969797, 2130969973
    };
    /**
     * Worked lookup: ATTRS_101[ATTRS_101_INDEX_8] is 2130969073, and ATTRS_101[ATTRS_101_INDEX_34]
     * is the last entry, 2130969973.
     */
    public static final int ATTRS_101_INDEX_0 = 0;
    public static final int ATTRS_101_INDEX_1 = 1;
    public static final int ATTRS_101_INDEX_2 = 2;
    public static final int ATTRS_101_INDEX_3 = 3;
    public static final int ATTRS_101_INDEX_4 = 4;
    public static final int ATTRS_101_INDEX_5 = 5;
    public static final int ATTRS_101_INDEX_6 = 6;
    public static final int ATTRS_101_INDEX_7 = 7;
    public static final int ATTRS_101_INDEX_8 = 8;
    public static final int ATTRS_101_INDEX_9 = 9;
    public static final int ATTRS_101_INDEX_10 = 10;
    public static final int ATTRS_101_INDEX_11 = 11;
    public static final int ATTRS_101_INDEX_12 = 12;
    public static final int ATTRS_101_INDEX_13 = 13;
    public static final int ATTRS_101_INDEX_14 = 14;
    public static final int ATTRS_101_INDEX_15 = 15;
    public static final int ATTRS_101_INDEX_16 = 16;
    public static final int ATTRS_101_INDEX_17 = 17;
    public static final int ATTRS_101_INDEX_18 = 18;
    public static final int ATTRS_101_INDEX_19 = 19;
    public static final int ATTRS_101_INDEX_20 = 20;
    public static final int ATTRS_101_INDEX_21 = 21;
    public static final int ATTRS_101_INDEX_22 = 22;
    public static final int ATTRS_101_INDEX_23 = 23;
    public static final int ATTRS_101_INDEX_24 = 24;
    public static final int ATTRS_101_INDEX_25 = 25;
    public static final int ATTRS_101_INDEX_26 = 26;
    public static final int ATTRS_101_INDEX_27 = 27;
    public static final int ATTRS_101_INDEX_30 = 30;
    public static final int ATTRS_101_INDEX_31 = 31;
    public static final int ATTRS_101_INDEX_32 = 32;
    public static final int ATTRS_101_INDEX_33 = 33;
    public static final int ATTRS_101_INDEX_34 = 34;
    public static final int[] ATTRS_102 = {
        2130968829, 2130969846
    };
    /**
     * Nineteen high-range ids; the last three, 2130969974 to 2130969976, are consecutive.
     */
    public static final int[] ATTRS_103 = {
        2130968657, 2130969044, 2130969045, 2130969046, 2130969379, 2130969455, 2130969463, 2130969545,
        2130969554, 2130969567, 2130969660, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755,
        2130969974, 2130969975, 2130969976
    };
    /**
     * Three ids: two low-range, then 2130969569.
     */
    public static final int[] ATTRS_104 = {
        16843126, 16843465, 2130969569
    };
    public static final int[] ATTRS_105 = {
        2130969767
    };
    public static final int[] ATTRS_106 = {
        16842972, 16843551, 2130969346, 2130969540, 2130970018
    };
    public static final int[] ATTRS_107 = {
        2130969437
    };
    public static final int ATTRS_107_INDEX_0 = 0;
    public static final int[] ATTRS_108 = {
        2130969491, 2130970009
    };
    public static final int[] ATTRS_109 = {
        2130969571, 2130969577
    };
    /**
     * Twelve ids; positions 3 to 7 hold the consecutive ids 2130969131 to 2130969135.
     */
    public static final int[] ATTRS_110 = {
        16842948, 16842987, 16842993, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
        2130969306, 2130969658, 2130969742, 2130969757
    };
    public static final int[] ATTRS_111 = {
        2130969254
    };
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int[] ATTRS_112 = {
        2130968707
    };
    public static final int ATTRS_112_INDEX_0 = 0;
    /**
     * Twelve ids with the three low-range ones first and no position constants.
     */
    public static final int[] ATTRS_113 = {
        16842804, 16843087, 16843088, 2130969021, 2130969024, 2130969073, 2130969189, 2130969208,
        2130969550, 2130969791, 2130969792, 2130969948
    };
    /**
     * Twenty-seven ids, seven low-range followed by twenty high-range, with no position constants.
     */
    public static final int[] ATTRS_114 = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968642, 2130968643,
        2130968660, 2130968834, 2130968930, 2130969023, 2130969195, 2130969200, 2130969208, 2130969232,
        2130969303, 2130969630, 2130969631, 2130969675, 2130969676, 2130969677, 2130969798, 2130969809,
        2130970005, 2130970019
    };
    /**
     * Ten ids, each named below. ATTRS_115[ATTRS_115_INDEX_4] is 2130968983 and
     * ATTRS_115[ATTRS_115_INDEX_5] is 2130968985, so past index 4 a value is not the first value
     * plus its position.
     */
    public static final int[] ATTRS_115 = {
        2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987,
        2130968988, 2130968989
    };
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    /**
     * Eleven ids; the constants below name positions 0 to 6, 9 and 10. Positions 0 to 6 hold the
     * consecutive ids 2130968954 to 2130968960.
     */
    public static final int[] ATTRS_116 = {
        2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969689,
        2130969697, 2130969791, 2130969792
    };
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_9 = 9;
    public static final int ATTRS_116_INDEX_10 = 10;
    /**
     * Eight ids; the constants below name positions 2 to 6. ATTRS_117_INDEX_2 reads the low-range
     * 16843840 and ATTRS_117_INDEX_3 reads 2130968677.
     */
    public static final int[] ATTRS_117 = {
        16843039, 16843040, 16843840, 2130968677, 2130968702, 2130968978, 2130969689, 2130969697
    };
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    /**
     * Twenty-five ids with no position constants; the five low-range ids come first.
     */
    public static final int[] ATTRS_118 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969198, 2130969199, 2130969297, 2130969298,
        2130969492, 2130969925, 2130969926, 2130969930, 2130969931, 2130969932, 2130969936, 2130969937,
        2130969938, 2130969942, 2130969943, 2130969944, 2130969979, 2130969980, 2130969981, 2130969986
    };
    /**
     * Three consecutive ids from 2130969739 to 2130969741.
     */
    public static final int[] ATTRS_119 = {
        2130969739, 2130969740, 2130969741
    };
    /**
     * Ten ids, each named below. Position 0 is the low-range 16843039, and positions 8 and 9 hold
     * 2130969689 and 2130969697.
     */
    public static final int[] ATTRS_120 = {
        16843039, 2130968623, 2130968645, 2130968674, 2130968677, 2130968678, 2130969073, 2130969456,
        2130969689, 2130969697
    };
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    /**
     * Five ids: four low-range, then 2130969611.
     */
    public static final int[] ATTRS_121 = {
        16842930, 16843126, 16843131, 16843362, 2130969611
    };
    public static final int[] ATTRS_122 = {
        16842960, 2130968945
    };
    /**
     * The same six values as ATTRS_8 but a separate array, so element writes do not carry over
     * between the two.
     */
    public static final int[] ATTRS_123 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_124 = {
        16843161
    };
    public static final int[] ATTRS_125 = {
        2130969025
    };
    /**
     * Fourteen ids with the three low-range ones first and no position constants.
     */
    public static final int[] ATTRS_126 = {
        16843044, 16843045, 16843074, 2130969711, 2130969750, 2130969813, 2130969814, 2130969816,
        2130969933, 2130969934, 2130969935, 2130969978, 2130969988, 2130969989
    };
    public static final int[] ATTRS_127 = {
        2130970006
    };
    public static final int ATTRS_127_INDEX_0 = 0;
    /**
     * Three low-range ids, each named below.
     */
    public static final int[] ATTRS_128 = {
        16842754, 16842994, 16843087
    };
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int ATTRS_128_INDEX_1 = 1;
    public static final int ATTRS_128_INDEX_2 = 2;
    /**
     * Twenty-seven ids, each named below. Positions 0 to 21 hold 2130969817 to 2130969838, one
     * apart, but ATTRS_129_INDEX_22 reads 2130969840 and ATTRS_129_INDEX_24 reads 2130969843. A
     * position therefore cannot be computed as the value minus 2130969817.
     */
    public static final int[] ATTRS_129 = {
        2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
        2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
        2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969840, 2130969841,
        2130969843, 2130969844, 2130969845
    };
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    public static final int ATTRS_129_INDEX_3 = 3;
    public static final int ATTRS_129_INDEX_4 = 4;
    public static final int ATTRS_129_INDEX_5 = 5;
    public static final int ATTRS_129_INDEX_6 = 6;
    public static final int ATTRS_129_INDEX_7 = 7;
    public static final int ATTRS_129_INDEX_8 = 8;
    public static final int ATTRS_129_INDEX_9 = 9;
    public static final int ATTRS_129_INDEX_10 = 10;
    public static final int ATTRS_129_INDEX_11 = 11;
    public static final int ATTRS_129_INDEX_12 = 12;
    public static final int ATTRS_129_INDEX_13 = 13;
    public static final int ATTRS_129_INDEX_14 = 14;
    public static final int ATTRS_129_INDEX_15 = 15;
    public static final int ATTRS_129_INDEX_16 = 16;
    public static final int ATTRS_129_INDEX_17 = 17;
    public static final int ATTRS_129_INDEX_18 = 18;
    public static final int ATTRS_129_INDEX_19 = 19;
    public static final int ATTRS_129_INDEX_20 = 20;
    public static final int ATTRS_129_INDEX_21 = 21;
    public static final int ATTRS_129_INDEX_22 = 22;
    public static final int ATTRS_129_INDEX_23 = 23;
    public static final int ATTRS_129_INDEX_24 = 24;
    public static final int ATTRS_129_INDEX_25 = 25;
    public static final int ATTRS_129_INDEX_26 = 26;
    /**
     * Sixteen ids; the constants below name positions 0 to 10, 12 and 14. Positions 0 to 11 are
     * low-range, so ATTRS_130_INDEX_12 reads the first high-range id, 2130969177, and
     * ATTRS_130_INDEX_14 reads 2130969851.
     */
    public static final int[] ATTRS_130 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969177, 2130969186, 2130969851, 2130969913
    };
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_14 = 14;
    /**
     * Single id 2130969908, with a constant naming position 0.
     */
    public static final int[] ATTRS_131 = {
        2130969908
    };
    public static final int ATTRS_131_INDEX_0 = 0;
    /**
     * Seventy-two ids; the constants below name positions 0 to 59 and 62 to 71. Seven low-range
     * ids fill positions 0 to 6, and the rest are high-range.
     */
    public static final int[] ATTRS_132 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968726, 2130968727,
        2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735,
        2130968736, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969079,
        2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969092,
        2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969105,
        2130969202, 2130969203, 2130969204, 2130969205, 2130969213, 2130969214, 2130969215, 2130969216,
        2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969596, 2130969597, 2130969598,
        2130969613, 2130969614, 2130969615, 2130969689, 2130969697, 2130969760, 2130969761, 2130969762,
        2130969763, 2130969764, 2130969765, 2130969766, 2130969805, 2130969806, 2130969807
    };
    /**
     * Worked lookup: ATTRS_132[ATTRS_132_INDEX_7] is 2130968726, ATTRS_132[ATTRS_132_INDEX_59] is
     * 2130969615, and ATTRS_132[ATTRS_132_INDEX_71] is the last, 2130969807.
     */
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_132_INDEX_1 = 1;
    public static final int ATTRS_132_INDEX_2 = 2;
    public static final int ATTRS_132_INDEX_3 = 3;
    public static final int ATTRS_132_INDEX_4 = 4;
    public static final int ATTRS_132_INDEX_5 = 5;
    public static final int ATTRS_132_INDEX_6 = 6;
    public static final int ATTRS_132_INDEX_7 = 7;
    public static final int ATTRS_132_INDEX_8 = 8;
    public static final int ATTRS_132_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_10 = 10;
    public static final int ATTRS_132_INDEX_11 = 11;
    public static final int ATTRS_132_INDEX_12 = 12;
    public static final int ATTRS_132_INDEX_13 = 13;
    public static final int ATTRS_132_INDEX_14 = 14;
    public static final int ATTRS_132_INDEX_15 = 15;
    public static final int ATTRS_132_INDEX_16 = 16;
    public static final int ATTRS_132_INDEX_17 = 17;
    public static final int ATTRS_132_INDEX_18 = 18;
    public static final int ATTRS_132_INDEX_19 = 19;
    public static final int ATTRS_132_INDEX_20 = 20;
    public static final int ATTRS_132_INDEX_21 = 21;
    public static final int ATTRS_132_INDEX_22 = 22;
    public static final int ATTRS_132_INDEX_23 = 23;
    public static final int ATTRS_132_INDEX_24 = 24;
    public static final int ATTRS_132_INDEX_25 = 25;
    public static final int ATTRS_132_INDEX_26 = 26;
    public static final int ATTRS_132_INDEX_27 = 27;
    public static final int ATTRS_132_INDEX_28 = 28;
    public static final int ATTRS_132_INDEX_29 = 29;
    public static final int ATTRS_132_INDEX_30 = 30;
    public static final int ATTRS_132_INDEX_31 = 31;
    public static final int ATTRS_132_INDEX_32 = 32;
    public static final int ATTRS_132_INDEX_33 = 33;
    public static final int ATTRS_132_INDEX_34 = 34;
    public static final int ATTRS_132_INDEX_35 = 35;
    public static final int ATTRS_132_INDEX_36 = 36;
    public static final int ATTRS_132_INDEX_37 = 37;
    public static final int ATTRS_132_INDEX_38 = 38;
    public static final int ATTRS_132_INDEX_39 = 39;
    public static final int ATTRS_132_INDEX_40 = 40;
    public static final int ATTRS_132_INDEX_41 = 41;
    public static final int ATTRS_132_INDEX_42 = 42;
    public static final int ATTRS_132_INDEX_43 = 43;
    public static final int ATTRS_132_INDEX_44 = 44;
    public static final int ATTRS_132_INDEX_45 = 45;
    public static final int ATTRS_132_INDEX_46 = 46;
    public static final int ATTRS_132_INDEX_47 = 47;
    public static final int ATTRS_132_INDEX_48 = 48;
    public static final int ATTRS_132_INDEX_49 = 49;
    public static final int ATTRS_132_INDEX_50 = 50;
    public static final int ATTRS_132_INDEX_51 = 51;
    public static final int ATTRS_132_INDEX_52 = 52;
    public static final int ATTRS_132_INDEX_53 = 53;
    public static final int ATTRS_132_INDEX_54 = 54;
    public static final int ATTRS_132_INDEX_55 = 55;
    public static final int ATTRS_132_INDEX_56 = 56;
    public static final int ATTRS_132_INDEX_57 = 57;
    public static final int ATTRS_132_INDEX_58 = 58;
    public static final int ATTRS_132_INDEX_59 = 59;
    public static final int ATTRS_132_INDEX_62 = 62;
    public static final int ATTRS_132_INDEX_63 = 63;
    public static final int ATTRS_132_INDEX_64 = 64;
    public static final int ATTRS_132_INDEX_65 = 65;
    public static final int ATTRS_132_INDEX_66 = 66;
    public static final int ATTRS_132_INDEX_67 = 67;
    public static final int ATTRS_132_INDEX_68 = 68;
    public static final int ATTRS_132_INDEX_69 = 69;
    public static final int ATTRS_132_INDEX_70 = 70;
    public static final int ATTRS_132_INDEX_71 = 71;
    /**
     * Three ids, each named below; position 0 is the low-range 16842804.
     */
    public static final int[] ATTRS_133 = {
        16842804, 2130969087, 2130969088
    };
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    /**
     * Thirty ids with two low-range ids first. Positions 5 to 10 hold 2130968948 to 2130968953,
     * the same run that ATTRS_1 holds at positions 3 to 8.
     */
    public static final int[] ATTRS_134 = {
        16842927, 16843072, 2130968749, 2130968842, 2130968843, 2130968948, 2130968949, 2130968950,
        2130968951, 2130968952, 2130968953, 2130969400, 2130969402, 2130969457, 2130969467, 2130969548,
        2130969549, 2130969611, 2130969799, 2130969801, 2130969802, 2130969949, 2130969953, 2130969954,
        2130969955, 2130969956, 2130969957, 2130969958, 2130969960, 2130969961
    };
    /**
     * Eight ids: seven low-range, then 2130968677.
     */
    public static final int[] ATTRS_135 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968677
    };
    /**
     * Twelve ids. Positions 0 to 10 hold the same low-range ids, 16843552 through 16843840, that
     * ATTRS_61 holds at positions 1 to 11.
     */
    public static final int[] ATTRS_136 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969990
    };
    /**
     * Eleven ids, one low-range at position 0, with no position constants.
     */
    public static final int[] ATTRS_137 = {
        16842960, 2130968666, 2130968941, 2130968942, 2130969066, 2130969305, 2130969537, 2130969587,
        2130969758, 2130969991, 2130969993
    };
    /**
     * Five high-range ids; the last four, 2130969650 to 2130969653, are consecutive.
     */
    public static final int[] ATTRS_138 = {
        2130968945, 2130969650, 2130969651, 2130969652, 2130969653
    };
    /**
     * Five ids, two low-range followed by three high-range.
     */
    public static final int[] ATTRS_139 = {
        16842752, 16842970, 2130969573, 2130969576, 2130969923
    };
    /**
     * Three ids that ATTRS_74 holds at positions 0, 6 and 7.
     */
    public static final int[] ATTRS_140 = {
        16842964, 2130968677, 2130968678
    };
    /**
     * Single low-range id 16842948, the first entry of ATTRS_38, ATTRS_39, ATTRS_41 and ATTRS_66.
     */
    public static final int[] ATTRS_141 = {
        16842948
    };
    /**
     * Three low-range ids; the last two, 16842994 and 16842995, are consecutive.
     */
    public static final int[] ATTRS_142 = {
        16842960, 16842994, 16842995
    };
}
