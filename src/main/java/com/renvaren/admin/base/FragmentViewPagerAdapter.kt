/*
 * Backs a pager with a caller-supplied fragment list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the page in view is resumed, and getItem throws IndexOutOfBoundsException for any position
 * outside the list.
 */
package com.renvaren.admin.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages through a fixed list of fragments, one page each, in list order.
 */
class FragmentViewPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
