/*
 * Stand-in for MMKV (com.tencent:mmkv), whose native library is built for Android devices and cannot load
 * on the host JVM. Keeps the values for real, in the app's SharedPreferences; only the members the app calls.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun decodeString(key: String): String? = preferences.getString(key, null)

    companion object {
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            default = MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = default ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
    }
}
