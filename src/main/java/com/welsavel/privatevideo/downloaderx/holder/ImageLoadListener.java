/*
 * Passive Glide request listener for drawable loads, used by the image loader in
 * VideoHistoryItemHolderX; neither callback reads its arguments.
 */
package com.welsavel.privatevideo.downloaderx.holder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Returning false lets Glide handle both outcomes on the target as usual.
public final class ImageLoadListener implements RequestListener<Drawable> {
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Thumbnail and full-size results arrive here alike, because isFirstResource is not
        // checked.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadError, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The GlideException is neither logged nor rethrown.
        return false;
    }
}
