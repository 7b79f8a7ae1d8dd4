/*
 * Gives a JobIntentService subclass a lazily built dependency-injection component that pairs the
 * application's component with a module wrapping this service's context.
 */
package app.base;

import app.module.ContextModule;

import app.di.ContextComponent;
import app.di.ContextComponentBuilder;

import net.fennovik.yapwork.YapWorkApplication;

public abstract class BaseComponentActivity extends androidx.core.app.JobIntentService {

    private ContextComponent component;

    /**
     * Provides the Dependency Injection component.
     */
    public ContextComponent getComponent() {
        // Created on the first call and cached, so every later call in this service returns the
        // same component.
        if (component == null) {
            component =
                    ContextComponentBuilder.builder().appComponent(YapWorkApplication.fromContext(this).getComponent())
                            .contextModule(new ContextModule(this))
                            .build();
        }
        return component;
    }
}
