/*
 * Reads every phone-number row from the contacts provider, in the provider's order.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity

object ReadContactsUtils {
    /**
     * The name and number of each phone number in the contacts provider.
     */
    fun loadContacts(context: Context): MutableList<PinYinContactsInfoEntity> {
        val list = mutableListOf<PinYinContactsInfoEntity>()
        context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
            // A contact with two numbers gives two entities. A null name or number becomes an
            // empty string, so every entity here is a contact row and never a letter header.
            while (it.moveToNext()) list.add(PinYinContactsInfoEntity(it.getString(0) ?: "", it.getString(1) ?: ""))
        }
        return list
    }
}
