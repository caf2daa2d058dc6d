/*
 * Stand-in for GradientTextView (com.william.gradient), which no registry here serves: a text
 * view whose text is painted with a left-to-right gradient from its start to its end colour.
 */
package com.william.gradient;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    private int startColor = 0xFFF48F38;
    private int endColor = 0xFFCD4C69;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        applyGradient();
    }

    public void setEndColor(int color) {
        endColor = color;
        applyGradient();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyGradient();
    }

    private void applyGradient() {
        getPaint().setShader(new LinearGradient(0, 0, Math.max(getWidth(), 1), 0,
                startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }
}
