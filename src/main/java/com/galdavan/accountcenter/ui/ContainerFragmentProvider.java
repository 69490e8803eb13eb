/*
 * Decides whether to reuse a ContainerFragment already held by a FragmentManager or return a new
 * one, and records in isRelaunch that an existing one was seen.
 */
package com.galdavan.accountcenter.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;

public class ContainerFragmentProvider {

    /**
     * This class only ever sets it to true, and does so as soon as any ContainerFragment is found,
     * even when get then returns a new instance.
     */
    boolean isRelaunch;
    
    /**
     * Converts each fragment of the given fragment manager to a string.
     */
    private void printSupportFragments(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Objects.toString(fragments.get(i));
        }
    }

    /**
     * Get containerFragment from fragmentManager. If containerFragment already exists, is added and has
     * entries on its child backstack, return that fragment. Otherwise return a new ContainerFragment.
     */
    public ContainerFragment get(FragmentManager fragmentManager) {

        printSupportFragments(fragmentManager);

        ContainerFragment containerFragment = null;
        boolean foundFragmentInBackstack = false;
        List<Fragment> fragmentsInBackstack;

        if (fragmentManager.getFragments().isEmpty() == false) {
            fragmentsInBackstack = fragmentManager.getFragments();
            for (Fragment existingFragment : fragmentsInBackstack) {
                // Matching is by simple class name, so a subclass with another name is skipped,
                // and when several match, the last one in the list wins.
                if (existingFragment != null && existingFragment.getClass().getSimpleName().equals("ContainerFragment")) {
                    containerFragment = (ContainerFragment) existingFragment;
                    isRelaunch = true;
                }
            }
        }

        // An existing fragment is reused only if it is added and its child manager has at least
        // one back stack entry. For example, an added fragment with 2 entries is returned, while
        // one with 0 entries, or one not added, leads to a new instance.
        if (containerFragment != null && (!containerFragment.isAdded() || containerFragment.getChildFragmentManager().getBackStackEntryCount() == 0)) {
            containerFragment = null;
        } else if (containerFragment != null && containerFragment.isAdded()) {
            foundFragmentInBackstack = true;
            isRelaunch = true;
        }

        if (!foundFragmentInBackstack) {
            containerFragment = new ContainerFragment();
        }

        return containerFragment;
    }

}
