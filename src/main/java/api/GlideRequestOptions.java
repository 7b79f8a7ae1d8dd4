/*
 * Mirrors the Glide request options API with covariant return types, so chained option calls stay
 * typed as GlideRequestOptions. Each override forwards to the superclass method of the same name
 * and casts the result, so the class holds no state or logic of its own. GlideRequestManager.w
 * relies on this type and wraps any other options it is given in a new instance.
 */
package api;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 글라이드 리퀘스트의 옵션.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {

    /**
     * The cast works only while super.V returns this object or another GlideRequestOptions; a
     * plain RequestOptions result would throw ClassCastException.
     */
    @Override
    public GlideRequestOptions V(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions X(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.X(priority);
    }

    @Override
    public <Y> GlideRequestOptions b0(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestOptions) super.b0(option, value);
    }

    @Override
    public GlideRequestOptions c0(com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.c0(key);
    }

    @Override
    public GlideRequestOptions d0(float sizeMultiplier) {
        return (GlideRequestOptions) super.d0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions e0(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestOptions) super.e0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestOptions f0(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.f0(transformation);
    }

    @Override
    public GlideRequestOptions j0(boolean isRequiredToLoad) {
        return (GlideRequestOptions) super.j0(isRequiredToLoad);
    }

    /**
     * GlideRequestManager.w calls this on a fresh instance with the caller's options as other, so
     * every options object given there that is not already this type passes through here.
     */
    @Override
    public GlideRequestOptions a(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * Because the class is final, the cast needs the superclass clone to produce exactly a
     * GlideRequestOptions, which holds when the clone keeps the runtime class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions g(Class<?> resourceClass) {
        return (GlideRequestOptions) super.g(resourceClass);
    }

    @Override
    public GlideRequestOptions h(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.h(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions k(int resourceId) {
        return (GlideRequestOptions) super.k(resourceId);
    }

    /**
     * P, Q, R and S take no arguments and only forward, so what each sets is decided entirely by
     * the superclass method of that name.
     */
    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

}
