/*
 * Application class that builds the app-wide dependency-injection component at startup and hands
 * it to activities, services and fragments through fromContext.
 */
package net.fennovik.yapwork;

import android.content.Context;

import app.attendance.DeviceUtils;
import app.attendance.HmsTokenFetcher;
import app.di.AppComponent;
import app.di.AppComponentBuilder;

import app.module.AppModule;

import androidx.multidex.MultiDexApplication;

public class YapWorkApplication extends MultiDexApplication {

  AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    this.component = AppComponentBuilder.builder()
            .appModule(new AppModule(this))
            .build();
    // A Huawei phone gets its push token from HMS; stored, login and registration send it.
    if (DeviceUtils.isHuawei()) {
      // The method reference binds to the dataManager() instance fetched here, so the token
      // callback saves through that object.
      HmsTokenFetcher.fetchHmsToken(this, component.dataManager()::savePushToken);
    }
  }

  public static YapWorkApplication fromContext(Context context){
    // Casts the application context, so it throws ClassCastException unless this class is the
    // app's Application.
    return (YapWorkApplication)context.getApplicationContext();
  }

  public AppComponent getComponent(){
    return component;
  }
}
