package presenter;

import java.util.List;

import rx.subjects.PublishSubject;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.UserPlanData;

/**
 * Receives the plan month loaded by MyPlanRepository.
 */
public interface MyPlanView extends MvpView {

    /**
     * The month is passed back as it was given to the load call.
     */
    void onPlansLoaded(List<UserPlanData> planList, String selectedMonth);

    /**
     * onNext(1) on the returned subject retries the load; onError gives up.
     */
    PublishSubject showErrorDialog(Throwable error);
}
