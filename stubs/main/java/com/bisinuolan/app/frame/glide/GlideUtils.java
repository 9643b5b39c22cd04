package com.bisinuolan.app.frame.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the maker's image helpers: hands the load on to Glide, cropped to a circle. A
 * placeholder of 0 or below means none.
 */
public class GlideUtils {

    public static void loadCircleImage(Context context, ImageView imageView, Object source, int placeholder) {
        RequestOptions options = RequestOptions.circleCropTransform();
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        Glide.with(context).load(source).apply(options).into(imageView);
    }
}
