/*
 * View contract for the request screen; it is told when the request succeeds.
 */
package code;

import app.base.MvpView;

public interface CodeView extends MvpView {

    void onRequestSuccess();

}
