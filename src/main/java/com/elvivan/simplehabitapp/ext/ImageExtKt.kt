/*
 * Glide-backed ImageView extensions that load either a drawable resource or a URL. They choose
 * circle clipping, target size, tint and animation from flags. Each one builds a single request,
 * adjusts it according to the flags, and only then calls into, which starts loading into the view.
 */
package com.elvivan.simplehabitapp.ext

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elvivan.simplehabitapp.R

/**
 * Both branches build the same fitCenter/centerCrop request, and circle adds Glide's circle-crop
 * transform. Animation is turned off unless animate is true.
 */
fun ImageView.load(resId: Int, circle: Boolean = false, animate: Boolean = false) {

    if (circle) {
        val r = Glide
                .with(context)
                .load(resId)
                .fitCenter()
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())

        if (!animate) {
            r.dontAnimate()
        }

        r.into(this)
    } else {
        val r = Glide
                .with(context)
                .load(resId)
                .fitCenter()
                .centerCrop()

        if (!animate) {
            r.dontAnimate()
        }

        r.into(this)
    }
}

fun ImageView.load(url: String,
                   circle: Boolean = false,
                   fixedSize: Boolean = true,
                   width: Int = 0,
                   height: Int = 0,
                   errorCallback: (() -> Unit)? = null,
                   completeCallback: (() -> Unit)? = null,
                   dontAnimate: Boolean = false,
                   darken: Boolean = false) {

    val r = Glide
            .with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                // Returning false here and in onResourceReady lets Glide finish as usual, setting
                // either the error result or the loaded image into the view. The optional
                // callbacks only observe, and a null callback is skipped.
                override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean): Boolean {
                    errorCallback?.invoke()
                    return false
                }

                override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean): Boolean {
                    completeCallback?.invoke()
                    return false
                }
            })

    if (dontAnimate) {
        r.dontAnimate()
    }

    // Size is chosen by the first matching case. circle forces 500x500 with the profile
    // placeholder. Otherwise fixedSize, which is true by default, forces 1000x600. Otherwise a
    // custom size applies only when width and height are both non-zero. For example,
    // fixedSize=false, width=300 and height=0 falls through to no override.
    if (circle) {
        r
                .fitCenter()
                .override(500,500)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.profile_default)
    } else {
        if (fixedSize) {
            r
                    .override(1000,600)
                    .fitCenter() // resize to fit center
                    .centerCrop() //crop center if bigger
        } else {
            if (width != 0 && height != 0) {
                r
                        .override(width, height)
                        .fitCenter()
            } else {
                r
                        .fitCenter()
                        .centerCrop()
            }
        }
    }

    // darken dims the image with a translucent black tint, so text laid over it stays readable.
    if (darken) {
        // An alpha of 100 out of 255 gives a partial black tint. The filter is set on the view,
        // not the request, so it covers whatever drawable the view shows.
        setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
    }

    r.into(this)

}
