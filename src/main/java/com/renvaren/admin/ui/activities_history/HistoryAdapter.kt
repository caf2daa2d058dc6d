/*
 * Shows a fixed list of agent calls as history rows in a RecyclerView. Each bind fills one
 * inflated row_history view from one AgentCall, setting the date, a result icon and text, the call
 * length, the money earned and the coin total. Holders are reused, so onBindViewHolder sets
 * per-row values such as the bottom margin for every row, not only the rows that need them. The
 * adapter holds no state apart from the list given to its constructor.
 */
package com.renvaren.admin.ui.activities_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvaren.admin.R
import com.renvaren.admin.model.AgentCall
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.margin
import com.renvaren.admin.util.setHeight
import com.renvaren.admin.util.setWidth
import com.renvaren.admin.util.visibleAlpha
import kotlinx.android.synthetic.main.row_history.view.*
import com.github.ajalt.timberkt.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The row count and content come straight from agentCallList and are read again on every bind.
 */
class HistoryAdapter(val agentCallList: List<AgentCall>) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * The parent is passed so the row gets its layout params, but attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_history,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return agentCallList.size
    }

    /**
     * Steps are independent: each field of the call drives its own views, and a failing step is
     * caught or skipped so the rest of the row still binds.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val call = agentCallList[position]
        Timber.d { "gelennnn -> $call" }
        if (agentCallList.size - 1 == position) {
            // Only the last row gets a 150f bottom margin, leaving space below the list. The else
            // branch resets it to 0 because a holder that was last before may be reused for
            // another position.
            holder.itemView.margin(bottom = 150f)
        } else {
            holder.itemView.margin(bottom = 0f)
        }
        val sdf = SimpleDateFormat("d MMMM yyyy HH:mm", Locale.getDefault())
        // A null createdAt makes the !! throw. That exception, or a format failure, is logged and
        // the date text is left unchanged.
        try {
            holder.itemView.txt_row_history_date.text =
                sdf.format(call.createdAt!!)
        } catch (e: Exception) {
            Timber.d { "error: ${e.printStackTrace()}" }
        }
        // Only "success" and "little" get their own icons. "error", "not_vip", null and any other
        // value all fall to the error icon.
        val history_img = when (call.result) {
            "success" -> {
                R.drawable.ico_green_ok
            }
            "little" -> {
                R.drawable.ico_payment_withdraw
            }
            else -> {
                R.drawable.ico_error
            }
        }
        holder.itemView.img_history_result.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                history_img
            )
        )
        // A null or empty result skips this block. A result not listed below changes no views
        // here.
        if (call.result?.isNotEmpty() == true) {
            when (call.result) {
                "success" -> {
                    holder.itemView.txt_history_description.goneAlpha()
                    holder.itemView.txt_earned_money.visibleAlpha()
                }
                "error" -> {
                    holder.itemView.txt_history_description.visibleAlpha()
                    holder.itemView.txt_history_description.text =
                        holder.itemView.context.getString(
                            R.string.gorusme_basariz
                        )
                    holder.itemView.img_history_result.setPadding(4, 4, 0, 4)
                }
                "little" -> {
                    holder.itemView.txt_history_description.visibleAlpha()
                    // The !! throws when minimumSecondsToEarnGold is null, and the catch then
                    // passes "15" as the format argument instead.
                    try {
                        holder.itemView.txt_history_description.text =
                            holder.itemView.context.getString(
                                R.string._s_sn_den_daha_az_gorusme,
                                (call.minimumSecondsToEarnGold!! / 1000).toString()
                            )
                    } catch (e: Exception) {
                        holder.itemView.txt_history_description.text =
                            holder.itemView.context.getString(
                                R.string._s_sn_den_daha_az_gorusme,
                                "15"
                            )
                    }
                    // The size and margin helpers come from the util package; only the "little"
                    // row gets the 65 by 65 icon and the 14f end margin.
                    holder.itemView.img_history_result.setHeight(65)
                    holder.itemView.img_history_result.setWidth(65)
                    holder.itemView.img_history_result.margin(end = 14f)
                }
                "not_vip" -> {
                    holder.itemView.txt_history_description.visibleAlpha()
                    holder.itemView.txt_history_description.text =
                        holder.itemView.context.getString(
                            R.string.vip_degil
                        )
                    holder.itemView.img_history_result.setPadding(4, 4, 0, 4)
                }
            }
        }
        call.callTimeSeconds?.let {
            Timber.d { "callTimeSec ---> ${it.toInt() % 60}" }
            // Under 60 the seconds are shown as they are. From 60 to 3599, 125 gives "2 <min>
            // 5<sec>", with no space before the seconds unit. From 3600 up the text is empty.
            holder.itemView.txt_row_history_second.text = if (it < 60) {
                "$it ${holder.itemView.context.getString(R.string.sec)}"
            } else {
                if (60 <= it && 3599 >= it) {
                    "${it / 60} ${holder.itemView.context.getString(R.string.min)} ${it % 60}${
                        holder.itemView.context.getString(
                            R.string.sec
                        )
                    }"
                } else {
                    ""
                }
            }
        }

        call.earnMoney?.let {
            if (it.isNotEmpty()) {
                // Any exception from the splitting or indexing below hides the money view instead
                // of showing partial text.
                try {
                    // Amounts with a fractional part are cut to two decimal digits
                    if (it.contains(".") && it.split(".")[0] == "0") {
                        if (it.split(".")[1].length > 1) {
                            holder.itemView.txt_earned_money.text =
                                holder.itemView.context.getString(
                                    R.string.kazan_lan_para_s,
                                    "${it.split(".")[0]}.".plus(it.split(".")[1][0]).plus(
                                        it.split(".")[1][1]
                                    )
                                )
                        } else {
                            holder.itemView.txt_earned_money.text =
                                holder.itemView.context.getString(
                                    R.string.kazan_lan_para_s, it
                                )
                        }
                    } else {
                        if (it.contains(".") && it.split(".")[1].length > 1) {
                            holder.itemView.txt_earned_money.text =
                                holder.itemView.context.getString(
                                    R.string.kazan_lan_para_s,
                                    "${it.split(".")[0]}.".plus(it.split(".")[1][0]).plus(
                                        it.split(".")[1][1]
                                    )
                                )
                        } else {
                            holder.itemView.txt_earned_money.text =
                                holder.itemView.context.getString(
                                    R.string.kazan_lan_para_s,
                                    it
                                )
                        }
                    }
                } catch (e: Exception) {
                    Timber.d { "error: ${e.printStackTrace()}" }
                    holder.itemView.txt_earned_money.gone()
                }
            } else {
                // An empty earnMoney string hides the money view. A null earnMoney leaves that
                // view as it is.
                holder.itemView.txt_earned_money.gone()
            }
        }

        // The coin text is set only when both giftEarnCoin and timeEarnCoin are non-null. The
        // sum's text loses a ".0" ending, so "3.0" is shown as "3", while "2.5" is shown whole.
        call.giftEarnCoin?.let { giftEarnCoin ->
            call.timeEarnCoin?.let { timeEarnCoin ->
                holder.itemView.txt_row_history_coin.text =
                    (giftEarnCoin + timeEarnCoin).toString().run {
                        if (split(".")[1] == "0") {
                            split(".")[0]
                        } else {
                            (giftEarnCoin + timeEarnCoin).toString()
                        }
                    }
            }
        }
    }

    /**
     * The holder keeps no view references of its own. Binding reaches the row's views through the
     * synthetic accessors on itemView.
     */
    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
