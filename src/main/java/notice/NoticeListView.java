package notice;

import java.util.List;

import net.fennovik.yapwork.data.model.NoticeData;

import rx.subjects.PublishSubject;

public interface NoticeListView {

    void showLoading(boolean loading);

    void onLoadingChanged(boolean loading);

    /**
     * Shows the failure; the returned subject retries (onNext) or gives up (onError).
     */
    PublishSubject showError(Throwable e);

    void onErrorReceived(Throwable e);

    void showNoticeList(List<NoticeData> notices);

    void showEmptyState();
}
