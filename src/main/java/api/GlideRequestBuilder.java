/*
 * Subclasses the Glide request builder so that every chaining call returns this subclass instead
 * of the base type. Each override only calls the superclass method of the same name and casts its
 * result, so option values, defaults and loading behaviour all come from the superclass.
 * GlideRequestManager.i creates the instances, passing itself as the request manager, and callers
 * then chain calls such as h, V and y0 on the returned builder.
 */
package api;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 글라이드 리퀘스트 정보.
 *
 * @param <TranscodeType> 트랜스코드 타입.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in the api package can create builders; GlideRequestManager.i
     * does so, and every argument goes to the superclass constructor unchanged.
     */
    GlideRequestBuilder(
            com.bumptech.glide.Glide
                    glide,
            com.bumptech.glide.RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        // The raw cast succeeds only when super.k0 returns an object whose runtime class is
        // GlideRequestBuilder, such as this instance; a plain RequestBuilder result would throw
        // ClassCastException instead of returning.
        return (GlideRequestBuilder) super.k0(targetListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast relies on the superclass clone producing an object of this same runtime class,
        // so the copy can be configured separately and still chained through these overrides.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.g(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.h(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.i(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int resourceId) {
        return (GlideRequestBuilder) super.k(resourceId);
    }

    /**
     * x0, y0 and z0 differ only in parameter type (Integer, Object, String), and Java picks among
     * them by the argument's static type; a String held in an Object variable reaches y0, not z0.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> x0(Integer resourceId) {
        return (GlideRequestBuilder) super.x0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(Object model) {
        return (GlideRequestBuilder) super.y0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(String model) {
        return (GlideRequestBuilder) super.z0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder) super.R();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder) super.S();
    }

    /**
     * Both sizes reach super.V unchanged; nothing here checks their range, so any validation of
     * width and height happens in the superclass.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> V(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder) super.X(priority);
    }

    /**
     * Y ties the value's type to the Option's type parameter, so the compiler rejects a value that
     * does not match the option.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> b0(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.b0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder) super.c0(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.d0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestBuilder) super.e0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder) super.f0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(boolean isRequiredToLoad) {
        return (GlideRequestBuilder) super.j0(isRequiredToLoad);
    }

}
