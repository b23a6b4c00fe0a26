/*
 * Sets up shared libraries when the process starts: the utility helpers, MMKV key-value storage
 * and DialogX dialogs. DialogX's debug mode follows the subclass's appIsDebug.
 */
package com.evraria.lib_base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV

/**
 * onCreate runs initNormalSdk, then initThirdSdk.
 */
abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initNormalSdk()
        initThirdSdk()
    }

    open fun initNormalSdk() {
        // MMKV must be initialized here before MmkvUtils.save or any defaultMMKV call runs.
        Utils.init(this)
        MMKV.initialize(this)
        DialogX.init(this)
        DialogX.DEBUGMODE = appIsDebug()
    }

    open fun initThirdSdk() {}

    abstract fun appChannel(): String

    abstract fun appIsDebug(): Boolean
}
