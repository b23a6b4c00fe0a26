package com.evraria.module_wireless_ransmission.entity

/**
 * A contact (itemName is the name), or with no number the header row of a letter (itemName is the letter).
 */
data class PinYinContactsInfoEntity(val itemName: String, val number: String? = null)
