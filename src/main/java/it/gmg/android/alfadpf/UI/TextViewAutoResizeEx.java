package it.gmg.android.alfadpf.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Estende la classe {@link AppCompatTextView} (testo auto-ridimensionato) ed aggiunge le
 * funzionalità per la gestione di un font esterno TTF
 *
 */
public class TextViewAutoResizeEx extends AppCompatTextView
{
    public TextViewAutoResizeEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // ttf_name is read raw, so it must be a literal path under assets. attrs must be non-null,
        // so this view needs XML attributes.
        String s = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "ttf_name");

        if (s != null)
        {
            // carica il font dai contenuti della cartella asset
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), s);

            if (typeface != null)
            {
                // applica il font alla view
                setTypeface(typeface);
            }
        }
    }

    /**
     * Applica il typeface.
     */
    @Override
    public void setTypeface(Typeface typeface)
    {
        super.setTypeface(typeface);
    }
}
