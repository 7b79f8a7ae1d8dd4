package net.fennovik.yapwork.data.remote;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import h2.g_2;

import api.OkHttpClientProvider;

import java.io.InputStream;

import q8.w_2;

import r2.a_2;

/**
 * Glide module that loads image streams through the OkHttp client from OkHttpClientProvider.
 */
public class UnsafeOkHttpGlideModule extends a_2 {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Glide image requests use the client returned by OkHttpClientProvider, so any
        // configuration on that client also applies to image loads.
        w_2 client = OkHttpClientProvider.getClient();
        registry.r(g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
