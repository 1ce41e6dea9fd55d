/*
 * Shows a three-tab screen whose tab strip and ViewPager are kept in step in both directions. The
 * tabs are added before the adapter is created because the adapter receives
 * tabLayout.getTabCount(), which is 3 at that point. Swiping the pager updates the selected tab,
 * and tapping a tab moves the pager to the same index.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.adapter.TabPagerAdapter2;

/**
 * MainFragment Fragment
 */
public class MainFragment extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; no state is read from savedInstanceState here.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order in which tabs are added fixes the page index each label maps to: 0, 1 and 2.
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.thirty_day)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.workouts_string)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.instruction_workout)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getActivity().getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This covers pager-to-tab syncing; the listener set below covers the reverse direction,
        // where tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            // Unselect and reselect need no action; reselecting the current tab leaves the pager
            // on its page.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
