/*
 * Callbacks SendNoticeRepository drives: progress, a retry dialog per failure, and completion.
 */
package sendnotice;

import app.base.MvpView;

import rx.subjects.PublishSubject;

public interface SendNoticeView extends MvpView {

    void showProgress(boolean isVisible);

    @Override
    PublishSubject handleError(Throwable throwable);

    void onComplete();
}
