package app.repository;

import javax.inject.Provider;

import api.WorkApi;

import app.zenlero.pref.ZenleRoPrefs;

/**
 * Builds AppRepository instances from two providers, one for the API and one for the store.
 */
public final class AppRepositoryFactory implements Provider {

    private final Provider<WorkApi> apiProvider;
    private final Provider<ZenleRoPrefs> cacheProvider;

    public AppRepositoryFactory(Provider<WorkApi> paramA_2A, Provider<ZenleRoPrefs> paramA_2B) {
        this.apiProvider = paramA_2A;
        this.cacheProvider = paramA_2B;
    }

    public static AppRepositoryFactory create(Provider<WorkApi> workApiProvider, Provider<ZenleRoPrefs> zenleRoPrefsProvider) {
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
