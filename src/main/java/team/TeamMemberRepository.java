/*
 * Manages a supervisor's team through TeamMemberView: loads the team, activates a join request,
 * deletes a member or request, and sets a member's push flag. Every request runs on an io thread
 * and offers each failure to showErrorDialog, whose subject decides whether to retry. Results are
 * reported on the main thread. Accept and remove call loadTeam on completion, so the list is
 * refetched from the server rather than edited locally. All subscriptions share one composite that
 * clearView cancels.
 */
package team;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.TeamData;
import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team for MyTeamMemberFragment and accepts, rejects or removes members. After each
 * change the team is loaded again, so both lists show the new state.
 */
public class TeamMemberRepository extends ViewReference<TeamMemberView> {

    private final AppRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public TeamMemberRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * The dialog must open on the main thread, but errors come from the io thread. mapError
     * returns the view's subject, so an emitted item resubscribes and an error ends the request.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapError);
    }

    private Observable mapError(Throwable throwable) {
        return getView().showErrorDialog(throwable);
    }

    /**
     * Cancelling here keeps every pending load or change, including the reload started after
     * accept or remove, from calling a cleared view.
     */
    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void loadTeam() {
        // Only users who pass the level check load the team; others see no loading indicator and
        // no data. The reload after accept or remove goes through this same check.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showLoading(true);
            subscriptions.add(repository.fetchTeam()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TeamData>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showLoading(false);
                            getView().onError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showLoading(false);
                        }

                        @Override
                        public void onNext(TeamData data) {
                            // Each TeamData is shown as it arrives, and loading is cleared
                            // afterwards in onCompleted.
                            getView().showTeamData(data);
                        }
                    }));
        }
    }

    /**
     * Activates the member who asked to join the team.
     */
    public void acceptMember(WorkerData worker) {
        // Loading stays on while a retry dialog is open and is turned off by onCompleted or
        // onError.
        getView().showLoading(true);
        // The server identifies the worker only by its user index.
        subscriptions.add(repository.activateTeamMember(worker.getUserIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().onError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showLoading(false);
                        // The refresh starts only after a successful completion; a final failure
                        // goes to onError and the team is not reloaded.
                        loadTeam();
                    }

                    @Override
                    public void onNext(Void response) {
                        getView().onAcceptSuccess();
                    }
                }));
    }

    /**
     * Takes the worker off the team: type 1 removes a member, type 0 rejects a request to join.
     * Both use the same call and differ only in the view callback.
     */
    public void removeMember(int type, WorkerData worker) {
        getView().showLoading(true);
        subscriptions.add(repository.deleteMember(worker.getUserIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().onError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showLoading(false);
                        loadTeam();
                    }

                    @Override
                    public void onNext(Void response) {
                        // For example, removeMember(1, w) calls onDeleteSuccess and
                        // removeMember(0, w) calls onRejectSuccess; any other type is also treated
                        // as a reject.
                        if (type == 1) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().onRejectSuccess();
                        }
                    }
                }));
    }

    /**
     * Sends the member's push setting as "Y" or "N". The switch already shows the new state, so
     * success needs no view update.
     */
    public void updatePush(WorkerData worker, boolean isOn) {
        // There is no loading indicator and no reload here; only a final failure reaches the view,
        // through onError.
        subscriptions.add(repository.updateTeamNotification(worker.getUserIdx(), isOn ? "Y" : "N")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Void response) {
                    }
                }));
    }
}
