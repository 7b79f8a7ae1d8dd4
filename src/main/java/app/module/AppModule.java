/*
 * Supplies application-wide objects, building the preferences, the network API and the repository
 * on first request and caching them so later calls share one instance. The repository wraps the
 * cached API and preferences. The service and geofence managers are new on each call but share
 * that repository. The three lazy getters lock the module, so concurrent first calls build one
 * instance.
 */
package app.module;

import android.content.Context;

import api.NetworkCheckInterceptor;
import api.UserHeaderInterceptor;
import api.WorkApi;

import app.attendance.AutoWorkScheduler;
import app.attendance.DeviceUtils;
import app.attendance.GeofenceManager;
import app.attendance.ServiceManager;

import app.repository.AppRepository;
import app.repository.AppRepositoryFactory;

import app.zenlero.pref.ZenleRoPrefs;
import app.zenlero.pref.ZenleRoPrefsFactory;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.YapWorkApplication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application-wide objects. The network objects are built on first use, after the
 * application component exists, because UserHeaderInterceptor injects itself from it.
 */
public final class AppModule {

    private final YapWorkApplication application;

    /**
     * Null until the matching provider first runs; after that the provider returns the same
     * object.
     */
    private ZenleRoPrefs prefs;
    private WorkApi workApi;
    private AppRepository repository;

    public AppModule(YapWorkApplication application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public synchronized ZenleRoPrefs providePrefs() {
        if (prefs == null) {
            prefs = ZenleRoPrefsFactory.newPrefs(application);
        }
        return prefs;
    }

    public synchronized WorkApi provideWorkApi() {
        if (workApi == null) {
            // Interceptors run in the order added, so the network check runs before
            // UserHeaderInterceptor sees the request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkCheckInterceptor(application))
                    .addInterceptor(new UserHeaderInterceptor(application))
                    .build();
            // The base URL comes from a string resource, replies are decoded with the app's Gson,
            // and the call adapter lets WorkApi methods return RxJava Observables.
            workApi = new Retrofit.Builder()
                    .baseUrl(application.getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(DeviceUtils.createGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WorkApi.class);
        }
        return workApi;
    }

    public synchronized AppRepository provideRepository() {
        if (repository == null) {
            // Calls the other synchronized providers while holding the same lock, which Java
            // monitors allow re-entrantly.
            repository = AppRepositoryFactory.newRepository(provideWorkApi(), providePrefs());
        }
        return repository;
    }

    /**
     * Unlike the cached objects above, a new manager is made on every call, each sharing one
     * repository.
     */
    public ServiceManager provideServiceManager() {
        return new ServiceManager(application, provideRepository());
    }

    public GeofenceManager provideGeofenceManager() {
        return new GeofenceManager(application, provideRepository());
    }

    public AutoWorkScheduler provideAutoWorkScheduler() {
        return new AutoWorkScheduler(application);
    }
}
