package app.repository;

import d6.a_2;

import api.WorkApi;

import app.zenlero.pref.ZenleRoPrefs;

/**
 * Builds AppRepository instances from two providers, one for the API and one for the store.
 */
public final class AppRepositoryFactory implements a_2 {

    private final a_2<WorkApi> apiProvider;
    private final a_2<ZenleRoPrefs> cacheProvider;

    public AppRepositoryFactory(a_2<WorkApi> paramA_2A, a_2<ZenleRoPrefs> paramA_2B) {
        this.apiProvider = paramA_2A;
        this.cacheProvider = paramA_2B;
    }

    public static AppRepositoryFactory create(a_2<WorkApi> workApiProvider, a_2<ZenleRoPrefs> zenleRoPrefsProvider) {
        return new AppRepositoryFactory(workApiProvider, zenleRoPrefsProvider);
    }

    @Override
    public AppRepository get() {
        // Each call builds a new repository and asks both providers again; no instance is kept
        // here.
        return newRepository(this.apiProvider.get(), this.cacheProvider.get());
    }

    public static AppRepository newRepository(WorkApi paramWorkApi, ZenleRoPrefs paramZenleRoPrefs) {
        return new AppRepository(paramWorkApi, paramZenleRoPrefs);
    }

}
