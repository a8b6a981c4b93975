/*
 * Gives Glide a Drawable for an SVG by running SvgBitmapTranscoder and wrapping its bitmap in a
 * BitmapDrawable bound to the context's resources, which set the drawable's density.
 */
package com.selvevik.setup.glide

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {

    private val bitmapTranscoder = SvgBitmapTranscoder()

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> {
        // Sizing and rendering come entirely from the bitmap transcoder; options are passed
        // through unchanged.
        val bitmap = bitmapTranscoder.transcode(toTranscode, options).get()
        return SimpleResource(BitmapDrawable(context.resources, bitmap))
    }
}
