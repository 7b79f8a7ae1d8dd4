package app.attendance;

/**
 * Whether Home shows the contact line (tv_contact) under the inquiry e-mail button after a
 * commute search found no workplace.
 */
public final class ContractUtils {

    /**
     * This build has no contact text for that line, so it stays hidden.
     */
    private static final boolean CONTRACT_VISIBLE = false;

    private ContractUtils() {
    }

    public static boolean isContractVisible() {
        return CONTRACT_VISIBLE;
    }
}
