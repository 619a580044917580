// Stand-in for the SImagePicker library (no registry serves it): how the picker shows a picked image.
package com.imnjh.imagepicker;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    void bindImage(ImageView imageView, Uri uri, int width, int height);
}
