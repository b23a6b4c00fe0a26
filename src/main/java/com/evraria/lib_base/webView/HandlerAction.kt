package com.evraria.lib_base.webView

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after a delay.
 */
interface HandlerAction {
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = HANDLER.postDelayed(runnable, delayMillis)

    companion object {
        val HANDLER = Handler(Looper.getMainLooper())
    }
}
