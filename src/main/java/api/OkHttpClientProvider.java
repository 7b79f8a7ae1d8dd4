package api;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client for image loading, built on first use.
 */
public final class OkHttpClientProvider {

    private static OkHttpClient client;

    private OkHttpClientProvider() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
