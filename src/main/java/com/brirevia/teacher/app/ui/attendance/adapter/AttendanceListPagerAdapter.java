package com.brirevia.teacher.app.ui.attendance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are exactly the fragments in the list last given to setData, in that order. A page's
 * fragment that the system restored takes the place of the list's one.
 */
public class AttendanceListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmetnmanager;
    private List<Fragment> listfragment = new ArrayList<>();

    public AttendanceListPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmetnmanager = fm;

    }

    public int getCount() {
        if (listfragment != null) {
            return listfragment.size();
        }
        return 0;
    }

    /**
     * Returns null for a position past the end, or when no list is set.
     */
    public Fragment getItem(int position) {

        if (listfragment != null) {
            if (position < listfragment.size()) {
                return listfragment.get(position);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        listfragment.set(position, fragment);
        return fragment;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Passing null makes getCount return 0.
     */
    public void setData(List<Fragment> listfra) {
        this.listfragment = listfra;
         notifyDataSetChanged();
    }



}
