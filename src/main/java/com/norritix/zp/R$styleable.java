/*
 * Holds twenty public static final int arrays of fixed constants and no methods, so nothing here
 * reads or combines them. Every array lists its values in ascending order. The word at the end of
 * each name matches its element count, for example attrIdsSeven has seven.
 */
package com.norritix.zp;

public final class R$styleable {
    /**
     * Four consecutive values; attrIdsFourB and attrIdsFourC are also unbroken runs of four.
     */
    public static final int[] attrIdsFour = {2130968579, 2130968580, 2130968581, 2130968582};
    public static final int[] attrIdsTwo = {2130968760, 2130969645};
    public static final int[] attrIdsFourB = {2130968621, 2130968622, 2130968623, 2130968624};
    public static final int[] attrIdsTwoB = {2130969748, 2130969749};
    public static final int[] attrIdsOne = {2130969029};
    public static final int[] attrIdsOneB = {2130968912};
    public static final int[] attrIdsOneC = {2130969921};
    public static final int[] attrIdsOneD = {2130969922};
    public static final int[] attrIdsSix = {2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495};
    public static final int[] attrIdsSeven = {2130968992, 2130968999, 2130969145, 2130969319, 2130969799, 2130969800, 2130969817};
    public static final int[] attrIdsFourC = {2130969227, 2130969228, 2130969229, 2130969230};
    /**
     * The 23 values run from 2130969940 to 2130969966 with gaps; attrIdsEighteen is this list
     * without 2130969948, 2130969949, 2130969963, 2130969964 and 2130969965.
     */
    public static final int[] attrIdsTwentyThree = {2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946,
            2130969948, 2130969949, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957,
            2130969958, 2130969959, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966};
    public static final int[] attrIdsOneE = {2130968656};
    public static final int[] attrIdsThree = {2130969508, 2130969509, 2130969510};
    public static final int[] attrIdsTwoC = {2130968984, 2130969754};
    public static final int[] attrIdsFive = {2130969619, 2130969620, 2130969621, 2130969622, 2130969623};
    public static final int[] attrIdsTwoD = {2130968985, 2130969864};
    public static final int[] attrIdsOneF = {2130969900};
    /**
     * Each of these 18 values also appears in attrIdsTwentyThree, in the same order.
     */
    public static final int[] attrIdsEighteen = {2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946,
            2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959,
            2130969962, 2130969966};
    /**
     * Seventeen consecutive values, 2130969586 through 2130969602, with no gaps.
     */
    public static final int[] attrIdsSeventeen = {2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592,
            2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601,
            2130969602};
}
