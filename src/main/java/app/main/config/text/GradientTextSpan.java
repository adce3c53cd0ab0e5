/*
 * Span that replaces the paint's shader with a horizontal two-colour gradient each time the text
 * is drawn.
 */
package app.main.config.text;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Paints the spanned text with a left-to-right gradient between two colours. */
public class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    private final int startColor, endColor;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The gradient runs from x 0 to twice the text size and CLAMP holds the end colour beyond
        // it: at 40px text it spans 80px, and anything drawn past 80px is solid endColor.
        tp.setShader(new LinearGradient(0, 0, tp.getTextSize() * 2, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
