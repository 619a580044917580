package com.pelvenix.operation.utils.imageutil.imageloader;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.imnjh.imagepicker.ImageLoader;

/**
 * Loads the pictures of the image picker (SImagePicker) with Glide, centre-cropped to the cell.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(imageView.getContext()).load(uri).apply(options).into(imageView);
    }
}
