package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornenex.taiwuhealth.R;

/**
 * Loads an avatar: a built-in picture by name, a local file or a server address; an empty or
 * unknown one falls back to the default picture of the sex (1 male).
 */
public class GlideUtil {

    public static void intoHead(Context context, String img, int sex, ImageView imageView) {
        // Any sex other than 1 gets the female picture.
        int fallback = sex == 1 ? R.mipmap.avatar_img_male : R.mipmap.avatar_img_female;
        if (TextUtils.isEmpty(img)) {
            imageView.setImageResource(fallback);
            return;
        }
        // A built-in picture of this name wins over everything else. getIdentifier returns 0 when
        // there is none.
        int resId = context.getResources().getIdentifier(img, "mipmap", context.getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (img.startsWith("/") || img.startsWith("http")) {
            // The default picture shows while loading and stays if the load fails.
            Glide.with(context).load(img).placeholder(fallback).error(fallback).into(imageView);
        } else {
            // Text that is neither a built-in name, a path nor an address falls back to the
            // default.
            imageView.setImageResource(fallback);
        }
    }
}
