/*
 * Integer identifiers for the custom XML attributes that the dashboard's gauge views accept, one
 * public constant per attribute name. The R$styleable arrays are built from these constants, so
 * each value here is what a styled-attribute lookup matches against. The constants are declared in
 * ascending numeric order, which is the same order the styleable arrays use.
 */
package it.gmg.android.dashboard;

public final class R$attr {
    /**
     * Attributes without the gmg_ prefix, from divisions here through textValueSize at the end,
     * appear only in the GaugeView styleable array, never in RpmView, TurboView or WaterView.
     */
    public static final int divisions = 2130969036;
    public static final int gaugeIcon = 2130969207;
    public static final int gaugeScaleFontSize = 2130969208;
    public static final int gmg_checkengine_visible = 2130969210;
    public static final int gmg_dpfTextSizeFactor = 2130969211;
    /**
     * The dpf size and position factors, the scale and value layout factors and the warning
     * triangle percentages belong to GaugeView alone; of the gmg_ attributes, only flags and
     * readings such as rpm, speed, gear, pressure and temperature are shared with the other views.
     */
    public static final int gmg_dpfXPercent = 2130969212;
    public static final int gmg_dpfYPercent = 2130969213;
    public static final int gmg_dpf_status = 2130969214;
    public static final int gmg_dpf_text = 2130969215;
    public static final int gmg_dpf_visible = 2130969216;
    public static final int gmg_dtc_present = 2130969217;
    public static final int gmg_gear = 2130969218;
    /**
     * gmg_isImperial is the one attribute listed in all four styleable arrays, at index 12 in
     * GaugeView, 6 in RpmView and 0 in both TurboView and WaterView.
     */
    public static final int gmg_isImperial = 2130969219;
    public static final int gmg_pressure = 2130969220;
    public static final int gmg_rpm = 2130969221;
    public static final int gmg_scaleLabelRadiusFactor = 2130969222;
    public static final int gmg_scaleTextSizeFactor = 2130969223;
    public static final int gmg_speed = 2130969224;
    public static final int gmg_speedTextYOffsetFactor = 2130969225;
    public static final int gmg_temperature = 2130969226;
    public static final int gmg_valueRadiusFactor = 2130969227;
    public static final int gmg_valueTextColor = 2130969228;
    public static final int gmg_valueTextSizeFactor = 2130969229;
    public static final int gmg_valueTextYOffsetFactor = 2130969230;
    public static final int gmg_warningTriangleXPercent = 2130969231;
    public static final int gmg_warningTriangleYPercent = 2130969232;
    public static final int innerRimBorderWidth = 2130969324;
    public static final int innerRimWidth = 2130969325;
    public static final int needleHeight = 2130969684;
    public static final int needleWidth = 2130969685;
    public static final int outerBorderWidth = 2130969703;
    public static final int outerRimWidth = 2130969704;
    public static final int outerShadowWidth = 2130969705;
    public static final int rangeColors = 2130969774;
    public static final int rangeValues = 2130969776;
    public static final int scaleEndAngle = 2130969798;
    public static final int scaleEndValue = 2130969799;
    public static final int scalePosition = 2130969801;
    public static final int scaleStartAngle = 2130969802;
    public static final int scaleStartValue = 2130969803;
    public static final int showInnerRim = 2130969853;
    public static final int showNeedle = 2130969856;
    public static final int showOuterBorder = 2130969857;
    public static final int showOuterRim = 2130969858;
    public static final int showOuterShadow = 2130969859;
    public static final int showRanges = 2130969861;
    public static final int showScale = 2130969862;
    public static final int showText = 2130969864;
    public static final int subdivisions = 2130969955;
    public static final int textShadowColor = 2130970092;
    public static final int textUnit = 2130970094;
    public static final int textUnitColor = 2130970095;
    public static final int textUnitSize = 2130970096;
    public static final int textValue = 2130970097;
    public static final int textValueColor = 2130970098;
    public static final int textValueSize = 2130970099;
}
