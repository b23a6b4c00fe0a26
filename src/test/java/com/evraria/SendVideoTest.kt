/*
 * Robolectric tests of the video send screen. They cover loading with the permission granted, the
 * retry path without it, and the QR scan that opens the send screen.
 */
package com.evraria

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendVideoTest {
    /**
     * setup moves the activity through create, start and resume.
     */
    private fun start() = Robolectric.buildActivity(WirelessSendVideoActivity::class.java).setup().get()

    @Test
    fun grantedShowsLoadingThenVideosAndScanButton() {
        // The permission is granted before start so the screen loads at once.
        grant(READ_MEDIA_VIDEO)
        // b.mp4 is added after a.mp4, so it should be listed first.
        SystemDataProvider.insert("media", android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media("a.mp4", 1), media("b.mp4", 2))
        val activity = start()
        assertEquals("视频传输", activity.title)
        // Right after start, the loading animation is showing.
        assertEquals(View.VISIBLE, activity.binding.statusLayout.lottieView.visibility)
        waitUntil { activity.binding.statusLayout.visibility == View.GONE }
        // Rows read as name|duration, newest first, in three columns.
        assertEquals(listOf("b.mp4|01:01", "a.mp4|01:01"), rows(activity.binding.recycleView))
        assertEquals(3, (activity.binding.recycleView.layoutManager as GridLayoutManager).spanCount)
        assertNotNull(activity.binding.recycleView.layoutAnimation)
        assertEquals(View.VISIBLE, activity.binding.floatingView.visibility)
    }

    @Test
    fun withoutGrantRetryAsksThenShowsEmpty() {
        // No grant is given, so the status layout must ask for the permission.
        val activity = start()
        val status = activity.binding.statusLayout
        assertEquals(listOf(activity.getString(R.string.phone_send_video_permission), "点击授权"), texts(status))
        // The retry button starts the permission request, and allowRequest then approves it.
        status.retryView.performClick()
        allowRequest(activity)
        // No media rows were inserted, so the grant leads to the empty state.
        waitUntil { texts(status) == listOf("空空如也哦~") }
        // The scan button stays hidden while there is nothing to send.
        assertEquals(View.GONE, activity.binding.floatingView.visibility)
    }

    @Test
    fun scanResultOpensSendScreenOnlyWhenNotEmpty() {
        val activity = start()
        activity.binding.floatingView.performClick()
        // The scan button first asks for the camera permission and nothing else.
        assertEquals(CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        allowRequest(activity)
        // After the grant, the scanner is started for a result.
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)

        // An empty scan result leaves the screen open.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", ""))
        assertFalse(activity.isFinishing)
        // A non-empty result finishes this screen and starts the send screen with the scanned
        // content.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", "receiver-1"))
        assertTrue(activity.isFinishing)
        // Builds the started send screen from the intent this activity fired.
        val send = Robolectric.buildActivity(WirelessSendProActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("接收方：receiver-1", (send.findViewById<View>(android.R.id.content) as android.view.ViewGroup).let { texts(it).single() })
    }
}
