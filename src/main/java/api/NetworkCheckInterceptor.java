package api;

import android.content.Context;

import java.io.IOException;

import net.fennovik.yapwork.R;

import app.attendance.NetworkUtils;

import q8.b0_2;
import q8.t_2;
import q8.z_2;

/**
 * 네트워크 통신 가능 여부 인터셉터.
 */
public class NetworkCheckInterceptor implements t_2 {
    private Context context;


    public NetworkCheckInterceptor(Context context) {
        // The Context is held for the interceptor's whole lifetime.
        this.context = context;
    }

    @Override
    public b0_2 a(t_2.a_2 chain) throws IOException {
        z_2 request = chain.d();

        if (!NetworkUtils.isConnected(context)) {
            // Throws before chain.e, so no request is sent while offline.
            throw new ApiException(context.getString(R.string.text_network_error));
        }

        return chain.e(request);
    }
}
