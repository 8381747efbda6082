package it.gmg.android.alfadpf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of the app's own widgets: where the G-force bubble lands, and the text that shrinks
 * to fit its box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bubblePlotsGForcesInsideTheGrid() {
        AccelBubbleView bubble = new AccelBubbleView(context, null);
        // grid radius 200 px for 3 g: 1 g right and 1 g up is 66.7 px right and up of the centre
        float[] p = bubble.clampPoint(9.81f, 9.81f, 300f, 300f, 200f);
        assertEquals(366.67f, p[0], 0.1f);
        assertEquals(233.33f, p[1], 0.1f);
        // 6 g down lies beyond the rim: pulled back onto it along the same direction
        p = bubble.clampPoint(0f, -58.86f, 300f, 300f, 200f);
        assertEquals(300f, p[0], 1e-3f);
        assertEquals(500f, p[1], 1e-3f);
    }

    @Test
    public void autoResizeTextShrinksLongTextToFitItsBox() {
        TextViewAutoResizeEx text = new TextViewAutoResizeEx(context, Robolectric.buildAttributeSet().build());
        text.setLayoutParams(new ViewGroup.LayoutParams(300, 150));
        text.setText("88");
        float shortSize = layOut(text);
        text.setText("888888888888");
        float longSize = layOut(text);
        assertTrue(shortSize + " > " + longSize, longSize < shortSize);
        layOut(text);
        assertTrue(text.getLayout().getLineCount() + " lines of " + longSize, text.getLayout().getHeight() <= 150);
    }

    private static float layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 150);
        return ((TextViewAutoResizeEx) view).getTextSize();
    }
}
