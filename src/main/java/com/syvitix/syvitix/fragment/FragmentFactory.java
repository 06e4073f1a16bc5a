/*
 * Hands out one fragment per bottom-tab index from a single shared factory instance, creating it
 * on first request and caching it in a map so later calls with that index return the same object.
 */
package com.syvitix.syvitix.fragment;

import com.syvitix.syvitix.base.BaseFragment;

import java.util.HashMap;

public class FragmentFactory {

    private static FragmentFactory fragmentFactory = new FragmentFactory();

    private FragmentFactory(){}

    public static FragmentFactory getInSingle(){
        return fragmentFactory;
    }

    private HashMap<Integer, BaseFragment> map = new HashMap<>();

    public BaseFragment getFragment(int navTabIndex) {
        BaseFragment baseFragment = map.get(navTabIndex);
        if (baseFragment == null) {
            switch (navTabIndex) {
                case 0:
                    baseFragment = new CarFragment();
                    break;
                case 1:
                    baseFragment = new ServiceFragment();
                    break;
                case 2:
                    baseFragment = new MeFragment();
                    break;
                // Any index other than 0, 1 or 2 yields null and is not cached, so the caller must
                // handle a null result.
                default:
                    break;
            }
            if (baseFragment != null) map.put(navTabIndex, baseFragment);
        }
        return baseFragment;
    }

}
