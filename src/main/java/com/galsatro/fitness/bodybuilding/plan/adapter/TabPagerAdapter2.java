/*
 * Supplies the start screen's pager with a new fragment for each index: 0 gives a
 * ThirtyDayFragment, 1 an AnatomyFragment and 2 a WorkoutsFragment.
 */
package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galsatro.fitness.bodybuilding.plan.fragment.AnatomyFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.ThirtyDayFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.WorkoutsFragment;

/**
 * Pager for the start screen: index 0 is the 30-day plan, 1 the workouts, 2 the instructions.
 */
public class TabPagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * The number of pages the caller asks for. Only indexes 0 to 2 have a page.
     */
    int pageCount;

    public TabPagerAdapter2(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        switch (index) {
            case 0:
                fragment = new ThirtyDayFragment();
                break;
            case 1:
                fragment = new AnatomyFragment();
                break;
            case 2:
                fragment = new WorkoutsFragment();
                break;
        }

        // Any index outside 0 to 2 falls through the switch and returns null, so a pageCount above
        // 3 would make the pager ask for a page it cannot get.
        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

}
