package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.picasso.Callback;
import ads.com.squareup.picasso.Picasso;
import ads.com.squareup.picasso.RequestCreator;
import ads.javax.inject.Inject;

import android.content.Context;
import android.widget.ImageView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.StringUtility;

/**
 * Loads the configured images (card faces, certificates) through Picasso, data URIs included,
 * and caches them ahead for offline use.
 */
public class ImageLoader {
    @Inject
    Picasso.Builder picassoBuilder;

    @Inject
    Bus bus;

    private Picasso picasso;

    public ImageLoader() {
        Injector.inject(this);
    }

    private Picasso picasso() {
        if (picasso == null) {
            picasso = picassoBuilder.addRequestHandler(new DataUriRequestHandler()).build();
        }
        return picasso;
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, 0);
    }

    /**
     * @param placeholderResId shown while loading, and instead of a missing URL; 0 for none.
     */
    public void loadImage(String url, ImageView imageView, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        if (StringUtility.isNullOrBlank(url)) {
            if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            return;
        }
        RequestCreator request = picasso().load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId);
        }
        request.into(imageView);
    }

    /**
     * Fetches the image into the cache; ImagePreCacheSuccess is posted once it is there.
     */
    public void preCacheImage(Context context, final String url) {
        if (StringUtility.isNullOrBlank(url)) {
            return;
        }
        picasso().load(url).fetch(new Callback() {
            @Override
            public void onSuccess() {
                bus.post(new ImagePreCacheSuccess(url));
            }

            @Override
            public void onError() {
            }
        });
    }

    public static class ImagePreCacheSuccess {
        private final String url;

        public ImagePreCacheSuccess(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
