/*
 * Holds fixed groups of attribute id ints as public static arrays, looked up by field name. The
 * class has no behaviour beyond these constants.
 */
package com.zalrolin.android;

public final class StyleableAttributes {
    /**
     * The arrays are final only as references. Any caller can still reassign their elements, and
     * every reader would see the change.
     */
    public static final int[] attrIdsA = {2130969714};
    public static final int[] attrIdsB = {2130969063, 2130969065, 2130969398, 2130969716};
    public static final int[] attrIdsC = {2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775};
    public static final int[] attrIdsD = {2130968786, 2130968787};
    public static final int[] attrIdsE = {16843033, 16843038, 16843233, 2130968659, 2130969255};
    public static final int[] attrIdsF = {2130968636, 2130969717};
    public static final int[] attrIdsG = {2130969047, 2130969048};
    public static final int[] attrIdsH = {2130968747, 2130968758, 2130969101, 2130969224, 2130969230, 2130969404, 2130969681, 2130969704, 2130969710, 2130969712, 2130969898, 2130969899, 2130969900};
    public static final int[] attrIdsI = {2130969454, 2130969488, 2130969707, 2130969808, 2130970021};
    public static final int[] attrIdsJ = {2130969043};
    public static final int[] attrIdsK = {2130969568};
    public static final int[] attrIdsL = {2130969011, 2130969012, 2130969013, 2130969014, 2130969219, 2130969220, 2130970010};
    public static final int[] attrIdsM = {2130969783, 2130969784, 2130969785, 2130969786};
    public static final int[] attrIdsN = {2130970038};
    public static final int[] attrIdsO = {2130968761, 2130969804};
    public static final int[] attrIdsP = {2130969639};
    /**
     * From here the ids run consecutively: errorView holds 2130775040 through 2130775052, which is
     * 13 entries. checkioBoxViewGroup, cdiDropdownView and tsb_states_attrs continue the same
     * sequence up to 2130775060.
     */
    public static final int[] errorView = {2130775040, 2130775041, 2130775042, 2130775043, 2130775044, 2130775045, 2130775046, 2130775047, 2130775048, 2130775049, 2130775050, 2130775051, 2130775052};
    public static final int[] checkioBoxViewGroup = {2130775053, 2130775054};
    public static final int[] cdiDropdownView = {2130775055, 2130775056, 2130775057, 2130775058};
    public static final int[] tsb_states_attrs = {2130775059, 2130775060};
}
