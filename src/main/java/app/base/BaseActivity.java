/*
 * Gives each activity a lazily built dependency-injection component that joins the application's
 * component with a module wrapping this activity.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ActivityComponent;
import app.di.ActivityComponentBuilder;

import app.module.ActivityModule;

import net.fennovik.yapwork.YapWorkApplication;

public abstract class BaseActivity extends AppCompatActivity {

  private ActivityComponent component;

  /**
   * Provides the Dependency Injection component of this activity.
   */
  public ActivityComponent getComponent() {
    // Built on the first call and reused afterward; the application component it wraps is created
    // in YapWorkApplication.onCreate.
    if (component == null) {
      component =
              ActivityComponentBuilder.builder().appComponent(YapWorkApplication.fromContext(this).getComponent())
                      .activityModule(new ActivityModule(this))
                      .build();
    }
    return component;
  }
}
