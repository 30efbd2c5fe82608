/*
 * Feeds a FragmentStatePagerAdapter from a list of Tab objects. The page count, each page's
 * fragment and each page's title are all read from that list by position. The list is stored by
 * reference and not copied, so callers who change it afterwards must notify the adapter.
 */
package com.calvetec.applocker.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvetec.applocker.model.Tab;

import java.util.List;

public class TabsAdapter extends FragmentStatePagerAdapter {

    private List<Tab> tabs;
    public TabsAdapter(@NonNull FragmentManager fm, List<Tab> tabList) {
        // With this behaviour, only the page currently shown is resumed; the other attached
        // fragments are held at the started state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getTabFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // A tab whose showTabName is false gets an empty title rather than null, so the tab strip
        // shows no text for it.
        if (tabs.get(position).getShowTabName())
            return tabs.get(position).getTabName();
        else
            return "";

    }
}
