/*
 * Fetches work plans for a start and end date from the repository and hands them to the view,
 * together with the requested dates and label type. The request runs only when
 * UserDataChecks.isLevel403To405 accepts the repository's cached user; otherwise the call does
 * nothing and the view is not touched. It subscribes on IO, lets the view's handleError decide
 * retries, reports through showProgress, and keeps its subscriptions in one composite that
 * clearView unsubscribes for good.
 */
package app.workplan;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import logging.Logger;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.WorkPlanData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class WorkPlanPresenter extends ViewReference<WorkPlanView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public WorkPlanPresenter(AppRepository repository) {
        this.repository = repository;
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private Observable resumeOnErrorPlans(Observable<? extends Throwable> source) {
        return source
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> onErrorPlans(e));
    }

    private Observable onErrorPlans(Throwable e) {
        return getView().handleError(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if(disposables != null) {
            disposables.unsubscribe();
        }
    }

    public void loadWorkPlans(String startDate, String endDate, int planLabelType) {
        PeriodReqData data = new PeriodReqData(startDate, endDate);

        // The progress indicator is switched on only inside this check, so a rejected user never
        // leaves it showing.
        if(UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            disposables.add(repository.fetchWorkPlans(data)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(source -> resumeOnErrorPlans(source))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<WorkPlanData>>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().showError(e);
                            Logger.error(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        @Override
                        public void onNext(List<WorkPlanData> items) {
                            // The original call's arguments are captured and passed back, so the
                            // view knows which period and label type the items belong to.
                            getView().showWorkPlans(items, startDate, endDate, planLabelType);
                        }
                    })
            );
        }
    }
}
