/*
 * Holds privacy policy data, stored in MMKV as JSON and parsed back with Gson.
 */
package com.evraria.lib_base.entity

data class PrivacyEntity(val company: String, val permissionDescription: String, val sdkDescription: String)
