/*
 * Feeds a ViewPager from a list of fragments that setData can replace at runtime. Every position
 * is reported as POSITION_NONE, so after each change the pager drops and recreates all its pages
 * instead of keeping stale fragments.
 */
package com.brirevia.teacher.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：Viewpager数据适配器
 */

public class CommonViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * setData can set this to null; getCount and getItem then treat it as an empty list.
     */
    private List<Fragment> listfragment = new ArrayList<Fragment>();
    private FragmentManager fragmetnmanager;

    public CommonViewPagerAdapter(FragmentManager fragmetnmanager) {
        super(fragmetnmanager);
        this.fragmetnmanager = fragmetnmanager;
    }

    public CommonViewPagerAdapter(FragmentManager fragmetnmanager, ArrayList<Fragment> listfragment) {
        super(fragmetnmanager);
        this.fragmetnmanager = fragmetnmanager;
        this.listfragment = listfragment;
    }

    @Override
    public int getCount() {
        if(listfragment!=null){
            return listfragment.size();
        }else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end returns null instead of throwing.
        if(listfragment!=null&&position<listfragment.size()){
            return listfragment.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setData(List<Fragment> listfragment) {
        this.listfragment = listfragment;
        notifyDataSetChanged();
    }

}
