/*
 * Maps each custom view's XML attributes to positions in a typed attribute array. Each int[]
 * (GaugeView, RpmView, TurboView, WaterView) lists R$attr ids in ascending order and is what a
 * view passes to obtainStyledAttributes. The returned TypedArray keeps that order, so the matching
 * View_attribute constant is the position to read. Indices are per array, so the same attribute
 * sits at different positions in different arrays.
 */
package it.gmg.android.dashboard;

public final class R$styleable {
    /**
     * GaugeView indices run from 0 to 55 in step with the 56 entries of the GaugeView array below;
     * for example, GaugeView_gmg_rpm is 14 because R$attr.gmg_rpm is the fifteenth element, so
     * reading index 14 of a GaugeView TypedArray yields the gmg_rpm value.
     */
    public static final int GaugeView_divisions = 0;
    public static final int GaugeView_gaugeIcon = 1;
    public static final int GaugeView_gaugeScaleFontSize = 2;
    public static final int GaugeView_gmg_checkengine_visible = 3;
    public static final int GaugeView_gmg_dpfTextSizeFactor = 4;
    public static final int GaugeView_gmg_dpfXPercent = 5;
    public static final int GaugeView_gmg_dpfYPercent = 6;
    public static final int GaugeView_gmg_dpf_status = 7;
    public static final int GaugeView_gmg_dpf_text = 8;
    public static final int GaugeView_gmg_dpf_visible = 9;
    public static final int GaugeView_gmg_dtc_present = 10;
    public static final int GaugeView_gmg_gear = 11;
    public static final int GaugeView_gmg_isImperial = 12;
    public static final int GaugeView_gmg_pressure = 13;
    public static final int GaugeView_gmg_rpm = 14;
    public static final int GaugeView_gmg_scaleLabelRadiusFactor = 15;
    public static final int GaugeView_gmg_scaleTextSizeFactor = 16;
    public static final int GaugeView_gmg_speed = 17;
    public static final int GaugeView_gmg_speedTextYOffsetFactor = 18;
    public static final int GaugeView_gmg_temperature = 19;
    public static final int GaugeView_gmg_valueRadiusFactor = 20;
    public static final int GaugeView_gmg_valueTextColor = 21;
    public static final int GaugeView_gmg_valueTextSizeFactor = 22;
    public static final int GaugeView_gmg_valueTextYOffsetFactor = 23;
    public static final int GaugeView_gmg_warningTriangleXPercent = 24;
    public static final int GaugeView_gmg_warningTriangleYPercent = 25;
    public static final int GaugeView_innerRimBorderWidth = 26;
    public static final int GaugeView_innerRimWidth = 27;
    public static final int GaugeView_needleHeight = 28;
    public static final int GaugeView_needleWidth = 29;
    public static final int GaugeView_outerBorderWidth = 30;
    public static final int GaugeView_outerRimWidth = 31;
    public static final int GaugeView_outerShadowWidth = 32;
    public static final int GaugeView_rangeColors = 33;
    public static final int GaugeView_rangeValues = 34;
    public static final int GaugeView_scaleEndAngle = 35;
    public static final int GaugeView_scaleEndValue = 36;
    public static final int GaugeView_scalePosition = 37;
    public static final int GaugeView_scaleStartAngle = 38;
    public static final int GaugeView_scaleStartValue = 39;
    public static final int GaugeView_showInnerRim = 40;
    public static final int GaugeView_showNeedle = 41;
    public static final int GaugeView_showOuterBorder = 42;
    public static final int GaugeView_showOuterRim = 43;
    public static final int GaugeView_showOuterShadow = 44;
    public static final int GaugeView_showRanges = 45;
    public static final int GaugeView_showScale = 46;
    public static final int GaugeView_showText = 47;
    public static final int GaugeView_subdivisions = 48;
    public static final int GaugeView_textShadowColor = 49;
    public static final int GaugeView_textUnit = 50;
    public static final int GaugeView_textUnitColor = 51;
    public static final int GaugeView_textUnitSize = 52;
    public static final int GaugeView_textValue = 53;
    public static final int GaugeView_textValueColor = 54;
    public static final int GaugeView_textValueSize = 55;
    /**
     * Adding, removing or reordering an element here shifts every later position, so the
     * GaugeView_ index constants above would then point at the wrong attributes.
     */
    public static final int[] GaugeView = {R$attr.divisions, R$attr.gaugeIcon, R$attr.gaugeScaleFontSize, R$attr.gmg_checkengine_visible, R$attr.gmg_dpfTextSizeFactor, R$attr.gmg_dpfXPercent, R$attr.gmg_dpfYPercent, R$attr.gmg_dpf_status, R$attr.gmg_dpf_text, R$attr.gmg_dpf_visible, R$attr.gmg_dtc_present, R$attr.gmg_gear, R$attr.gmg_isImperial, R$attr.gmg_pressure, R$attr.gmg_rpm, R$attr.gmg_scaleLabelRadiusFactor, R$attr.gmg_scaleTextSizeFactor, R$attr.gmg_speed, R$attr.gmg_speedTextYOffsetFactor, R$attr.gmg_temperature, R$attr.gmg_valueRadiusFactor, R$attr.gmg_valueTextColor, R$attr.gmg_valueTextSizeFactor, R$attr.gmg_valueTextYOffsetFactor, R$attr.gmg_warningTriangleXPercent, R$attr.gmg_warningTriangleYPercent, R$attr.innerRimBorderWidth, R$attr.innerRimWidth, R$attr.needleHeight, R$attr.needleWidth, R$attr.outerBorderWidth, R$attr.outerRimWidth, R$attr.outerShadowWidth, R$attr.rangeColors, R$attr.rangeValues, R$attr.scaleEndAngle, R$attr.scaleEndValue, R$attr.scalePosition, R$attr.scaleStartAngle, R$attr.scaleStartValue, R$attr.showInnerRim, R$attr.showNeedle, R$attr.showOuterBorder, R$attr.showOuterRim, R$attr.showOuterShadow, R$attr.showRanges, R$attr.showScale, R$attr.showText, R$attr.subdivisions, R$attr.textShadowColor, R$attr.textUnit, R$attr.textUnitColor, R$attr.textUnitSize, R$attr.textValue, R$attr.textValueColor, R$attr.textValueSize};
    /**
     * RpmView is a nine-attribute subset of the gmg_ attributes, kept in the same ascending id
     * order; its index constants 0 to 8 follow.
     */
    public static final int[] RpmView = {R$attr.gmg_checkengine_visible, R$attr.gmg_dpf_status, R$attr.gmg_dpf_text, R$attr.gmg_dpf_visible, R$attr.gmg_dtc_present, R$attr.gmg_gear, R$attr.gmg_isImperial, R$attr.gmg_rpm, R$attr.gmg_speed};
    /**
     * RpmView_gmg_rpm is 7 while GaugeView_gmg_rpm is 14, so an index is valid only against a
     * TypedArray obtained with its own array.
     */
    public static final int RpmView_gmg_checkengine_visible = 0;
    public static final int RpmView_gmg_dpf_status = 1;
    public static final int RpmView_gmg_dpf_text = 2;
    public static final int RpmView_gmg_dpf_visible = 3;
    public static final int RpmView_gmg_dtc_present = 4;
    public static final int RpmView_gmg_gear = 5;
    public static final int RpmView_gmg_isImperial = 6;
    public static final int RpmView_gmg_rpm = 7;
    public static final int RpmView_gmg_speed = 8;
    /**
     * TurboView and WaterView each pair gmg_isImperial with one reading; isImperial has the lower
     * id, so it takes index 0 and the reading takes index 1.
     */
    public static final int[] TurboView = {R$attr.gmg_isImperial, R$attr.gmg_pressure};
    public static final int TurboView_gmg_isImperial = 0;
    public static final int TurboView_gmg_pressure = 1;
    public static final int[] WaterView = {R$attr.gmg_isImperial, R$attr.gmg_temperature};
    public static final int WaterView_gmg_isImperial = 0;
    public static final int WaterView_gmg_temperature = 1;
}
