/*
 * Stand-in for SimpleBouncyRecyclerView (com.stanford.simplebouncyrecycler), which no registry
 * here serves: a RecyclerView that overscrolls at its ends.
 */
package com.stanford.simplebouncyrecycler.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleBouncyRecyclerView extends RecyclerView {

    public SimpleBouncyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
