/*
 * Callbacks TeamMemberRepository drives for team loading, membership changes and errors, including
 * a retry dialog that returns a subject.
 */
package team;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.TeamData;

import rx.subjects.PublishSubject;

public interface TeamMemberView extends MvpView {

    void showTeamData(TeamData data);

    void onError(Throwable t);

    PublishSubject showErrorDialog(Throwable t);

    void onAcceptSuccess();

    void onRejectSuccess();

    void onDeleteSuccess();

    void onConnectionChanged(boolean connected);
}
