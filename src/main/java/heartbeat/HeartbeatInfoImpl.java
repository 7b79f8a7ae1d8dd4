/*
 * Implements the heartbeat check on top of a Storage reached through a provider. component and
 * create pass the Context and the HeartbeatInterceptor set into the private constructor.
 * checkHeartbeat takes one timestamp and combines two storage checks into a HeartbeatResult.
 */
package heartbeat;

import android.content.Context;

import d4.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import x3.q_2;
import x3.w_2;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    private final Set<HeartbeatInterceptor> interceptors;
    private b_2<Storage> componentProvider;
    private final Executor executor;

    /**
     * The anonymous provider calls getStorage only when its get runs, so no Storage is built here.
     * The executor keeps at most one thread, named by newThread, which ends after 30 idle seconds.
     * Further tasks wait in an unbounded queue.
     */
    private HeartbeatInfoImpl(final Context context, Set<HeartbeatInterceptor> set) {
        this(new w_2<>(new b_2() {
            @Override
            public final Object get() {
                return HeartbeatInfoImpl.getStorage(context);
            }
        }), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
    }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            return HeartbeatInfoImpl.newThread(runnable);
        }
    };

    @Override
    public HeartbeatResult checkHeartbeat(String key) {
        long now = System.currentTimeMillis();
        boolean c = componentProvider.get().d(key, now);
        boolean g = componentProvider.get().c(now);
        return (c && g) ? HeartbeatResult.COMBINED : g ? HeartbeatResult.GLOBAL : c ? HeartbeatResult.SDK : HeartbeatResult.NONE;
    }

    public static x3.d_2<HeartbeatInfo> component() {
        return x3.d_2.c(HeartbeatInfo.class)
                .b(q_2.h(Context.class))
                .b(q_2.i(HeartbeatInterceptor.class))
                .f(component -> create(component))
                .d();
    }

    HeartbeatInfoImpl(b_2<Storage> logSource, Set<HeartbeatInterceptor> interceptors, Executor executor) {
        this.componentProvider = logSource;
        this.interceptors = interceptors;
        this.executor = executor;
    }

    private static HeartbeatInfo create(x3.e_2 container) {
        return new HeartbeatInfoImpl(container.a(Context.class), container.b(HeartbeatInterceptor.class));
    }

    private static Storage getStorage(Context applicationContext) {
        return Storage.a(applicationContext);
    }

    private static Thread newThread(Runnable r) {
        return new Thread(r, "heartbeat-information-executor");
    }
}
