/*
 * A test-runner entry that starts the app under Robolectric. It prints the application and
 * activity classes, the title, the tab titles, the selected tab and the rows of the video list.
 */
package com.evraria

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start command (see README): starts the app and prints what its main screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = launchMain()
        val menu = activity.binding.navView.menu
        println("${app.javaClass.name} started ${activity.javaClass.name} \"${activity.title}\"")
        println("Tabs: " + (0 until menu.size()).joinToString { "${menu.getItem(it).title}" })
        println("Selected tab: " + menu.findItem(activity.binding.navView.selectedItemId).title)
        // Looks up the video list in the launched screen, so that list must be present in the
        // start screen's layout.
        rows(activity.findViewById<RecyclerView>(com.evraria.module_wireless_ransmission.R.id.rvVideo)).forEach { println("Row: $it") }
    }
}
