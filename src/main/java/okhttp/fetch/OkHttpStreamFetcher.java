/*
 * Glide DataFetcher for an InputStream. loadData builds a request from urlProvider's h and e
 * values, creates a call from callFactory and passes itself to the call's y. The d and c methods
 * shown then report failure or data to the stored callback. cleanup closes what c leaves behind,
 * and cancel stops the current call.
 */
package okhttp.fetch;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import h2.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import q8.b0_2;
import q8.c0_2;
import q8.e_2;
import q8.z_2;

import x2.c_2;
import x2.k_2;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, e_2{
    private static final String TAG = "OkHttpFetcher";
    private final q8.d_2.a_2 callFactory;
    private final g_2 urlProvider;
    private InputStream stream;
    private c0_2 body;
    /**
     * volatile so that cancel, which may run on another thread, sees the call set in loadData.
     */
    private volatile q8.d_2 call;
    private DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(q8.d_2.a_2 callFactory, g_2 urlProvider) {
        this.callFactory = callFactory;
        this.urlProvider = urlProvider;
    }


    @Override
    public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        z_2.a_2 requestBuilder = new z_2.a_2().g(urlProvider.h());
        for (Map.Entry<String, String> headerEntry : urlProvider.e().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.a(key, headerEntry.getValue());
        }
        z_2 request = requestBuilder.b();
        // Stored before the call is created and started, so d or c can find it when they run.
        this.callback = callback;

        call = callFactory.a(request);
        call.y(this);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored.
        }
        c0_2 tmpBody = body;
        if (tmpBody != null) {
            tmpBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        q8.d_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public b2.a_2 getDataSource() {
        return b2.a_2.REMOTE;
    }

    @Override
    public void d(q8.d_2 call, IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }

    @Override
    public void c(q8.d_2 call, b0_2 response) {
        // Kept before branching, so cleanup can close it whether the load succeeded or failed.
        body = response.d();
        if (response.y()) {
            long contentLength = k_2.d(body).r();
            stream = c_2.f(body.d(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new b2.e_2(response.C(), response.j()));
        }
    }
}
