package app.workplan;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.log.Logger;
import app.repository.AppRepository;

import ea.b_2;

import java.util.List;

import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.WorkPlanData;

import o9.e_2;
import o9.k_2;

import q9.a_2;

/**
 * Each request is added to disposables, which clearView handles after super.clearView() has run.
 */
public class WorkPlanPresenter extends ViewReference<WorkPlanView> {
    private final AppRepository repository;
    private b_2 disposables = new b_2();

    public WorkPlanPresenter(AppRepository repository) {
        this.repository = repository;
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private e_2 resumeOnErrorPlans(e_2<? extends Throwable> source) {
        return source
                .P(a_2.b())
                .z(e -> onErrorPlans(e));
    }

    private e_2 onErrorPlans(Throwable e) {
        return getView().handleError(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if(disposables != null) {
            disposables.h();
        }
    }

    public void loadWorkPlans(String startDate, String endDate, int planLabelType) {
        getView().showLoading(true);

        PeriodReqData data = new PeriodReqData(startDate, endDate);

        // A request is made only when isLevel403To405 holds for the cached user. For any other
        // user nothing is fetched and none of the callbacks below run.
        if(UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            disposables.a(repository.fetchWorkPlans(data)
                    .e0(ca.a_2.d())
                    .V(source -> resumeOnErrorPlans(source))
                    .P(a_2.b())
                    .a0(new k_2<List<WorkPlanData>>() {
                        @Override
                        public void f(Throwable e) {
                            // Both the error and the completion callbacks hide loading; receiving
                            // items alone does not.
                            getView().showLoading(false);
                            getView().showError(e);
                            Logger.error(e);
                        }

                        @Override
                        public void a() {
                            getView().showLoading(false);
                        }

                        @Override
                        public void i(List<WorkPlanData> items) {
                            // The dates and label type are captured from this call's arguments, so
                            // each response is shown with the range it was requested for.
                            getView().showWorkPlans(items, startDate, endDate, planLabelType);
                        }
                    })
            );
        }
    }
}
