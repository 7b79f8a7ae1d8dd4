/*
 * Stops each HTTP call before it is sent when the device reports no connection, raising
 * ApiException with a localized network-error message; otherwise it forwards the request
 * unchanged.
 */
package api;

import android.content.Context;

import java.io.IOException;

import net.fennovik.yapwork.R;

import app.attendance.NetworkUtils;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 네트워크 통신 가능 여부 인터셉터.
 */
public class NetworkCheckInterceptor implements Interceptor {
    /**
     * Held for the interceptor's lifetime and used both for the connectivity check and to load the
     * error string.
     */
    private Context context;


    public NetworkCheckInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!NetworkUtils.isConnected(context)) {
            // Throws before chain.proceed, so no request is sent while offline.
            throw new ApiException(context.getString(R.string.text_network_error));
        }

        return chain.proceed(request);
    }
}
