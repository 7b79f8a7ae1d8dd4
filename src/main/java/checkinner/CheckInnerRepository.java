/*
 * Fetches the admin check summary for one date on the io scheduler and shows it in the view on the
 * main thread, with the refresh indicator on while it runs. Only a cached user passing
 * UserDataChecks.isLevel403To405 triggers the fetch; errors go through the view's handleError to
 * decide on a retry.
 */
package checkinner;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckMainReqData;
import net.fennovik.yapwork.data.model.AdminCheckMainResData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the check results of one day (date_format_view text) for CheckInnerFragment.
 */
public class CheckInnerRepository extends ViewReference<CheckInnerView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public CheckInnerRepository(AppRepository repository) {
        this.repository = repository;
    }

    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().handleError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void loadList(String date) {
        // For any other cached user loadList does nothing: no request, no refresh indicator and no
        // callback to the view.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().setRefreshing(true);
            // retryWhen after subscribeOn resubscribes on io when the view's observable emits,
            // repeating the request for the same date.
            disposables.add(repository.fetchAdminCheckMain(new AdminCheckMainReqData(date))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(source -> handleErrorFlow(source))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<AdminCheckMainResData>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Reached after the view's handleError observable fails, so the
                            // indicator turned on above is cleared before the error is shown.
                            getView().setRefreshing(false);
                            getView().showError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            // Normal end of the fetch, after showList has received the data.
                            getView().setRefreshing(false);
                        }

                        @Override
                        public void onNext(List<AdminCheckMainResData> data) {
                            getView().showList(data);
                        }
                    }));
        }
    }
}
