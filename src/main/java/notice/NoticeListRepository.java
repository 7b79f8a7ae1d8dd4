/*
 * Loads notices through AppRepository on the io scheduler and hands them to NoticeListView on the
 * main thread. A failure first goes to askRetry, which hides the loading state and shows the
 * view's error. The subject it returns either subscribes again or ends the stream, and in that
 * case onErrorReceived gets the error. detachView drops the view and clears the subscriptions, and
 * the callbacks check for a null view.
 */
package notice;

import java.util.List;

import app.attendance.ListUtil;

import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.NoticeData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the member's notices.
 */
public class NoticeListRepository {

    private final AppRepository repository;
    /**
     * Emptied with clear, not unsubscribe, so the container stays usable and a load after
     * reattaching is not cancelled at once.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();
    private NoticeListView view;

    public NoticeListRepository(AppRepository repository) {
        this.repository = repository;
    }

    public void attachView(NoticeListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void loadNotices() {
        // Needs an attached view; this call has no null check.
        view.showLoading(true);
        disposables.add(repository.fetchNotices()
                .subscribeOn(Schedulers.io())
                .retryWhen(errors -> errors.observeOn(AndroidSchedulers.mainThread()).flatMap(this::askRetry))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<NoticeData>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showLoading(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showLoading(false);
                            view.onErrorReceived(e);
                        }
                    }

                    @Override
                    public void onNext(List<NoticeData> notices) {
                        if (view == null) {
                            return;
                        }
                        // An empty or null list shows the empty state instead of an empty list.
                        if (ListUtil.isEmpty(notices)) {
                            view.showEmptyState();
                        } else {
                            view.showNoticeList(notices);
                        }
                    }
                }));
    }

    /**
     * With no view, no error can be shown, so the error passes on and ends the stream.
     */
    private Observable askRetry(Throwable e) {
        if (view == null) {
            return Observable.error(e);
        }
        view.showLoading(false);
        return view.showError(e);
    }

    /**
     * The notices have been seen: the stored unread count goes to the given value.
     */
    public void saveNoticeCount(int count) {
        // Goes straight to the repository and needs no attached view.
        repository.saveNotiCount(count);
    }
}
