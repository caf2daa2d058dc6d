/*
 * Stand-in for SpecialLayout (com.birdeveloper.specialview), which no registry here serves: a
 * frame that holds a button's or an option's content and shows its selected state.
 */
package com.birdeveloper.specialview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class SpecialLayout extends FrameLayout {

    public SpecialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the corners to the given radius in dp and clips the content to them. */
    public void setRadius(int radius) {
        float px = radius * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px);
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.6f);
    }
}
