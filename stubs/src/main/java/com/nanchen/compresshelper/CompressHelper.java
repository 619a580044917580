// Stand-in for the CompressHelper image compression library (no registry serves it): the members this
// app calls, scaling a picture down to a maximum size and writing it in the given format and quality.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    private final Builder builder;

    private CompressHelper(Builder builder) {
        this.builder = builder;
    }

    /** Scales the picture to fit the maximum size and writes it; the original file is returned if it can't be read. */
    public File compressToFile(File file) {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (source == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(builder.maxWidth / source.getWidth(), builder.maxHeight / source.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true) : source;
        String ext = builder.format == Bitmap.CompressFormat.PNG ? ".png" : builder.format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = new File(builder.destinationDirectoryPath != null ? builder.destinationDirectoryPath
                : builder.context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        String name = builder.fileName != null ? builder.fileName : file.getName().replaceFirst("\\.[^.]*$", "");
        File out = new File(dir, name + ext);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(builder.format, builder.quality, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 720f;
        private float maxHeight = 960f;
        private int quality = 80;
        private String fileName;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
