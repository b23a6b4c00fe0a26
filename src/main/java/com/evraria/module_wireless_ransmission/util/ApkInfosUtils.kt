/*
 * Lists the installed apps that are not system apps, sorted by their labels.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.Context
import android.content.pm.ApplicationInfo
import com.evraria.module_wireless_ransmission.entity.ApkInfoEntity

object ApkInfosUtils {
    /**
     * The apps the user installed, by name.
     */
    fun getAllInstalledApkInfo(context: Context?): MutableList<ApkInfoEntity> {
        // A null context gives an empty list.
        val pm = context?.packageManager ?: return mutableListOf()
        // Packages with no application info, or with FLAG_SYSTEM set, are dropped. A missing
        // version name becomes an empty string.
        return pm.getInstalledPackages(0).mapNotNull { info ->
            info.applicationInfo?.takeIf { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }?.let {
                ApkInfoEntity(it.loadLabel(pm).toString(), info.packageName, info.versionName ?: "", it.loadIcon(pm))
            }
        }.sortedBy { it.name }.toMutableList()
    }
}
