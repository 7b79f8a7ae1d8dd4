/*
 * Runs two repository calls for a view: fetching the add-screen info and submitting a
 * PlanTimeAddReq. Both calls switch the view's loading indicator on before subscribing, and off on
 * completion or on a final error, where the error is also shown and logged. Failures first go
 * through retryWhen to the view's handleError, whose returned Observable decides whether the
 * request is repeated. Every subscription goes into one CompositeSubscription that clearView
 * unsubscribes. That field is never replaced, and RxJava unsubscribes anything added to an already
 * unsubscribed composite, so requests must start before clearView.
 */
package app.plantime;

import app.base.ViewReference;
import logging.Logger;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.PlanTimeAddInfo;
import net.fennovik.yapwork.data.model.PlanTimeAddReq;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class PlanTimeAddPresenter extends ViewReference<PlanTimeAddView> {


    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public PlanTimeAddPresenter(AppRepository repository) {
        this.repository = repository;
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private Observable resumeOnErrorInfo(Observable<? extends Throwable> source) {
        // retryWhen resubscribes the source for each item this emits, and ends with whatever error
        // or completion it emits, so the view's handleError result alone decides between retrying
        // and stopping.
        return source
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> onErrorInfo(e));
    }
    private Observable onErrorInfo(Throwable e) {
        return getView().handleError(e);
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private Observable resumeOnErrorVoid(Observable<? extends Throwable> source) {
        return source
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> onErrorVoid(e));
    }
    private Observable onErrorVoid(Throwable e) {
        return getView().handleError(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if(disposables != null) {
            disposables.unsubscribe();
        }
    }

    public void loadPlanTimeAddInfo() {
        getView().showLoading(true);

        disposables.add(repository.fetchPlanTimeAddInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(source -> resumeOnErrorInfo(source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanTimeAddInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        Logger.error(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void onNext(PlanTimeAddInfo info) {
                        getView().showPlanTimeAddInfo(info);
                    }
                })
        );
    }

    public void addPlanTime(PlanTimeAddReq addReq) {
        getView().showLoading(true);

        disposables.add(repository.addPlanTime(addReq)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(source -> resumeOnErrorVoid(source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        Logger.error(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void onNext(Void empty) {
                        getView().onPlanTimeAddSuccess();
                    }
                })
        );
    }

}
