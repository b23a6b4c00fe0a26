/*
 * Holds process-wide app settings as mutable globals, empty or false until assigned.
 */
package com.evraria.lib_base.constants

object AppConfigInfo {
    var APP_COMPANY = ""
    var APP_DEBUG = false
    var BASE_RELEASE_URL = ""
    var APP_NAME = ""
    var APPLICATION_ID = ""
    var APP_PRIVACY_URL = ""
}
