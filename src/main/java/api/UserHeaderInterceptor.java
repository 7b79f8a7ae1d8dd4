/*
 * Adds device, OS, locale, time-zone and package headers to outgoing HTTP requests, plus an
 * access-token taken from the stored session. It acts only on requests that arrive with no headers
 * at all; a request carrying any header is forwarded untouched and gets no access-token. The
 * session field is filled by the application component in the constructor, or by SessionInjector.
 */
package api;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import net.fennovik.yapwork.YapWorkApplication;

import app.attendance.LocaleUtils;
import app.attendance.StringUtils;

import app.zenlero.pref.ZenleRoPrefs;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 사용자 정보를 Interceptor하도록 설정.
 */
public class UserHeaderInterceptor implements Interceptor {

    /**
     * Package-private so that the injection code and SessionInjector can assign it; intercept
     * dereferences it on the headerless path.
     */
    ZenleRoPrefs session;

    public UserHeaderInterceptor(Context context) {
        // session stays null until the component injects it. intercept reads it, so injection must run
        // first.
        YapWorkApplication.fromContext(context).getComponent().inject(this);
    }

    /**
     * A new GregorianCalendar uses the JVM default time zone, so this returns that zone's ID, read
     * afresh on each request.
     */
    private String timeZoneId() {
        GregorianCalendar gregCal = new GregorianCalendar();
        TimeZone timeZone = gregCal.getTimeZone();
        return timeZone.getID();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        if (original.headers().size() == 0) {
            Request request = original;

            Request.Builder requestBuilder = original.newBuilder();
            // header replaces any existing value of the same name, and method re-applies the
            // original method and body, so the rebuilt request sends the same payload.
            requestBuilder
                    .header("Content-Type", "application/json")
                    .header("User-Agent", "Android Phone")
                    .header("DEVICE-MODEL", Build.DEVICE)
                    .header("OS", "A")
                    .header("OS-VER", Build.VERSION.RELEASE)
                    .header("MARKET", Build.BRAND)
                    .header("Content-Language", LocaleUtils.getLanguage())
                    .header("TimeZone", timeZoneId())
                    .header("pkg", "example.sample.app")
                    .method(request.method(), request.body());

            // access-token
            String mbrId = session.getMbrId();
            // When the member id is blank, the access-token header is left out rather than sent
            // empty.
            if (!StringUtils.isBlank(mbrId)) {
                requestBuilder.header("access-token", mbrId);
            }

            request = requestBuilder.build();
            return chain.proceed(request);
        }

        return chain.proceed(original);
    }
}
