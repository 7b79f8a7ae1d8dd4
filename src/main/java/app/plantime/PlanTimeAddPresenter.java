package app.plantime;

import app.base.ViewReference;
import app.log.Logger;
import app.repository.AppRepository;

import ea.b_2;

import net.fennovik.yapwork.data.model.PlanTimeAddInfo;
import net.fennovik.yapwork.data.model.PlanTimeAddReq;

import o9.e_2;
import o9.k_2;

import q9.a_2;

/**
 * Every request is added to disposables so that clearView can act on it. The callbacks below call
 * getView() without a null check.
 */
public class PlanTimeAddPresenter extends ViewReference<PlanTimeAddView> {


    private final AppRepository repository;
    private b_2 disposables = new b_2();

    public PlanTimeAddPresenter(AppRepository repository) {
        this.repository = repository;
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private e_2 resumeOnErrorInfo(e_2<? extends Throwable> source) {
        return source
                .P(a_2.b())
                .z(e -> onErrorInfo(e));
    }
    /**
     * Whatever the view's handleError returns becomes the stream handed back for this error.
     */
    private e_2 onErrorInfo(Throwable e) {
        return getView().handleError(e);
    }

    // 에러를 UI 스레드에서 뷰의 에러 처리로 넘긴다
    private e_2 resumeOnErrorVoid(e_2<? extends Throwable> source) {
        return source
                .P(a_2.b())
                .z(e -> onErrorVoid(e));
    }
    private e_2 onErrorVoid(Throwable e) {
        return getView().handleError(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if(disposables != null) {
            disposables.h();
        }
    }

    public void loadPlanTimeAddInfo() {
        // Loading is switched off in both the error and the completion callbacks, so a request
        // that either fails or finishes hides it.
        getView().showLoading(true);

        disposables.a(repository.fetchPlanTimeAddInfo()
                .e0(ca.a_2.d())
                .V(source -> resumeOnErrorInfo(source))
                .P(a_2.b())
                .a0(new k_2<PlanTimeAddInfo>() {
                    @Override
                    public void f(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        Logger.error(e);
                    }

                    @Override
                    public void a() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void i(PlanTimeAddInfo info) {
                        getView().showPlanTimeAddInfo(info);
                    }
                })
        );
    }

    public void addPlanTime(PlanTimeAddReq addReq) {
        getView().showLoading(true);

        disposables.a(repository.addPlanTime(addReq)
                .e0(ca.a_2.d())
                .V(source -> resumeOnErrorVoid(source))
                .P(a_2.b())
                .a0(new k_2<Void>() {
                    @Override
                    public void f(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        Logger.error(e);
                    }

                    @Override
                    public void a() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void i(Void empty) {
                        // Success is reported only from here. A completion that emits no item
                        // hides loading without calling onPlanTimeAddSuccess.
                        getView().onPlanTimeAddSuccess();
                    }
                })
        );
    }

}
