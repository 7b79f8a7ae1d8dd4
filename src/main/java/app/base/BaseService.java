/*
 * Gives each service a lazily built dependency-injection component that pairs the application's
 * component with a module wrapping this service.
 */
package app.base;

import android.app.Service;

import app.module.ContextModule;

import app.di.ContextComponent;
import app.di.ContextComponentBuilder;

import net.fennovik.yapwork.YapWorkApplication;

public abstract class BaseService extends Service {

  private ContextComponent component;

  /**
   * Provides the Dependency Injection component of this service.
   */
  public ContextComponent getComponent() {
    // Created once per service instance on first request; later calls return the cached component.
    if (component == null) {
      component =
              ContextComponentBuilder.builder().appComponent(YapWorkApplication.fromContext(this).getComponent())
                      .contextModule(new ContextModule(this))
                      .build();
    }
    return component;
  }
}
