/*
 * Helpers for Robolectric tests: they grant permissions and answer the last request, start the
 * manifest's launcher activity, run the main looper until a condition holds, read the visible
 * texts of RecyclerView rows, and serve rows held in memory by a content provider that media() and
 * SystemDataProvider.insert fill.
 */
package com.evraria

import android.app.Activity
import android.content.*
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evraria.module_splash.SplaceMainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

/**
 * Granting on the application makes later permission checks report these permissions as granted.
 */
fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

/** Answers the last permission request as the system does when the user allows it. */
fun allowRequest(activity: Activity) = shadowOf(activity).lastRequestedPermission.run {
    grant(*requestedPermissions)
    // IntArray fills with zeros, and zero is PackageManager.PERMISSION_GRANTED, so every requested
    // permission is reported as allowed.
    activity.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size))
}

/** Runs the main looper while background loads finish. */
fun waitUntil(condition: () -> Boolean) {
    // At most 100 rounds, each moving the looper clock 100 ms and sleeping 20 ms of real time so
    // background threads can post their results.
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    // After 100 failed rounds, one last check fails the test with "timed out".
    assertTrue("timed out", condition())
}

/** Each row's visible texts, joined by "|". */
fun rows(list: RecyclerView): List<String> {
    // Measuring and laying out at 1080 by 5000 pixels makes the list bind its children; only rows
    // fitting that height are read.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") }
}

fun texts(view: View): List<String> = when {
    // A hidden or gone view yields nothing, and neither do its children.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the launcher activity that the manifest names. */
fun launchMain(): SplaceMainActivity {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(SplaceMainActivity::class.java), intent).setup().get()
    // Runs tasks posted to the main looper during setup before returning.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The system's MediaStore or contacts rows, by uri path; sorts by one column, as "name" or "name DESC". */
class SystemDataProvider : ContentProvider() {
    private val tables = mutableMapOf<String?, MutableList<ContentValues>>()
    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, sort: String?): Cursor {
        var rows = tables[uri.path].orEmpty()
        // The key is the text before the first space and must be numeric; "date_added DESC" over
        // rows added 1, 3, 2 gives 3, 2, 1. The where and args parameters are ignored.
        if (sort != null) rows = rows.sortedBy { it.getAsLong(sort.substringBefore(" ")) }.let { if (sort.endsWith(" DESC")) it.reversed() else it }
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns!!.map(row::get)) } }
    }
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { tables.getOrPut(uri.path) { mutableListOf() }.add(values!!) }
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0

    companion object {
        fun insert(authority: String, uri: Uri, vararg rows: ContentValues) =
            Robolectric.buildContentProvider(SystemDataProvider::class.java).create(authority).get().run { rows.forEach { insert(uri, it) } }
    }
}

fun media(name: String, added: Long) = ContentValues().apply {
    put("_display_name", name); put("_data", "/sdcard/$name"); put("_size", 1024L); put("duration", 61000L); put("date_added", added)
}
