/*
 * Loads images from URLs into ImageViews through Glide. There are three paths: a plain load keyed
 * by an extra URL signature, a disk-cached load that can swap in a bundled spinner after a failed
 * request, and a preload with no target. The fallback path runs through FallbackListener, which
 * posts a second request to the same ImageView.
 */
package com.galdavan.accountcenter.ui;

import ads.com.bumptech.glide.Glide;
import ads.com.bumptech.glide.load.DataSource;
import ads.com.bumptech.glide.load.engine.DiskCacheStrategy;
import ads.com.bumptech.glide.load.engine.GlideException;
import ads.com.bumptech.glide.load.resource.gif.GifDrawable;
import ads.com.bumptech.glide.request.RequestListener;
import ads.com.bumptech.glide.request.RequestOptions;
import ads.com.bumptech.glide.request.target.Target;
import ads.com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galdavan.accountcenter.R;

public class GliderLoader {

    /**
     * Preload size in pixels: 50 by 50.
     */
    private static final int INITIAL_HEIGHT = 50;
    private static final int INITIAL_WIDTH = 50;

    /**
     * The type parameter T is unused; the listener is typed on Drawable, as a still image loads
     * as one and an animated one as a GifDrawable.
     */
    public class FallbackListener<T> implements RequestListener<Drawable> {
        Context context;
        ImageView imageView;

        public FallbackListener(Context context, ImageView imageView) {
            this.context = context;
            this.imageView = imageView;
        }

        /**
         * Starts a fresh Glide request for the bundled spinner into the same ImageView, replacing
         * the failed one.
         */
        private void loadFallbackResource() {
            RequestOptions options = new RequestOptions()
                    .fitCenter();

            Glide.with(context)
                    .load(R.drawable.ads_three_d_spinner)
                    .apply(options)
                    .into(imageView);
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Glide starts no load from its own callback, so the fallback load runs after it.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    loadFallbackResource();
                }
            });
            // Returning false lets Glide also apply its own failure handling to the target before
            // the posted fallback runs.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide set the loaded drawable on the target as usual.
            return false;
        }
    }

    public void loadCachedImage(Context context, String url, ImageView imageView, boolean isNewMessage) {
        // The fallback listener is attached only for new messages; otherwise the listener stays
        // null and a failed load gets no spinner swap.
        FallbackListener<?> listener = null;
        if (isNewMessage) {
            listener = new FallbackListener<GifDrawable>(context, imageView);
        }

        // fallback applies only when url is null; DiskCacheStrategy.DATA stores the original
        // downloaded data rather than the transformed result.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .fallback(R.drawable.ads_three_d_spinner)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(context)
                .load(url)
                .apply(options)
                .listener((RequestListener) listener)
                .into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .signature(new ObjectKey(url));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void preCacheImage(Context context, String url) {
        // Fetches and caches the image at 50 by 50 without any target view, so a later load of
        // that URL can reuse the cached data.
        Glide.with(context)
                .load(url)
                .preload(INITIAL_WIDTH, INITIAL_HEIGHT);
    }
}
