/*
 * Holds an installed app's label, package name, version name and icon; the icon may be null.
 */
package com.evraria.module_wireless_ransmission.entity

import android.graphics.drawable.Drawable

data class ApkInfoEntity(val name: String, val packageName: String, val versionName: String, val icon: Drawable?)
