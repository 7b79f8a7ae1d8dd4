/*
 * Routes Glide's network image loads through OkHttp: when Glide registers its components, it swaps
 * the loader that turns a GlideUrl into an InputStream for one built on the client from
 * OkHttpClientProvider.
 */
package net.fennovik.yapwork.data.remote;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.model.GlideUrl;

import api.OkHttpClientProvider;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module that loads image streams through the OkHttp client from OkHttpClientProvider.
 */
@GlideModule
public class UnsafeOkHttpGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = OkHttpClientProvider.getClient();
        // replace rather than append removes Glide's default GlideUrl-to-stream loaders, so this
        // factory is the only one used for such loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
