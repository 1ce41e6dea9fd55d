package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galsatro.fitness.bodybuilding.plan.fragment.InstructionListFragment;

/**
 * Pager for the instruction categories: page i lists the exercises of category i (0 full body
 * through 7 stretching) under titles[i].
 */
public class InstructionPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private int pageCount;

    public InstructionPagerAdapter(FragmentManager fm, String[] titles, int pageCount) {
        super(fm);
        this.titles = titles;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int index) {
        return InstructionListFragment.newInstance(index);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
