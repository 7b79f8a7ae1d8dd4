package beacon;

import ea.b_2;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.BeaconData;

import o9.e_2;
import o9.k_2;

import q9.a_2;

public class BeaconPresenter extends ViewReference<BeaconView> {

    private final AppRepository model;
    private b_2 subscriptions = new b_2();

    public BeaconPresenter(AppRepository model) {
        this.model = model;
    }

    private e_2 applyErrorHandling(e_2 errors) {
        return errors.P(a_2.b())
                .z(e -> handleError((Throwable) e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.h();
    }

    public void loadBeacons() {
        getView().showLoading(true);
        subscriptions.a(model.fetchBeacons()
                .e0(ca.a_2.d())
                .V(errors -> applyErrorHandling(errors))
                .P(a_2.b())
                .a0(new k_2<List<BeaconData>>() {
                    @Override
                    public void f(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void a() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void i(List<BeaconData> objects) {
                        getView().showBeacons(objects);
                    }
                }));
    }

    private e_2 handleError(Throwable e) {
        return getView().handleError(e);
    }

}
