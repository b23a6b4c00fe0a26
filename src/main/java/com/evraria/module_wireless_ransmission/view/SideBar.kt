/*
 * A vertical index of the letters A to Z and "#", drawn in equal slices of the view's height. Each
 * touch maps to a slice index. On a new slice, the bar highlights that letter, shows it in the
 * optional dialog text view and calls the listener with the index. Lifting or cancelling the touch
 * clears the highlight and hides the dialog.
 */
package com.evraria.module_wireless_ransmission.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letters of the contacts' groups; touching one shows it in the text dialog and reports its index.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var listener: ((Int) -> Unit)? = null
    private var textDialog: TextView? = null
    /**
     * -1 means no letter is highlighted, which also makes the first touch on any slice count as a
     * change.
     */
    private var choose = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.density
    }

    fun setTextDialog(textDialog: TextView) {
        this.textDialog = textDialog
    }

    fun setOnTouchingLetterChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Each letter gets height / 27 of the view; for example, a 270 px tall bar gives 10 px
        // slices.
        val itemHeight = height.toFloat() / characters.size
        characters.forEachIndexed { i, letter ->
            paint.color = if (i == choose) Color.BLUE else Color.DKGRAY
            // The baseline sits at the middle of the slice plus half the text size, which roughly
            // centers the letter.
            canvas.drawText(letter, width / 2f, itemHeight * i + (itemHeight + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a height of 270, y = 15 gives index 1 (B). y = -5 clamps to 0, and y = 300 clamps
        // to 26 ("#").
        val index = (event.y / height * characters.size).toInt().coerceIn(0, characters.size - 1)
        // Up or cancel resets the bar even if the finger is on a new slice, and the listener is
        // not called.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            choose = -1
            textDialog?.visibility = INVISIBLE
        } else if (index != choose) {
            choose = index
            textDialog?.text = characters[index]
            textDialog?.visibility = VISIBLE
            listener?.invoke(index)
        }
        // Redraws on every event so the highlight follows choose.
        invalidate()
        // Every event is consumed, so the gesture's later moves and its up event keep arriving
        // here.
        return true
    }

    companion object {
        /**
         * Has 27 entries. PinyinUtils.HanToPin adds its group headers in this same order.
         */
        val characters = ('A'..'Z').map { it.toString() } + "#"
    }
}
