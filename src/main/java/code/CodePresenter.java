package code;

import ea.b_2;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;

import o9.e_2;
import o9.k_2;

import q9.a_2;

public class CodePresenter extends ViewReference<CodeView> {

    private final AppRepository model;
    private b_2 subscriptions = new b_2();

    public CodePresenter(AppRepository model) {
        this.model = model;
    }

    private e_2 applySchedulers(e_2 errors) {
        return errors.P(a_2.b())
                .z(e -> handleError((Throwable) e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.h();
    }

    public void sendRequest(RequestReqData req) {
        getView().showLoading(true);
        subscriptions.a(model.submitRequest(req)
                .e0(ca.a_2.d())
                .V(errors -> applySchedulers(errors))
                .P(a_2.b())
                .a0(new k_2<Void>() {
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
                    public void i(Void unused) {
                        getView().onRequestSuccess();
                    }
                }));
    }

    private e_2 handleError(Throwable e) {
        return getView().handleError(e);
    }

    public List<CodeData> getOffCodes() {
        return model.getCachedCode().getOffList();
    }

    public List<CodeData> getRangeOffCodes() {
        return model.getCachedCode().getRangeOffList();
    }

}
