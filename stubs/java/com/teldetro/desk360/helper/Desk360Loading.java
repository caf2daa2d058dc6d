/* Stand-in for the Desk360 support library (com.teldetro.desk360), which no registry here serves: the view its layouts use, drawn by the platform widget it extends. No app screen opens Desk360. */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class Desk360Loading extends ProgressBar {

    public Desk360Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
