/*
 * Shows an endless striped progress bar. An inner view fills its background with one color and
 * paints diagonal stripes in the other, while the outer layout keeps sliding that view sideways
 * with a looping linear translation. The inner view is created and added at construction. The
 * animation is set up from onLayout once the width is known, and again whenever the bounds change.
 */
package com.evvorix.neodaysdk.components.coupon.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import kotlin.math.sqrt

/**
 * animationSpeed is the length of one slide cycle in milliseconds. nrLines sets the stripe
 * spacing: stripes repeat about every 2 × width / nrLines pixels.
 */
internal class CustomProgressBar(mContext: Context, priColor: Int, secColor: Int, nrLines: Int = 10, private val animationSpeed: Int = 5000) : RelativeLayout(mContext) {
    private var progressAnimation: TranslateAnimation? = null
    private val progressViewTag: String = "progressViewTag"
    private var progressView: ProgressView? = null

    init {
        if (progressView != null)
            this.removeView(progressView)

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        progressView = ProgressView(mContext, priColor, secColor, nrLines)
        progressView!!.tag = progressViewTag
        progressView!!.layoutParams = params

        // Lets the inner view draw outside its own bounds, since onDraw paints out to twice its
        // width.
        setClipChildren(false)

        addView(progressView, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val tileImageWidth = r - l
        // Restarting only when the bounds change keeps ordinary relayouts from resetting the
        // animation.
        if (changed) {
            initAnimation(tileImageWidth)
        }
    }

    private fun initAnimation(tileImageWidth: Int) {
        progressView?.let {
            var params = it.layoutParams as LayoutParams
            // The negative left margin pulls the inner view one bar width to the left of the
            // layout.
            params.setMargins(-tileImageWidth, 0, 0, 0)
            it.layoutParams = params
            progressAnimation = TranslateAnimation(-tileImageWidth.toFloat(), 0f, 0f, 0f)

            progressAnimation!!.interpolator = LinearInterpolator()
            progressAnimation!!.duration = animationSpeed.toLong()
            progressAnimation!!.repeatCount = Animation.INFINITE

            it.clearAnimation()
            it.startAnimation(progressAnimation)
        }
    }

    private class ProgressView(mContext: Context, priColor: Int, secColor: Int, nrLines: Int) : View(mContext) {
        private var mNrLines = 0
        private var mPriPaint: Paint? = null
        private var mSecPaint: Paint? = null

        init {
            init(priColor, secColor, nrLines)
        }

        fun init(priColor: Int, secColor: Int, nrLines: Int) {
            mPriPaint = Paint()
            mPriPaint!!.color = priColor
            mSecPaint = Paint()
            mSecPaint!!.color = secColor
            mNrLines = nrLines * 2
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Example: a width of 300 with nrLines 10 gives measuredWidth 600, mNrLines 20, parts
            // 30, hParts 15, and a stroke of sqrt(450) truncated to 21.
            val measuredWidth = this.width * 2
            val parts = measuredWidth / mNrLines
            val hParts = parts * .5f
            val strokeWidth =( sqrt((hParts * hParts + hParts * hParts).toDouble())).toInt() // thickness of the strokes (sqrt(2) * hParts)

            val measuredHeight = this.height.toFloat()

            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight, mPriPaint!!)

            mSecPaint!!.strokeWidth = strokeWidth.toFloat()

            // Each pass moves i by 2 × parts. A line runs from (i − h, −h) to (i + 2h, 2h), so
            // every stripe is a 45° line that reaches past the top and bottom. With h 20 and
            // hParts 15, i starts at −35 and the first line goes from (5, −20) to (65, 40).
            var i = -this.height - hParts.toInt()
            // draws mNrLines + 1 diagonal stripes
            for (line in 0..mNrLines) {
                i += (parts * 2)
                canvas.drawLine((i - this.height).toFloat(), -this.height.toFloat(), (i + this.height + this.height).toFloat(), (this.height + this.height).toFloat(), mSecPaint!!)
            }
        }
    }
}
