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

import q8.b0_2;
import q8.t_2;
import q8.z_2;

/**
 * 사용자 정보를 Interceptor하도록 설정.
 */
public class UserHeaderInterceptor implements t_2 {

    ZenleRoPrefs session;

    public UserHeaderInterceptor(Context context) {
        // session stays null until the component injects it. a reads it, so injection must run
        // first.
        YapWorkApplication.fromContext(context).getComponent().inject(this);
    }

    private String timeZoneId() {
        // A new calendar takes the default time zone, so the ID follows the device setting when
        // each request is made.
        GregorianCalendar gregCal = new GregorianCalendar();
        TimeZone timeZone = gregCal.getTimeZone();
        return timeZone.getID();
    }

    @Override
    public b0_2 a(t_2.a_2 chain) throws IOException {
        z_2 original = chain.d();

        // Headers are added only when this check is 0; otherwise the request goes on unchanged.
        if (original.d().f() == 0) {
            z_2 request = original;

            z_2.a_2 requestBuilder = original.g();
            requestBuilder
                    .c("Content-Type", "application/json")
                    .c("User-Agent", "Android Phone")
                    .c("DEVICE-MODEL", Build.DEVICE)
                    .c("OS", "A")
                    .c("OS-VER", Build.VERSION.RELEASE)
                    .c("MARKET", Build.BRAND)
                    .c("Content-Language", LocaleUtils.getLanguage())
                    .c("TimeZone", timeZoneId())
                    .c("pkg", "example.sample.app")
                    .e(request.f(), request.a());

            // access-token
            String mbrId = session.getMbrId();
            // access-token is left out entirely when mbrId is blank, not sent empty.
            if (!StringUtils.isBlank(mbrId)) {
                requestBuilder.c("access-token", mbrId);
            }

            request = requestBuilder.b();
            return chain.e(request);
        }

        return chain.e(original);
    }
}
