/*
 * Renders a parsed SVG into an ARGB bitmap for Glide: it picks a pixel size, records the SVG into
 * a Picture at that size, then draws that picture onto a new bitmap canvas.
 */
package com.selvevik.setup.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg = toTranscode.get()
        // Each size falls back in order: the document size truncated to Int if positive, else the
        // viewBox extent, else the size of a default rendering; e.g. no width attribute with
        // viewBox 0 0 24 24 gives 24.
        val width = svg.documentWidth?.toInt()?.takeIf { it > 0 } ?: svg.documentViewBox?.let { (it.right - it.left).toInt() } ?: svg.renderToPicture().width
        val height = svg.documentHeight?.toInt()?.takeIf { it > 0 } ?: svg.documentViewBox?.let { (it.bottom - it.top).toInt() } ?: svg.renderToPicture().height

        val picture = svg.renderToPicture(width, height)
        val drawable = PictureDrawable(picture)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(drawable.picture)
        return SimpleResource(bitmap)
    }
}
