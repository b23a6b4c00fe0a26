package com.evraria.module_wireless_ransmission.util

import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.view.SideBar
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /**
     * Chinese characters become their pinyin, other characters stay, all upper case.
     */
    fun toPinyin(text: String) = text.map {
        PinyinHelper.toHanyuPinyinStringArray(it, format)?.firstOrNull() ?: it.uppercaseChar().toString()
    }.joinToString("")

    /**
     * Sorts the contacts by the pinyin of their names, with a header row before each letter's group, in the
     * order of SideBar.characters; names that start with no letter go under "#".
     */
    fun HanToPin(list: List<PinYinContactsInfoEntity>): MutableList<PinYinContactsInfoEntity> {
        val groups = list.map { toPinyin(it.itemName) to it }.sortedBy { it.first }
            .groupBy { (pinyin, _) -> pinyin.firstOrNull()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#" }
        val result = mutableListOf<PinYinContactsInfoEntity>()
        for (letter in SideBar.characters) groups[letter]?.let { group ->
            result.add(PinYinContactsInfoEntity(letter))
            group.mapTo(result) { it.second }
        }
        return result
    }
}
