/*
 * Feeds a pager two calculator pages, BMI at index 0 and BMR at index 1, and creates a fresh
 * fragment whenever the pager asks for one.
 */
package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galsatro.fitness.bodybuilding.plan.fragment.BmiFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.BmrFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    int pageCount;

    public TabPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        // Only indexes 0 and 1 build a fragment and any other index returns null, so pageCount is
        // meant to be no more than 2.
        switch (index) {
            case 0:
                fragment = new BmiFragment();
                break;
            case 1:
                fragment = new BmrFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

}
