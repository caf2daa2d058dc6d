/* Stand-in for the Desk360 support library (com.teldetro.desk360), which no registry here serves: the view its layouts use, drawn by the platform widget it extends. No app screen opens Desk360. */
package com.teldetro.desk360.themev2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Desk360DetailTicketDateIncoming extends TextView {

    public Desk360DetailTicketDateIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
