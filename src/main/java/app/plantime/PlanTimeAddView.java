/*
 * Screen callbacks PlanTimeAddPresenter calls with fetched info and after a successful add.
 */
package app.plantime;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.PlanTimeAddInfo;

public interface PlanTimeAddView extends MvpView {

    void showPlanTimeAddInfo(PlanTimeAddInfo info);

    void onPlanTimeAddSuccess();
}
