/*
 * Application subclass that, after the base class's normal SDK start-up, writes a fixed channel,
 * release flags, URLs and app identity into shared config objects. It then stores a privacy entity
 * as JSON in MMKV.
 */
package com.evraria.koreandrama

import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.BaseApplication
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.constants.SwitchConfig
import com.evraria.lib_base.entity.PrivacyEntity
import com.evraria.lib_base.utils.MmkvUtils

class MyApplication : BaseApplication() {
    /**
     * The super call runs first, so base initialization runs before these config values are set.
     */
    override fun initNormalSdk() {
        super.initNormalSdk()
        initAppInfo()
        initPrivacy()
    }

    /**
     * Same literal as SwitchConfig.currentChannel in initAppInfo; change both together.
     */
    override fun appChannel(): String {
        return "xiaomi"
    }

    override fun appIsDebug(): Boolean {
        return false
    }

    private fun initAppInfo() {
        SwitchConfig.currentChannel = "xiaomi"
        AppConfigInfo.APP_COMPANY = "Example Co."
        AppConfigInfo.APP_DEBUG = false
        AppConfigInfo.BASE_RELEASE_URL = "https://ad.example/ad-android/"
        AppConfigInfo.APP_NAME = "手机搬家管家"

        AppConfigInfo.APPLICATION_ID = "shoujibanjia.com.huchuanhuanji.guanjia"
        AppConfigInfo.APP_PRIVACY_URL = "https://android-privacy.example/"
    }

    override fun initThirdSdk() {
        super.initThirdSdk()
    }

    private fun initPrivacy() {
        val privacyEntity = PrivacyEntity(
            "Example Co.", PrivacyData.permissionDescription,
            PrivacyData.sdkDescription
        )
        // Readers must use this exact key and parse the JSON back into PrivacyEntity.
        MmkvUtils.save("APP_PRIVACY_DATA_KEY", GsonUtils.toJson(privacyEntity))
    }
}
