/*
 * Robolectric tests of each bottom tab. Each test fills the fake providers, the storage or the
 * package manager, opens the tab and waits for its list. Tabs opened without a grant must show a
 * single permission row; tapping it and approving the request loads the data.
 */
package com.evraria

import android.Manifest.permission.*
import android.content.ContentValues
import android.content.pm.*
import android.os.Environment
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.*
import android.widget.TextView
import androidx.recyclerview.widget.*
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.view.SideBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * Clicks the tab, waits until its list view is attached, and returns the activity together
     * with that list.
     */
    private fun open(tab: Int, list: Int) = launchMain().run {
        binding.navView.findViewById<View>(tab).performClick()
        waitUntil { findViewById<View>(list) != null }
        this to findViewById<RecyclerView>(list)
    }

    /**
     * Keeps the part of each row before "|", which is the name.
     */
    private fun names(list: RecyclerView) = rows(list).map { it.substringBefore("|") }

    /**
     * The shared flow for tabs opened without their permission.
     */
    private fun assertAsksThenLoads(tab: Int, listId: Int, expected: List<String>) {
        val (activity, list) = open(tab, listId)
        assertEquals(listOf("未获取权限，无法获得数据，点击申请权限"), rows(list))
        // Tapping the prompt row starts the permission request.
        list.getChildAt(0).performClick()
        allowRequest(activity)
        waitUntil { names(list) == expected }
    }

    @Test
    fun videosLoadNewestFirstInThreeColumns() {
        grant(READ_MEDIA_VIDEO)
        SystemDataProvider.insert("media", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media("old.mp4", 1), media("new.mp4", 2))
        val (_, list) = open(R.id.navigation_video, R.id.rvVideo)
        // Loading finishes after the tab opens, so the test waits for both rows.
        waitUntil { list.adapter!!.itemCount == 2 }
        // new.mp4 was added later, so it comes first.
        assertEquals(listOf("new.mp4|01:01", "old.mp4|01:01"), rows(list))
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun audioAsksForPermissionAndLoadsOnGrant() {
        // No grant is given, so the audio tab must ask first.
        SystemDataProvider.insert("media", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media("a.mp3", 1), media("b.mp3", 2))
        assertAsksThenLoads(R.id.navigation_audio, R.id.rvAudio, listOf("b.mp3", "a.mp3"))
    }

    @Test
    fun emptyListShowsTheNullRow() {
        // The permission is granted but no audio is inserted, so the list must show only the empty
        // row.
        grant(READ_MEDIA_AUDIO)
        val (_, list) = open(R.id.navigation_audio, R.id.rvAudio)
        waitUntil { rows(list) == listOf("空空如也哦~") }
    }

    @Test
    fun contactsGroupByPinyinAndSideBarScrollsToLetter() {
        grant(READ_CONTACTS, WRITE_CONTACTS)
        val contacts = listOf("张三", "Bob", "阿明").map { ContentValues().apply { put(Phone.DISPLAY_NAME, it); put(Phone.NUMBER, "10086") } }
        SystemDataProvider.insert("com.android.contacts", Phone.CONTENT_URI, *contacts.toTypedArray())
        val (activity, list) = open(R.id.navigation_contacts, R.id.rvNumber)
        // 阿明 falls under A, Bob under B and 张三 under Z, and each group has its letter header
        // first.
        waitUntil { names(list) == listOf("A", "阿明", "B", "Bob", "Z", "张三") }
        val sideBar = activity.findViewById<SideBar>(R.id.slide)
        val dialog = activity.findViewById<TextView>(R.id.tvDialog)
        // Touches the middle of that letter's slice.
        fun touch(letter: String) = sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f,
            sideBar.height * (SideBar.characters.indexOf(letter) + 0.5f) / SideBar.characters.size, 0))
        touch("Z")
        // Gives the list a height of 100 px so its scroll position can be measured.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(100, EXACTLY))
        list.layout(0, 0, 1080, 100)
        // Position 4 is the Z header, after A, 阿明, B and Bob.
        assertEquals(4, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("Z" to View.VISIBLE, dialog.text to dialog.visibility)
        // There are no contacts under C, and the dialog is expected to be hidden after this touch,
        // unlike after touching Z.
        touch("C")
        assertEquals(View.INVISIBLE, dialog.visibility)
    }

    @Test
    fun filesAskForPermissionAndListDocumentsNewestFirst() {
        val dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        // The files get modified times of 0, 100,000 and 200,000 ms, so new.docx is the newest.
        // song.mp3 does not have a document suffix.
        listOf("old.pdf", "song.mp3", "new.docx").forEachIndexed { i, name -> File(dir, name).apply { writeText(name); setLastModified(i * 100000L) } }
        assertAsksThenLoads(R.id.navigation_file, R.id.rvFile, listOf("new.docx", "old.pdf"))
    }

    @Test
    fun appsListUserInstalledOnes() {
        grant("com.android.permission.GET_INSTALLED_APPS")
        // One system app, which must be filtered out, and two user apps added out of order.
        listOf("com.example.b" to 0, "com.android.system" to ApplicationInfo.FLAG_SYSTEM, "com.example.a" to 0).forEach { (name, flag) ->
            org.robolectric.Shadows.shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name; versionName = "1.0"
                applicationInfo = ApplicationInfo().apply { packageName = name; flags = flag; nonLocalizedLabel = name.substringAfterLast(".") }
            })
        }
        val (_, list) = open(R.id.navigation_apk, R.id.rvApk)
        waitUntil { list.adapter!!.itemCount > 1 }
        // Sorted by label: a, then b, then the app itself, whose empty version name gives two
        // spaces before its package name.
        assertEquals(listOf("a|1.0  com.example.a", "b|1.0  com.example.b", "手机搬家管家|  " + app.packageName), rows(list))
    }
}
