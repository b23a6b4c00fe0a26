package com.evraria.koreandrama

/**
 * What the privacy policy says of the permissions the app asks for and of the SDKs it uses.
 */
object PrivacyData {
    const val permissionDescription = "视频、音频权限：读取手机中的视频和音频以便选择传输；" +
        "通讯录权限：读取联系人以便传输；文件管理权限：读取手机中的文档以便传输；" +
        "应用列表权限：读取已安装的应用以便传输；相机权限：扫描二维码连接接收方。"
    const val sdkDescription = "MMKV：保存应用设置；DialogX：显示对话框；Lottie：显示加载动画；" +
        "pinyin4j：按拼音排序联系人。"
}
