/*
 * Abstract holder whose static default instance is created when the class is initialized.
 */
package app.core;

public abstract class ProviderHolder {

    public interface Callback {
        void execute();
    }

    private static final ProviderHolder defaultInstance = new b5.a_2();

}
