/*
 * Builds AppRepository instances for dependency injection: get takes a WorkApi and a ZenleRoPrefs
 * from the two held providers and hands them to newRepository, which calls the constructor.
 */
package app.repository;

import javax.inject.Provider;

import api.WorkApi;

import app.zenlero.pref.ZenleRoPrefs;

public final class AppRepositoryFactory implements Provider {

    private final Provider<WorkApi> apiProvider;
    private final Provider<ZenleRoPrefs> cacheProvider;

    public AppRepositoryFactory(Provider<WorkApi> apiProvider, Provider<ZenleRoPrefs> cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static AppRepositoryFactory create(Provider<WorkApi> workApiProvider, Provider<ZenleRoPrefs> zenleRoPrefsProvider) {
        return new AppRepositoryFactory(workApiProvider, zenleRoPrefsProvider);
    }

    @Override
    public AppRepository get() {
        // Each call asks both providers again and returns a new repository.
        return newRepository(this.apiProvider.get(), this.cacheProvider.get());
    }

    public static AppRepository newRepository(WorkApi api, ZenleRoPrefs cache) {
        return new AppRepository(api, cache);
    }

}
