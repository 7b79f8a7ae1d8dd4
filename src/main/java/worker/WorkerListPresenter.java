package worker;

import ea.b_2;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;

import o9.e_2;
import o9.k_2;

import q9.a_2;

public class WorkerListPresenter extends ViewReference<WorkerListView> {
    private final AppRepository repository;
    private b_2 disposables = new b_2();
    public WorkerListPresenter(AppRepository repository) {
        this.repository = repository;
    }


    /**
     * Errors are handed to errorFallback, which gets the replacement stream from the view's
     * handleError.
     */
    private e_2 applySchedulers(e_2 o){
        return o.P(a_2.b()).z(WorkerListPresenter.this::errorFallback);
    }

    @Override
    public void clearView() {
        // The view reference is cleared first, then the disposables held for the requests.
        super.clearView();
        if (disposables != null)
            disposables.h();
    }
    /**
     * The subscription goes into disposables so that clearView can release it.
     */
    public void fetchWorkers(){
        // Loading is turned off only in f on error or in a on completion.
        getView().setLoading(true);
        disposables.a(repository.fetchAllWorkers().e0(ca.a_2.d()).V(WorkerListPresenter.this::applySchedulers)
                .P(a_2.b())
                .a0(new k_2<List<WorkerData>>() {
                    @Override
                    public void f(Throwable e) {
                        getView().setLoading(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<WorkerData> workerData) {
                        // An empty list is not shown, but a() still turns loading off.
                        if(!ListUtil.isEmpty(workerData))
                            getView().showWorkers(workerData);
                    }

                    @Override
                    public void a() {
                        getView().setLoading(false);
                    }
                })
        );
    }

    /**
     * Uses getView(), so a view must be attached when an error arrives.
     */
    private e_2 errorFallback(Throwable error){
        return getView().handleError(error);
    }
}
