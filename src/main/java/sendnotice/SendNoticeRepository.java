/*
 * Sends a text notice as a push request and tells SendNoticeView when it is done. The send runs
 * only for users who pass the level check, on an io thread. Each failure is offered to the view's
 * handleError subject for a retry before onError receives it.
 */
package sendnotice;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.PushData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the supervisor's notice to the team as a push for SendNoticeFragment.
 */
public class SendNoticeRepository extends ViewReference<SendNoticeView> {

    private final AppRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SendNoticeRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Failures come from the io thread, and observeOn puts them on the main thread so mapError can
     * show the view's dialog. The subject mapError returns drives retryWhen.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapError);
    }

    private Observable mapError(Throwable throwable) {
        return getView().handleError(throwable);
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void sendNotice(String text) {
        // A user who fails the level check gets no progress, no request and no callback, and the
        // text is dropped.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            subscriptions.add(repository.sendPush(new PushData(text))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().showError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        // onComplete runs for each item, and progress is hidden only afterwards,
                        // in onCompleted.
                        @Override
                        public void onNext(Void response) {
                            getView().onComplete();
                        }
                    }));
        }
    }
}
