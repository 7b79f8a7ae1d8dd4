package checkinner;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckMainResData;

/**
 * One day's check results per check list (CheckInnerFragment).
 */
public interface CheckInnerView extends MvpView {
    void setRefreshing(boolean refreshing);

    void showList(List<AdminCheckMainResData> data);
}
