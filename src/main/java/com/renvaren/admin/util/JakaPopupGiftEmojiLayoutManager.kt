package com.renvaren.admin.util

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The gift grid: spanCount rows, scrolled in the given orientation.
 */
internal class GiftEmojiLayoutManager internal constructor(
    context: Context,
    activity: Activity,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
