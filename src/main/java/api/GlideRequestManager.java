/*
 * Hands out Glide request builders and default options as the subclasses from this package. i is
 * the one place in this file where builders are created, and the shortcut methods below cast the
 * builders returned by the superclass back to GlideRequestBuilder.
 */
package api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 글라이드 요청 관리.
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 요청 정보.
     *
     * @param <ResourceType> 타입.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        // Binds each new builder to this manager and passes the superclass fields a and b through
        // unchanged.
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    /**
     * 옵션 설정.
     *
     * @param options 옵션.
     */
    @Override
    protected void w(com.bumptech.glide.request.RequestOptions options) {
        // Options that are not already GlideRequestOptions are first fed through a new instance's
        // a method, so the superclass receives a GlideRequestOptions on both branches.
        if (options instanceof GlideRequestOptions) {
            super.w(options);
        } else {
            super.w(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder) super.k();
    }

    /**
     * A new method, not an override; its cast holds only if super.l builds through i above.
     */
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public GlideRequestBuilder<Drawable> q(Integer resourceId) {
        return (GlideRequestBuilder) super.q(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> r(String string) {
        return (GlideRequestBuilder) super.r(string);
    }

}
