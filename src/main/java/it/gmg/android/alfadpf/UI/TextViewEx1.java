/*
 * Text view that reads a ttf_name attribute from the app namespace and, when it is present, loads
 * that asset file as a typeface and applies it.
 */
package it.gmg.android.alfadpf.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Estende la classe {@link AppCompatTextView} e aggiunge le
 * funzionalità per la gestione di un font esterno TTF
 *
 */
public class TextViewEx1
        extends AppCompatTextView {
    public TextViewEx1(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // Read straight from the raw attribute set, with no styleable lookup; with no attribute,
        // the inherited default typeface stays.
        String str = paramAttributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "ttf_name");
        if (str == null) {
            return;
        }
        Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), str);
        if (localTypeface == null) {
            return;
        }
        setTypeface(localTypeface);
    }

    /**
     * Only delegates to the parent, adding no behaviour.
     */
    public void setTypeface(Typeface paramTypeface) {
        super.setTypeface(paramTypeface);
    }
}
