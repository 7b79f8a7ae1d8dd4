package util;

/**
 * The role this build of the app is made for. This is the members' build: neither the
 * administrators' nor the managers' one.
 */
public final class RoleChecks {

    private static final boolean ADMIN_BUILD = false;
    private static final boolean MANAGER_BUILD = false;

    private RoleChecks() {
    }

    public static boolean isAdmin() {
        return ADMIN_BUILD;
    }

    public static boolean isManager() {
        return MANAGER_BUILD;
    }
}
