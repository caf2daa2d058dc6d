/*
 * Binds a mutable list of BalanceDetail records to RecyclerView rows inflated from row_payment.
 * Each row shows a month-and-year date, a status label and icon chosen by the record's type, an
 * optional message and a dollar amount. The adapter edits the caller's list in place through add
 * and remove, and each edit is followed by the matching notify call so only the changed row is
 * animated. onBindViewHolder looks up every view with findViewById on each bind and resets
 * visibility each time, because holders are recycled between rows of different types.
 */
package com.renvaren.admin.ui.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renvaren.admin.R
import com.renvaren.admin.model.BalanceDetail
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.visible

import java.text.SimpleDateFormat
import java.util.ArrayList

import com.github.ajalt.timberkt.Timber

class PaymentAdapter(val balanceDetails: MutableList<BalanceDetail>) :
    RecyclerView.Adapter<PaymentAdapter.CoinViewHolder>() {

    /**
     * Collects each distinct holder that has been bound. The membership check in onBindViewHolder
     * keeps a recycled holder from being added twice.
     */
    val holderList: MutableList<CoinViewHolder> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_payment, parent, false)
        return CoinViewHolder(view)
    }

    override fun getItemCount(): Int {
        return balanceDetails.size
    }

    class CoinViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * position must be between 0 and the list size. notifyItemInserted shifts later rows by one
     * instead of rebinding the whole list.
     */
    fun add(item: BalanceDetail, position: Int) {
        balanceDetails.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Finds the row by equality, so when entries are duplicated only the first match is removed.
     */
    fun remove(item: BalanceDetail) {
        val position = balanceDetails.indexOf(item)
        balanceDetails.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        if (holder !in holderList) holderList.add(holder)
        val balanceDetail = balanceDetails[position]

        Timber.d { "gelennnn -> $balanceDetail" }
        // The pattern renders the full month name followed by the four-digit year, using the
        // device's default locale.
        val sdf = SimpleDateFormat("MMMM yyyy")
        // A missing date leaves the date text untouched
        try {
            holder.itemView.findViewById<TextView>(R.id.txt_payment_date).text =
                sdf.format(balanceDetail.createdAt!!)

        } catch (ex: Exception) {
        }

        // Both status views are made visible first because a recycled holder may have had them
        // hidden by the else branch for an earlier row.
        holder.itemView.findViewById<TextView>(R.id.txt_payment_status).visible()
        holder.itemView.findViewById<ImageView>(R.id.img_row_payment_status).visible()
        // Type matching is exact and case-sensitive. Any other value, including null, hides the
        // status label and icon.
        when {
            balanceDetail.type == "earn" -> {
                holder.itemView.findViewById<TextView>(R.id.txt_payment_status).text =
                    holder.itemView.context.getString(R.string.tamamlandi)
                holder.itemView.findViewById<ImageView>(R.id.img_row_payment_status).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ico_oke
                    )
                )
            }
            balanceDetail.type == "gift" -> {
                holder.itemView.findViewById<TextView>(R.id.txt_payment_status).text =
                    holder.itemView.context.getString(R.string.hediye)
                holder.itemView.findViewById<ImageView>(R.id.img_row_payment_status).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ico_payment_gift
                    )
                )
            }
            balanceDetail.type == "withdraw" -> {
                holder.itemView.findViewById<TextView>(R.id.txt_payment_status).text =
                    holder.itemView.context.getString(R.string.geri_cekildi)
                holder.itemView.findViewById<ImageView>(R.id.img_row_payment_status).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ico_payment_withdraw
                    )
                )
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.txt_payment_status).gone()
                holder.itemView.findViewById<ImageView>(R.id.img_row_payment_status).gone()
            }
        }
        // A null message and an empty message both hide the description, so a recycled row never
        // keeps an earlier row's text visible.
        if (balanceDetail.message.isNullOrEmpty())
            holder.itemView.findViewById<TextView>(R.id.txt_row_payment_description).gone()
        else {
            holder.itemView.findViewById<TextView>(R.id.txt_row_payment_description).visible()
            holder.itemView.findViewById<TextView>(R.id.txt_row_payment_description).text =
                "${balanceDetail.message}"
        }
        // Withdrawals are shown with a single leading minus sign
        holder.itemView.findViewById<TextView>(R.id.txt_payment_price).text = try {
            buildString {
                // Removing every minus sign makes the output independent of how the amount is
                // stored: an amount of -25.5 or 25.5 renders as -$25.5. Other types keep any sign,
                // so an amount of -10 shows as $-10.
                if (balanceDetail.type == "withdraw") append("-$").append("${balanceDetail.amount}".replace("-", ""))
                else append("$").append("${balanceDetail.amount}")
            }
        } catch (ex: Exception) {
            "$${balanceDetail.amount}"
        }

    }

}
