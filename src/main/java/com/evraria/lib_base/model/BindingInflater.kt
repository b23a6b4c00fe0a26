package com.evraria.lib_base.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The companion of each view binding, as generated bindings have it: inflates the binding's layout or binds a view.
 */
open class BindingInflater<B : ViewBinding>(private val layout: Int, private val create: (View) -> B) {
    fun inflate(inflater: LayoutInflater): B = inflate(inflater, null, false)

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): B {
        val root = inflater.inflate(layout, parent, false)
        if (attachToParent) parent?.addView(root)
        return bind(root)
    }

    fun bind(view: View): B = create(view)
}
