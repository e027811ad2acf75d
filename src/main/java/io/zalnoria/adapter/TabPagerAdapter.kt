/*
 * Keeps fragments and their tab titles for a state-saving pager. addFragment appends to two
 * parallel lists, so a fragment and its title share an index, and getItem, getPageTitle and
 * getRegisteredFragment all read by that index.
 */
package io.zalnoria.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
    fm
) {
    private val fragments = ArrayList<Fragment>()
    private val fragmentTitles = ArrayList<String>()
    /**
     * Add every page before the pager first asks for getCount, because the count is simply the
     * list size.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        fragmentTitles.add(title)
    }

    val fragmentList: List<Fragment>
        get() = fragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitles[position]
    }

    val fragmentTitleList: List<String>
        get() = fragmentTitles



    fun getRegisteredFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
