// Stand-in for MPAndroidChart (not served here): what every chart component has (shown or not, text colour).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of a chart that can be switched off, with the colour of its text. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
