/*
 * Holds fixed tables of attribute resource ids as static int arrays, one per styleable, plus three
 * aliases to arrays in the generated R.styleable class. The class has no behaviour beyond static
 * initialization: each array is built once when the class is initialized, and every reader shares
 * that instance. An array's order carries meaning, because a resolver that returns one result per
 * requested id lays its results out by position, so index i stands for the id at position i. In
 * every non-empty array the ids rise strictly with no repeats, and many arrays are empty.
 */
package app.ui.attrs;

import sk.tesco.clubcard.R;

// Attribute resource id arrays, one per styleable.
public final class StyleableAttrs {

/**
 * An empty array names no attributes, so indexing it at any position, even 0, throws
 * ArrayIndexOutOfBoundsException, and its length of 0 is the only thing a reader can use. The same
 * holds for every other {} declaration below.
 */
public static final int[] attrIdSet001 = {};
public static final int[] attrIdSet002 = {};
/**
 * With a single id, the only valid index is 0. The same id also opens attrIdSet048 and
 * attrIdSet085 at index 0, but each declaration creates its own array object.
 */
public static final int[] attrIdSet003 = {0x010100b3};
public static final int[] attrIdSet004 = {0x0101013f};
public static final int[] attrIdSet005 = {};
/**
 * If this array is passed to Android's obtainStyledAttributes, the returned TypedArray follows its
 * order. For example, 0x7f0300e2 is third here, so its value is read at index 2. Inserting an id
 * ahead of it would move that read to index 3.
 */
public static final int[] attrIdSet006 = {
    0x7f030045,
    0x7f03004c,
    0x7f0300e2,
    0x7f0301f9,
    0x7f0303ca,
    0x7f030440
};
public static final int[] attrIdSet007 = {
    0x7f0301a4,
    0x7f030228
};
public static final int[] attrIdSet008 = {};
public static final int[] attrIdSet009 = {
    0x0101011c,
    0x01010194,
    0x01010195,
    0x01010196,
    0x0101030c,
    0x0101030d
};
public static final int[] attrIdSet010 = {
    0x010100d0,
    0x01010199
};
public static final int[] attrIdSet011 = {
    0x01010199,
    0x01010449,
    0x0101044a,
    0x0101044b
};
public static final int[] attrIdSet012 = {};
public static final int[] attrIdSet013 = {
    0x7f0303ba,
    0x7f0303bb,
    0x7f0303bd,
    0x7f0303be
};
public static final int[] attrIdSet014 = {
    0x7f0302ab,
    0x7f0302ac
};
public static final int[] attrIdSet015 = {
    0x01010119,
    0x7f0303b1,
    0x7f030433,
    0x7f030434
};
public static final int[] attrIdSet016 = {
    0x01010142,
    0x7f03042f,
    0x7f030430,
    0x7f030431
};
public static final int[] attrIdSet017 = {
    0x01010034,
    0x0101016d,
    0x0101016e,
    0x0101016f,
    0x01010170,
    0x01010392,
    0x01010393
};
public static final int[] attrIdSet018 = {};
public static final int[] attrIdSet019 = {};
public static final int[] attrIdSet020 = {
    0x7f030046,
    0x7f030050,
    0x7f030052,
    0x7f030209,
    0x7f0302fb,
    0x7f03032b,
    0x7f03046e
};
public static final int[] attrIdSet021 = {};
public static final int[] attrIdSet022 = {};
public static final int[] attrIdSet023 = {};
public static final int[] attrIdSet024 = {};
public static final int[] attrIdSet025 = {
    0x7f030057,
    0x7f030058,
    0x7f030059,
    0x7f03005a,
    0x7f03005b,
    0x7f03005c,
    0x7f03005d,
    0x7f03005e,
    0x7f03005f,
    0x7f030060,
    0x7f030061,
    0x7f030062,
    0x7f030063,
    0x7f030064,
    0x7f030065
};
public static final int[] attrIdSet026 = {
    0x7f03002f
};
public static final int[] attrIdSet027 = {};
public static final int[] attrIdSet028 = {
    0x7f0300a3,
    0x7f0300a4,
    0x7f0300a5,
    0x7f0300a6,
    0x7f0300a7,
    0x7f0300a8,
    0x7f0300a9,
    0x7f0300aa,
    0x7f0300ab,
    0x7f0300ac
};
public static final int[] attrIdSet029 = {};
public static final int[] attrIdSet030 = {
    0x7f0300b1,
    0x7f0300c4,
    0x7f0300c5,
    0x7f0300c6,
    0x7f03038f,
    0x7f0303a4,
    0x7f0303a5
};
public static final int[] attrIdSet031 = {
    0x7f0300d0,
    0x7f0300d1,
    0x7f0300d2,
    0x7f0300d3
};
public static final int[] attrIdSet032 = {};
public static final int[] attrIdSet033 = {
    0x7f030222,
    0x7f030224,
    0x7f030226
};
public static final int[] attrIdSet034 = {
    0x7f0300d7,
    0x7f0300da
};
public static final int[] attrIdSet035 = {
    0x7f0300d8,
    0x7f0302f3,
    0x7f030390
};
public static final int[] attrIdSet036 = {};
public static final int[] attrIdSet037 = {
    0x7f03025a,
    0x7f03025b
};
public static final int[] attrIdSet038 = {
    0x010101a5,
    0x0101031f,
    0x7f030030
};
public static final int[] attrIdSet039 = {
    0x01010107,
    0x7f03008b,
    0x7f030092,
    0x7f030093
};
public static final int[] attrIdSet040 = {};
/**
 * This is the largest table, with 109 ids at indices 0 to 108, rising throughout. Adding or
 * removing an id anywhere shifts the index of every later entry, so any index a reader holds for a
 * later entry must change with it.
 */
public static final int[] attrIdSet041 = {
    0x010100c4,
    0x010100d5,
    0x010100d6,
    0x010100d7,
    0x010100d8,
    0x010100d9,
    0x010100dc,
    0x010100f4,
    0x010100f5,
    0x010100f6,
    0x010100f7,
    0x010100f8,
    0x010100f9,
    0x010100fa,
    0x0101011f,
    0x01010120,
    0x0101013f,
    0x01010140,
    0x010103b3,
    0x010103b4,
    0x010103b5,
    0x010103b6,
    0x01010440,
    0x0101053b,
    0x0101053c,
    0x7f030054,
    0x7f030055,
    0x7f030056,
    0x7f0300ae,
    0x7f030110,
    0x7f030113,
    0x7f030114,
    0x7f0301cc,
    0x7f0301cd,
    0x7f0301ce,
    0x7f0301cf,
    0x7f0301d0,
    0x7f0301d1,
    0x7f0301d2,
    0x7f0301d3,
    0x7f0301d4,
    0x7f0301d5,
    0x7f0301d6,
    0x7f0301d7,
    0x7f0301d8,
    0x7f0301da,
    0x7f0301db,
    0x7f0301dc,
    0x7f0301dd,
    0x7f0301de,
    0x7f030252,
    0x7f03025c,
    0x7f03025d,
    0x7f03025e,
    0x7f03025f,
    0x7f030260,
    0x7f030261,
    0x7f030262,
    0x7f030263,
    0x7f030264,
    0x7f030265,
    0x7f030266,
    0x7f030267,
    0x7f030268,
    0x7f030269,
    0x7f03026a,
    0x7f03026b,
    0x7f03026c,
    0x7f03026d,
    0x7f03026e,
    0x7f03026f,
    0x7f030270,
    0x7f030271,
    0x7f030272,
    0x7f030273,
    0x7f030274,
    0x7f030275,
    0x7f030276,
    0x7f030277,
    0x7f030278,
    0x7f030279,
    0x7f03027a,
    0x7f03027b,
    0x7f03027c,
    0x7f03027d,
    0x7f03027e,
    0x7f03027f,
    0x7f030280,
    0x7f030281,
    0x7f030282,
    0x7f030283,
    0x7f030284,
    0x7f030285,
    0x7f030286,
    0x7f030287,
    0x7f030288,
    0x7f030289,
    0x7f03028b,
    0x7f03028c,
    0x7f030292,
    0x7f030293,
    0x7f030294,
    0x7f030295,
    0x7f030296,
    0x7f030297,
    0x7f030298,
    0x7f03029c,
    0x7f0302a8,
    0x7f0302af
};
public static final int[] attrIdSet042 = {
    0x7f030370,
    0x7f030371,
    0x7f030372,
    0x7f030373
};
public static final int[] attrIdSet043 = {
    0x7f030116,
    0x7f030356
};
public static final int[] attrIdSet044 = {};
public static final int[] attrIdSet045 = {};
public static final int[] attrIdSet046 = {
    0x7f030128,
    0x7f030129,
    0x7f03012a,
    0x7f03012b,
    0x7f03012c,
    0x7f03012d,
    0x7f03012e,
    0x7f03012f
};
public static final int[] attrIdSet047 = {
    0x7f030248,
    0x7f0303bf
};
public static final int[] attrIdSet048 = {
    0x010100b3,
    0x7f030256,
    0x7f030257,
    0x7f030259,
    0x7f03028a,
    0x7f03029a,
    0x7f03029b
};
public static final int[] attrIdSet049 = {};
public static final int[] attrIdSet050 = {
    0x7f030187
};
public static final int[] attrIdSet051 = {
    0x7f030170,
    0x7f030171,
    0x7f030172,
    0x7f030173,
    0x7f030176,
    0x7f030364,
    0x7f03038c
};
public static final int[] attrIdSet052 = {};
public static final int[] attrIdSet053 = {
    0x7f030198
};
public static final int[] attrIdSet054 = {
    0x010100c4,
    0x7f03018c,
    0x7f03018d,
    0x7f03018e
};
public static final int[] attrIdSet055 = {
    0x7f0300e5,
    0x7f03018f,
    0x7f0301ae,
    0x7f0301ff,
    0x7f03039e,
    0x7f0303a2
};
public static final int[] attrIdSet056 = {
    0x7f030066,
    0x7f030067
};
public static final int[] attrIdSet057 = {};
public static final int[] attrIdSet058 = {};
public static final int[] attrIdSet059 = {};
/**
 * This array holds just the first id of attrIdSet056, so 0x7f030066 sits at index 0 in both, and
 * index 1 exists only in attrIdSet056.
 */
public static final int[] attrIdSet060 = {
    0x7f030066
};
public static final int[] attrIdSet061 = {
    0x7f03023e,
    0x7f0302b5
};
public static final int[] attrIdSet062 = {
    0x7f0301e1,
    0x7f0301e2,
    0x7f0301e3,
    0x7f0301e4,
    0x7f0301e5,
    0x7f0301e6
};
public static final int[] attrIdSet063 = {};
public static final int[] attrIdSet064 = {
    0x01010109,
    0x01010200,
    0x7f0301f0
};
public static final int[] attrIdSet065 = {
    0x01010003,
    0x010100d0,
    0x010100d1
};
/**
 * This matches attrIdSet065 without 0x010100d0, which moves 0x010100d1 from index 2 there to index
 * 1 here. An index taken from one of the two arrays cannot be reused for the other.
 */
public static final int[] attrIdSet066 = {
    0x01010003,
    0x010100d1
};
public static final int[] attrIdSet067 = {};
public static final int[] attrIdSet068 = {
    0x010101a5,
    0x01010514
};
public static final int[] attrIdSet069 = {};
public static final int[] attrIdSet070 = {
    0x7f030110
};
public static final int[] attrIdSet071 = {
    0x7f030225,
    0x7f030226,
    0x7f03032c,
    0x7f030338,
    0x7f03038d,
    0x7f03038e,
    0x7f030468
};
public static final int[] attrIdSet072 = {
    0x7f0301a1,
    0x7f030202,
    0x7f03021d,
    0x7f030227,
    0x7f030229,
    0x7f030435
};
public static final int[] attrIdSet073 = {
    0x7f03033a,
    0x7f03033c,
    0x7f03033d
};
/**
 * Nine consecutive empty arrays run from here through attrIdSet082. Each is a separate zero-length
 * object, so == between any two of them is false while Arrays.equals reports them equal.
 */
public static final int[] attrIdSet074 = {};
public static final int[] attrIdSet075 = {};
public static final int[] attrIdSet076 = {};
public static final int[] attrIdSet077 = {};
public static final int[] attrIdSet078 = {};
public static final int[] attrIdSet079 = {};
public static final int[] attrIdSet080 = {};
public static final int[] attrIdSet081 = {};
public static final int[] attrIdSet082 = {};
public static final int[] attrIdSet083 = {
    0x010100d4,
    0x7f0300ad,
    0x7f0301f3,
    0x7f0302b6,
    0x7f03038b,
    0x7f0303c4,
    0x7f030469
};
public static final int[] attrIdSet084 = {};
public static final int[] attrIdSet085 = {
    0x010100b3,
    0x010100f4,
    0x010100f5,
    0x01010181
};
public static final int[] attrIdSet086 = {
    0x7f03021f,
    0x7f030223
};
public static final int[] attrIdSet087 = {
    0x010102ac,
    0x010102ad
};
public static final int[] attrIdSet088 = {
    0x7f03028d,
    0x7f03028e,
    0x7f0302aa
};
public static final int[] attrIdSet089 = {
    0x7f0300cd,
    0x7f030216,
    0x7f030217
};
public static final int[] attrIdSet090 = {
    0x7f0302ca,
    0x7f0302cb,
    0x7f0302cc,
    0x7f0302cd,
    0x7f0302ce,
    0x7f0302cf,
    0x7f0302d0,
    0x7f0302d1,
    0x7f0302d2,
    0x7f0302d3,
    0x7f0302d4,
    0x7f0302d5,
    0x7f0302d6,
    0x7f0302d7,
    0x7f0302d8,
    0x7f0302d9
};
public static final int[] attrIdSet091 = {};
public static final int[] attrIdSet092 = {
    0x7f030037,
    0x7f0302db,
    0x7f03035c
};
public static final int[] attrIdSet093 = {
    0x7f030047,
    0x7f030048,
    0x7f030049,
    0x7f03004a
};
public static final int[] attrIdSet094 = {
    0x7f0302dc,
    0x7f0302dd,
    0x7f0302de,
    0x7f0302df,
    0x7f0302e0
};
public static final int[] attrIdSet095 = {
    0x01010220
};
public static final int[] attrIdSet096 = {};
public static final int[] attrIdSet097 = {
    0x7f0300b0,
    0x7f03038f,
    0x7f0303a5
};
public static final int[] attrIdSet098 = {};
public static final int[] attrIdSet099 = {};
public static final int[] attrIdSet100 = {};
public static final int[] attrIdSet101 = {
    0x7f030092,
    0x7f03046b
};
public static final int[] attrIdSet102 = {
    0x7f030321,
    0x7f030322,
    0x7f030323,
    0x7f030324,
    0x7f030325,
    0x7f030326,
    0x7f030327,
    0x7f030328,
    0x7f030329
};
/**
 * This array has the same content as attrIdSet101 but is a separate object. Arrays.equals reports
 * the two as equal, == reports them as different, and a write into one leaves the other unchanged.
 */
public static final int[] attrIdSet103 = {
    0x7f030092,
    0x7f03046b
};
public static final int[] attrIdSet104 = {
    0x7f030392,
    0x7f030395
};
public static final int[] attrIdSet105 = {
    0x010104b6,
    0x0101057f,
    0x7f0302b3
};
/**
 * This array differs from attrIdSet105 only at index 0. Indices 1 and 2 name the same two ids in
 * both, so reads at those positions give the same attributes for either array.
 */
public static final int[] attrIdSet106 = {
    0x01010034,
    0x0101057f,
    0x7f0302b3
};
public static final int[] attrIdSet107 = {
    0x7f0300d9,
    0x7f030247
};
public static final int[] attrIdSet108 = {
    0x7f03031c
};
public static final int[] attrIdSet109 = {
    0x0101000e,
    0x010100d0,
    0x01010194,
    0x010101de,
    0x010101df,
    0x010101e0
};
public static final int[] attrIdSet110 = {};
public static final int[] attrIdSet111 = {};
public static final int[] attrIdSet112 = {
    0x7f03030a,
    0x7f03030b,
    0x7f03030c,
    0x7f03030d,
    0x7f03030e,
    0x7f03030f
};
public static final int[] attrIdSet113 = {};
public static final int[] attrIdSet114 = {
    0x7f0301b9,
    0x7f0301ba,
    0x7f0301bb,
    0x7f0301bc,
    0x7f0301bd,
    0x7f0301be,
    0x7f0301bf,
    0x7f0301c0
};
public static final int[] attrIdSet115 = {
    0x7f03032f,
    0x7f030332
};
public static final int[] attrIdSet116 = {};
public static final int[] attrIdSet117 = {
    0x7f030039,
    0x7f030144,
    0x7f030252,
    0x7f030310,
    0x7f030313,
    0x7f03039f
};
public static final int[] attrIdSet118 = {
    0x7f030155,
    0x7f030253
};
public static final int[] attrIdSet119 = {
    0x7f0303f4,
    0x7f0303f5,
    0x7f0303f6
};
public static final int[] attrIdSet120 = {};
public static final int[] attrIdSet121 = {
    0x7f0300d5,
    0x7f0303f3
};
public static final int[] attrIdSet122 = {};
public static final int[] attrIdSet123 = {};
public static final int[] attrIdSet124 = {};
public static final int[] attrIdSet125 = {
    0x01010176,
    0x010102c9,
    0x7f030336
};
public static final int[] attrIdSet126 = {
    0x7f0303b9
};
public static final int[] attrIdSet127 = {
    0x010100dc,
    0x0101031f,
    0x7f03027e,
    0x7f030313,
    0x7f030474
};
public static final int[] attrIdSet128 = {
    0x7f0302f3
};
public static final int[] attrIdSet129 = {
    0x7f030307,
    0x7f03046d
};
public static final int[] attrIdSet130 = {
    0x7f030339,
    0x7f03033f
};
public static final int[] attrIdSet131 = {};
public static final int[] attrIdSet132 = {
    0x7f030143,
    0x7f0303cf
};
public static final int[] attrIdSet133 = {
    0x7f03022a
};
public static final int[] attrIdSet134 = {
    0x7f03006d
};
public static final int[] attrIdSet135 = {};
/**
 * The run from 0x7f030131 to 0x7f03013b skips 0x7f030136, so from that point the index lags the id
 * offset by one. For example, 0x7f030137 is offset 6 from the first id but sits at index 5.
 */
public static final int[] attrIdSet136 = {
    0x7f030131,
    0x7f030132,
    0x7f030133,
    0x7f030134,
    0x7f030135,
    0x7f030137,
    0x7f030138,
    0x7f030139,
    0x7f03013a,
    0x7f03013b
};
public static final int[] attrIdSet137 = {};
public static final int[] attrIdSet138 = {
    0x7f03008f,
    0x7f0300fb,
    0x7f03037f
};
public static final int[] attrIdSet139 = {};
public static final int[] attrIdSet140 = {
    0x7f0303a8,
    0x7f0303a9,
    0x7f0303aa
};
public static final int[] attrIdSet141 = {};
public static final int[] attrIdSet142 = {
    0x010100b2,
    0x01010176,
    0x0101017b,
    0x01010262,
    0x7f03035a
};
public static final int[] attrIdSet143 = {};
public static final int[] attrIdSet144 = {
    0x7f030335
};
public static final int[] attrIdSet145 = {
    0x010100d0,
    0x7f030115
};
/**
 * This array holds the same six ids in the same order as attrIdSet009. Like attrIdSet101 and
 * attrIdSet103, the two are distinct arrays with equal content.
 */
public static final int[] attrIdSet146 = {
    0x0101011c,
    0x01010194,
    0x01010195,
    0x01010196,
    0x0101030c,
    0x0101030d
};
public static final int[] attrIdSet147 = {
    0x01010199
};
public static final int[] attrIdSet148 = {
    0x7f030157
};
public static final int[] attrIdSet149 = {};
public static final int[] attrIdSet150 = {
    0x7f03046b
};
public static final int[] attrIdSet151 = {
    0x01010002,
    0x010100f2,
    0x0101014f
};
/**
 * This array holds 26 ids with two gaps, since 0x7f0303e4 and 0x7f0303ef are absent, so an index
 * must be counted rather than computed from the id. For example, 0x7f0303e5 is 14 past 0x7f0303d7
 * but sits at index 13, and 0x7f0303f0 is 25 past it but sits at index 23.
 */
public static final int[] attrIdSet152 = {
    0x7f0303d7,
    0x7f0303d8,
    0x7f0303d9,
    0x7f0303da,
    0x7f0303db,
    0x7f0303dc,
    0x7f0303dd,
    0x7f0303de,
    0x7f0303df,
    0x7f0303e0,
    0x7f0303e1,
    0x7f0303e2,
    0x7f0303e3,
    0x7f0303e5,
    0x7f0303e6,
    0x7f0303e7,
    0x7f0303e8,
    0x7f0303e9,
    0x7f0303ea,
    0x7f0303eb,
    0x7f0303ec,
    0x7f0303ed,
    0x7f0303ee,
    0x7f0303f0,
    0x7f0303f1,
    0x7f0303f2
};
public static final int[] attrIdSet153 = {};
public static final int[] attrIdSet154 = {};
public static final int[] attrIdSet155 = {
    0x7f030417
};
public static final int[] attrIdSet156 = {};
public static final int[] attrIdSet157 = {
    0x01010034,
    0x7f030199,
    0x7f03019a
};
public static final int[] attrIdSet158 = {};
public static final int[] attrIdSet159 = {};
public static final int[] attrIdSet160 = {
    0x01010034,
    0x010100d5,
    0x010100f6,
    0x0101013f,
    0x01010140,
    0x0101014f,
    0x7f03004e
};
public static final int[] attrIdSet161 = {};
public static final int[] attrIdSet162 = {};
public static final int[] attrIdSet163 = {
    0x010100d4,
    0x7f0301b7,
    0x7f0301b8,
    0x7f0301c1,
    0x7f03038b
};
public static final int[] attrIdSet164 = {
    0x7f030115,
    0x7f030375,
    0x7f030376,
    0x7f030377,
    0x7f030378
};
public static final int[] attrIdSet165 = {
    0x01010000,
    0x010100da,
    0x7f03033b,
    0x7f03033e,
    0x7f030421
};
public static final int[] attrIdSet166 = {
    0x010100d4,
    0x7f03004e,
    0x7f03004f
};
public static final int[] attrIdSet167 = {
    0x010100c4
};
public static final int[] attrIdSet168 = {
    0x7f030476,
    0x7f030477,
    0x7f030478,
    0x7f030479,
    0x7f03047a,
    0x7f03047b
};
public static final int[] attrIdSet169 = {
    0x010100d0,
    0x010100f2,
    0x010100f3
};
public static final int[] attrIdSet170 = {};
/**
 * This array shares its first four ids, 0x7f030170 to 0x7f030173 at indices 0 to 3, with
 * attrIdSet051. The two part at index 4, where this array continues with 0x7f030174 and
 * attrIdSet051 skips to 0x7f030176.
 */
public static final int[] attrIdSet171 = {
    0x7f030170,
    0x7f030171,
    0x7f030172,
    0x7f030173,
    0x7f030174,
    0x7f030175
};
/**
 * Together with attrIdSet173 and attrIdSet174, this array splits the run 0x7f030103 to 0x7f03010e
 * so that each of the twelve ids appears in exactly one of the three. Moving an id from one array
 * to another therefore changes indices in both.
 */
public static final int[] attrIdSet172 = {
    0x7f030103,
    0x7f030105,
    0x7f030106,
    0x7f03010a,
    0x7f03010b,
    0x7f03010d
};
public static final int[] attrIdSet173 = {
    0x7f030104,
    0x7f030108,
    0x7f030109,
    0x7f03010e
};
public static final int[] attrIdSet174 = {
    0x7f030107,
    0x7f03010c
};
public static final int[] attrIdSet175 = {
    0x7f0303d2
};
/**
 * Together with attrIdSet177 and attrIdSet178, this array splits 0x7f030491 to 0x7f030499 so that
 * each of the nine ids lands in exactly one of the three. Here, 0x7f030497 is at index 3.
 */
public static final int[] attrIdSet176 = {
    0x7f030491,
    0x7f030492,
    0x7f030494,
    0x7f030497
};
public static final int[] attrIdSet177 = {
    0x7f030493,
    0x7f030495,
    0x7f030498,
    0x7f030499
};
/**
 * This array holds the one id of that run left out of attrIdSet176 and attrIdSet177, at index 0.
 */
public static final int[] attrIdSet178 = {
    0x7f030496
};

// The styleables the custom views read, as the resource build generates them.
public static final int[] LoadingView = R.styleable.LoadingView;
/**
 * This assignment copies the reference, not the elements, so this field and R.styleable.InputField
 * are the same array, in whatever order the resource build produced. The same holds for
 * LoadingView above and EndlessViewPager below, and a change to one alias's contents would show
 * through the generated field as well.
 */
public static final int[] InputField = R.styleable.InputField;
public static final int[] EndlessViewPager = R.styleable.EndlessViewPager;

private StyleableAttrs() { } // class not instantiable
}
