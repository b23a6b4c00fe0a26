/*
 * Robolectric tests of app start-up, bottom-tab navigation, the contacts adapter's header, footer
 * and empty-row rules, pinyin grouping and side-bar touch mapping. The tests use the shared
 * helpers app, launchMain, waitUntil and texts.
 */
package com.evraria

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.constants.SwitchConfig
import com.evraria.lib_base.entity.PrivacyEntity
import com.evraria.module_splash.R
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.fragment.*
import com.evraria.module_wireless_ransmission.util.PinyinUtils
import com.evraria.module_wireless_ransmission.view.SideBar
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartFillsConfigAndStoresPrivacy() {
        // Passes only if the application's start-up code has set these globals, which start empty.
        assertEquals("xiaomi", SwitchConfig.currentChannel)
        assertEquals("手机搬家管家", AppConfigInfo.APP_NAME)
        assertEquals("shoujibanjia.com.huchuanhuanji.guanjia", AppConfigInfo.APPLICATION_ID)
        // Reads the privacy JSON stored under this key and parses it back with Gson.
        val privacy = GsonUtils.fromJson(MMKV.defaultMMKV().decodeString("APP_PRIVACY_DATA_KEY"), PrivacyEntity::class.java)
        assertEquals("Example Co.", privacy.company)
    }

    @Test
    fun tappingATabShowsItsFragment() {
        val activity = launchMain()
        // Each tab is checked through the navigation host's current fragment, not through the
        // activity's own fragments.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        mapOf(
            R.id.navigation_audio to WirelessAudioFragment::class, R.id.navigation_contacts to WirelessContantFragment::class,
            R.id.navigation_file to WirelessFileFragment::class, R.id.navigation_apk to WirelessApkFragment::class,
            R.id.navigation_video to WirelessLocalVideoFragment::class
        ).forEach { (tab, fragment) ->
            activity.binding.navView.findViewById<View>(tab).performClick()
            // Navigation can finish after the click returns, so the test waits for the fragment
            // instead of asserting at once.
            waitUntil { host.childFragmentManager.primaryNavigationFragment?.javaClass == fragment.java }
            assertEquals(tab, activity.binding.navView.selectedItemId)
        }
    }

    @Test
    fun listRowsFollowHeaderFooterAndNullRules() {
        val adapter = WirelessContactsAdapter(app)
        // Each call inflates a new row, so the header, the footer and the empty row are distinct
        // views.
        val row = { AdapterWirelessNullBinding.inflate(LayoutInflater.from(app)) }
        // Lists the view type at each position. From the assertions, 0 is the header, 1 an item, 2
        // the footer and 3 the empty row.
        val types = { (0 until adapter.itemCount).map(adapter::getItemViewType) }
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "+$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "-$count" }
        })
        val nullRow = row()
        adapter.setNullView(nullRow)
        // With no data and no header, the only position is the empty row.
        assertEquals(listOf(3), types())
        // Creating view type 3 must return the empty row's own view.
        assertEquals(nullRow.root, adapter.onCreateViewHolder(FrameLayout(app), 3).itemView)
        adapter.setHeaderView(row())
        // Once a header exists, the empty row is no longer listed, even with no data.
        assertEquals(listOf(0), types())
        adapter.setFooterView(row())
        // The adapter keeps this list itself, so later removals show up in data.
        val data = mutableListOf(PinYinContactsInfoEntity("A"))
        adapter.refreshData(data)
        adapter.addItem(PinYinContactsInfoEntity("Bob", "1"))
        // Expects the header, the two items and the footer.
        assertEquals(listOf(0, 1, 1, 2), types())
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 1)
        // Position 2 is Bob: the header takes 0, and "A" takes 1.
        adapter.onBindViewHolder(holder, 2)
        assertEquals(listOf("Bob", "1"), texts(holder.itemView))
        adapter.removeLoadItem()
        // removeLoadItem drops the last added item from the caller's own list, leaving only "A".
        assertEquals(listOf(PinYinContactsInfoEntity("A")), data)
        changes.clear()
        adapter.addLoadItem(mutableListOf(PinYinContactsInfoEntity("C"), PinYinContactsInfoEntity("D")))
        adapter.removeLoadItem()
        // Adding a page reports one insert of its size, and removing the load item reports one
        // removal.
        assertEquals(listOf("+2", "-1"), changes)
    }

    @Test
    fun pinyinSortsWithinLetterAndPutsOtherNamesUnderHash() {
        val contacts = listOf("赵六", "123", "zoe", "张三").map { PinYinContactsInfoEntity(it, "1") }
        // ZHANGSAN sorts before ZHAOLIU, and both sort before ZOE. "123" starts with no letter, so
        // it goes under "#", which comes last.
        assertEquals(listOf("Z", "张三", "赵六", "zoe", "#", "123"), PinyinUtils.HanToPin(contacts).map { it.itemName })
    }

    @Test
    fun sideBarClampsTouchesToItsLetters() {
        // A bar 270 px tall with 27 letters gives 10 px per letter.
        val sideBar = SideBar(app).apply { layout(0, 0, 24, 270) }
        val touched = mutableListOf<Int>()
        sideBar.setOnTouchingLetterChangedListener { touched.add(it) }
        listOf(-5f, 15f, 300f).forEach { sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f, it, 0)) }
        // -5 clamps to the first letter, 15 falls on B, and 300 clamps to "#" at index 26.
        assertEquals(listOf(0, 1, 26), touched)
    }
}
