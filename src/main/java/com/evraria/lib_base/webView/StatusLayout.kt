/*
 * An overlay that shows either a looping Lottie animation or an icon, a message and an optional
 * button. All four children are created up front, and only the chosen ones are made visible. The
 * layout stays GONE until showLoading or show is called, and hide stops the animation and hides
 * the layout again.
 */
package com.evraria.lib_base.webView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * A page laid over the content: a loading animation, or an icon, a text and an optional retry button.
 * Hidden until one of them is shown.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val lottieView = LottieAnimationView(context)
    val iconView = ImageView(context)
    val textView = TextView(context)
    val retryView = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // Clickable so touches on the overlay are consumed and do not reach the views beneath it.
        isClickable = true
        // The animation is 300 by 300 pixels, not dp.
        addView(lottieView, LayoutParams(300, 300))
        addView(iconView)
        addView(textView)
        addView(retryView)
        visibility = GONE
    }

    fun showLoading(animation: Int) {
        showOnly(lottieView)
        lottieView.setAnimation(animation)
        // Lottie treats -1 as infinite repeat, so the animation loops until show or hide cancels
        // it.
        lottieView.repeatCount = -1
        lottieView.playAnimation()
    }

    fun show(drawable: Int, string: Int, buttonText: String?, listener: OnRetryListener?) {
        // Stops any running loading animation, because the lottie view is about to be hidden.
        lottieView.cancelAnimation()
        showOnly(iconView, textView)
        iconView.setImageResource(drawable)
        textView.setText(string)
        retryView.text = buttonText
        // A null buttonText hides the retry button, but the click listener below is still set.
        retryView.visibility = if (buttonText == null) GONE else VISIBLE
        // The listener is read at click time, so a null listener makes the click do nothing.
        retryView.setOnClickListener { listener?.onRetry(this) }
    }

    fun hide() {
        lottieView.cancelAnimation()
        visibility = GONE
    }

    private fun showOnly(vararg views: android.view.View) {
        // Hides every child that was not passed in, then shows the layout itself.
        for (i in 0 until childCount) getChildAt(i).visibility = if (getChildAt(i) in views) VISIBLE else GONE
        visibility = VISIBLE
    }

    interface OnRetryListener {
        fun onRetry(layout: StatusLayout)
    }
}
