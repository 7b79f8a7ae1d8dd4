package app.attendance;

import androidx.fragment.app.Fragment;

public class FragmentTransactions {


    /**
     * Both methods choose b(...) or o(...) by whether fm.h0(containerId) returns null. This one
     * differs only by the extra g(null) step.
     */
    public static void replaceFragmentWithBackStack(int containerId, Fragment fragment, androidx.fragment.app.m_2 fm) {
        if (fm.h0(containerId) == null) {
            fm.m().b(containerId, fragment).g(null).h();
        } else {
            fm.m().o(containerId, fragment).g(null).h();
        }
    }

    public static void replaceFragment(int containerId, Fragment fragment, androidx.fragment.app.m_2 fm) {
        if (fm.h0(containerId) == null) {
            fm.m().b(containerId, fragment).h();
        } else {
            fm.m().o(containerId, fragment).h();
        }
    }

    public static Fragment findFragment(int containerId, androidx.fragment.app.m_2 fm) {
        return fm.h0(containerId);
    }
}
