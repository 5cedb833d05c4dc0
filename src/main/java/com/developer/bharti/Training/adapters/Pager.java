package com.developer.bharti.Training.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Tab pager whose page count is fixed when it is constructed.
 */
public class Pager extends FragmentStatePagerAdapter {

    //integer to count number of tabs
    int pageCount;

    //Constructor to the class
    public Pager(FragmentManager fm, int pageCount) {
        super(fm);
        //Initializing tab count
        this.pageCount = pageCount;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        // The count comes only from the constructor argument and never changes afterwards.
        return pageCount;
    }
}
