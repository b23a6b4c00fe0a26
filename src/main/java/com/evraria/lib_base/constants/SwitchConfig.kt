/*
 * Holds the current channel name as a mutable global, empty until assigned.
 */
package com.evraria.lib_base.constants

object SwitchConfig {
    var currentChannel = ""
}
