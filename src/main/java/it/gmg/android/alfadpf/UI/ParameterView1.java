/*
 * Shows one labelled reading as three texts: a caption, a value and a unit. The constructor reads
 * the three texts from XML attributes, with defaults, and inflates the row's layout into this
 * vertical LinearLayout. onFinishInflate then finds the child views and writes the stored texts
 * into them. Every setter does nothing while its target view field is still null.
 */
package it.gmg.android.alfadpf.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.gmg.android.alfadpf.R;

public class ParameterView1
        extends LinearLayout {

    public TextView contentView;
    public TextViewEx1 valueView;
    public TextViewEx1 unitView;
    public final CharSequence contentText;
    public final CharSequence valueText;
    public final CharSequence unitText;

    public ParameterView1(Context paramContext, AttributeSet paramAttributeSet)
            throws Exception {
        super(paramContext, paramAttributeSet, 0);
        // the attributes are recycled when the block closes
        try (TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.ParameterView1)) {
            // Index 0 is the caption, 2 the value and 1 the unit. A missing attribute gives an
            // empty caption and unit, but "--" for the value, so an unset reading shows a
            // placeholder.
            CharSequence text = localTypedArray.getText(0);
            this.contentText = text != null ? text : "";
            text = localTypedArray.getText(2);
            this.valueText = text != null ? text : "--";
            text = localTypedArray.getText(1);
            this.unitText = text != null ? text : "";
        }

        setOrientation(VERTICAL);
        // Passing this as root attaches the inflated children to this view, which the findViewById
        // lookups in onFinishInflate rely on.
        inflate(getContext(), R.layout.parameter_alfadpf, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.contentView = ((TextView) findViewById(R.id.content_text_view));
        // The texts stored by the constructor are applied only here, once each view reference
        // exists.
        setContent(this.contentText.toString());
        this.valueView = ((TextViewEx1) findViewById(R.id.tv_speed));
        setValue(this.valueText.toString());
        this.unitView = ((TextViewEx1) findViewById(R.id.tv_unit));
        setUm(this.unitText.toString());
    }

    public void setContent(String paramString) {
        if ((paramString != null) && (this.contentView != null)) {
            this.contentView.setText(paramString);
        }
    }

    public void setUm(String paramString) {
        if ((paramString != null) && (this.unitView != null)) {
            this.unitView.setText(paramString);
        }
    }

    public void setValue(String paramString) {
        if ((paramString != null) && (this.valueView != null)) {
            this.valueView.setText(paramString);
        }
    }

    /**
     * The int overloads pass a string resource id to TextView.setText(int), not a number to
     * display.
     */
    public void setContent(int paramInt) {
        if (this.contentView != null) {
            this.contentView.setText(paramInt);
        }
    }

    public void setUm(int paramInt) {
        if (this.unitView != null) {
            this.unitView.setText(paramInt);
        }
    }

    public void setValue(int paramInt) {
        if (this.valueView != null) {
            this.valueView.setText(paramInt);
        }
    }
}
