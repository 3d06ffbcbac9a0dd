/*
 * Builds Universal Image Loader display options for ordinary images and for avatars.
 */
package com.branetra.jxf.commen;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader的显示配置
 */
public class ImageOpterHelper {

    //普通图片
    public static DisplayImageOptions getImgOptions() {
        // Caches in memory and on disk and decodes to RGB_565, which uses two bytes per pixel and
        // has no alpha.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    //头像
    public static DisplayImageOptions getAvatorOptions() {
        // Avatars use the same options as ordinary images.
        return getImgOptions();
    }
}
