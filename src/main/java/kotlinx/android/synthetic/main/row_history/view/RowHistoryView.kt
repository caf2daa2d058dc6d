/*
 * Extension properties that give any View typed access to the row_history views by their R ids.
 * Nothing is cached: every read calls findViewById again, so a holder that reads a property
 * repeatedly repeats the lookup.
 */
package kotlinx.android.synthetic.main.row_history.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvaren.admin.R

val View.txt_row_history_date: TextView
    get() = findViewById(R.id.txt_row_history_date)

val View.img_history_result: ImageView
    get() = findViewById(R.id.img_history_result)

val View.txt_history_description: TextView
    get() = findViewById(R.id.txt_history_description)

val View.txt_earned_money: TextView
    get() = findViewById(R.id.txt_earned_money)

val View.txt_row_history_coin: TextView
    get() = findViewById(R.id.txt_row_history_coin)

val View.txt_row_history_second: TextView
    get() = findViewById(R.id.txt_row_history_second)
