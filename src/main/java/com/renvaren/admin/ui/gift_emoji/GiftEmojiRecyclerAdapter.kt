/*
 * Shows a list of GiftEmoji entries as tappable emoji rows inside a PopupLayout, finding each
 * row's image by looking up the entry's min text as a drawable resource name. Tapping an emoji
 * passes the entry's min, big and gold values to the SelectedGift listener, then closes the popup.
 * The adapter is also a SectionIndexer: getSections records the first position of each initial in
 * mSectionPositions, and getPositionForSection reads those positions back through
 * sectionsTranslator.
 */
package com.renvaren.admin.ui.gift_emoji

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvaren.admin.R
import com.renvaren.admin.model.GiftEmoji
import com.renvaren.admin.util.NavigationHelper
import com.renvaren.admin.util.PreferencesHelper
import com.renvaren.admin.util.clickListener
import com.popuplayout.PopupLayout

class GiftEmojiRecyclerAdapter(val activity: Activity, private val mDataArray: MutableList<GiftEmoji>, val popupLayout: PopupLayout) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    private var lastSelectedView: RecyclerView.ViewHolder? = null

    /**
     * Must be set through setSelectedGiftListener before any emoji is tapped, because the click
     * handler uses it without a check and lateinit throws if it is unset.
     */
    lateinit var listener: SelectedGift


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_gift_emoji, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount() = mDataArray.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = mDataArray[position]
        // getIdentifier returns 0 when no drawable has that name, which selects the fallback
        // branch below.
        val id = activity.resources.getIdentifier(model.min, "drawable", activity.packageName)

        when (id) {
            0 -> {
                // When no drawable matches, the row shows a fixed fallback image and price text
                // instead of the model's gold.
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_emoji).setImageResource(R.drawable.s23)
                holder.itemView.findViewById<TextView>(R.id.gift_emoji_coin).text = "100"
            }
            else -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_emoji).setImageResource(id)
                holder.itemView.findViewById<TextView>(R.id.gift_emoji_coin).text = model.gold.toString()
            }
        }

        // The handler captures this position's model, so a recycled holder gets a new handler on
        // each bind.
        clickListener(holder.itemView.findViewById(R.id.iv_emoji)) {
            listener.selectedGift(model.min, model.big, model.gold.toString())
            popupLayout.dismiss()
        }
    }


    fun setSelectedGiftListener(listener: SelectedGift) {
        this.listener = listener
    }

    /**
     * Each access calls PreferencesHelper.getInstance again rather than keeping a field.
     */
    val preferencesHelper: PreferencesHelper
        get() = PreferencesHelper.getInstance(activity)

    val navigationHelper: NavigationHelper
        get() = NavigationHelper.getInstance()

    interface SelectedGift {
        fun selectedGift(min: String, big: String, price: String)
    }


    /**
     * A reference to the section indexes.
     */
    private val sectionsTranslator = HashMap<Int, Int>()
    /**
     * Stays null until getSections runs; getPositionForSection needs it to be filled.
     */
    private var mSectionPositions: ArrayList<Int>? = null

    private var preferences: PreferencesHelper = PreferencesHelper.getInstance(activity)


    // Records the first position of each upper-cased initial; the returned section array stays empty.
    override fun getSections(): Array<Any> {
        val sections = ArrayList<String>()
        val sectionReturns = ArrayList<Any>()

        mSectionPositions = ArrayList()

        var i = 0
        val size = mDataArray.size
        while (i < size) {
            // Assumes each min is non-empty. For mins "rose", "Ring", "cake" the initials are R,
            // R, C, so positions [0, 2] are recorded.
            var section = mDataArray[i].min[0].toString()
            section = section.toUpperCase()

            if (!sections.contains(section)) {
                sections.add(section)
                mSectionPositions!!.add(i)
            }
            i++
        }

        @Suppress("UNCHECKED_CAST")
        return sectionReturns.toArray(arrayOfNulls<String>(0)) as Array<Any>
    }


    /**
     * Relies on getSections having run first, because both lookups are unwrapped with !!.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return mSectionPositions!![sectionsTranslator[sectionIndex]!!]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

}
