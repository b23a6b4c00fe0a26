package com.evraria.lib_base.webView

import com.evraria.lib_base.R

/**
 * Shows loading, empty and other states of a screen on its StatusLayout.
 */
interface StatusAction {
    fun getStatusLayout(): StatusLayout

    fun showLoading(animation: Int) = getStatusLayout().showLoading(animation)

    fun showComplete() = getStatusLayout().hide()

    fun showEmpty() = showLayout(R.drawable.ic_status_empty, R.string.status_layout_no_data, null, null)

    fun showLayout(drawable: Int, string: Int, buttonText: String?, listener: StatusLayout.OnRetryListener?) =
        getStatusLayout().show(drawable, string, buttonText, listener)
}
