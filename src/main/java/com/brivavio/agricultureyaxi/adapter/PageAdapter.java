/*
 * Feeds a ViewPager its fragment pages and tab titles from two lists that are paired by index.
 * getItem and getPageTitle read the same position, and getCount takes the page count from the
 * fragment list alone.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivavio.agricultureyaxi.base.BaseFragment;

import java.util.List;

/**
 * Pages and their titles, paired by index (the TabLayout shows the titles).
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    /**
     * Needs at least as many titles as there are fragments, or getPageTitle throws
     * IndexOutOfBoundsException for the last pages.
     */
    private final List<String> titles;

    public PageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        // The one-argument constructor keeps the setUserVisibleHint calls that BaseFragment's lazy
        // loading depends on.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
