/*
 * Static helpers that place a fragment in a container view through the given FragmentManager: the
 * container's current fragment is replaced, or the fragment is added when the container is empty,
 * with or without a back-stack entry. findFragment reads back whatever fragment the container
 * holds.
 */
package app.attendance;

import androidx.fragment.app.Fragment;

public class FragmentTransactions {


    /**
     * Both methods choose add or replace by whether fm.findFragmentById(containerId) returns null.
     * This one differs only by the extra addToBackStack(null) step.
     */
    public static void replaceFragmentWithBackStack(int containerId, Fragment fragment, androidx.fragment.app.FragmentManager fm) {
        if (fm.findFragmentById(containerId) == null) {
            fm.beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
        } else {
            fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * commit() only schedules the transaction, so a second call made before it runs still sees an
     * empty container and adds again.
     */
    public static void replaceFragment(int containerId, Fragment fragment, androidx.fragment.app.FragmentManager fm) {
        if (fm.findFragmentById(containerId) == null) {
            fm.beginTransaction().add(containerId, fragment).commit();
        } else {
            fm.beginTransaction().replace(containerId, fragment).commit();
        }
    }

    public static Fragment findFragment(int containerId, androidx.fragment.app.FragmentManager fm) {
        return fm.findFragmentById(containerId);
    }
}
