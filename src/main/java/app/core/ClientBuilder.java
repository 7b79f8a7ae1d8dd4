package app.core;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reflect.a_2;

/**
 * A builder for configuring and creating {@link Client} instances.
 */
public final class ClientBuilder {

    private String name;
    private RegionCode region;
    private InputStream stream;
    private final List<a_2> interceptors;
    private final Map<String, String> headers;

    public ClientBuilder() {
        // build never receives a null region, header map or interceptor list, but name and stream
        // stay null unless set.
        this.region = RegionCode.UNKNOWN;
        this.headers = new HashMap<String, String>();
        this.interceptors = new ArrayList<a_2>();
    }

    /**
     * Build the configured {@link Client} instance.
     *
     * @param context the Android application context
     * @return a configured client instance
     */
    public Client build(Context context) {
        // The last constructor argument is always null here.
        return new z4.d_2(context, name, region, stream, headers, interceptors, null);
    }

    /**
     * Sets the input stream passed to the built client.
     */
    public ClientBuilder setStream(InputStream stream) {
        // Null is accepted and clears any stream set earlier.
        this.stream = stream;
        return this;
    }

}
