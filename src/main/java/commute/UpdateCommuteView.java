/*
 * View callbacks for sending a commute time change and learning it finished.
 */
package commute;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.UpdateCommuteReqData;

public interface UpdateCommuteView extends MvpView {

    void showProgress(boolean show);

    void onUpdateComplete(UpdateCommuteReqData requestData);
}
