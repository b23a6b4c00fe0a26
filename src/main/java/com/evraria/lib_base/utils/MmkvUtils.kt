/*
 * Writes a string into MMKV's default store; MMKV must be initialized first.
 */
package com.evraria.lib_base.utils

import com.tencent.mmkv.MMKV

object MmkvUtils {
    fun save(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
