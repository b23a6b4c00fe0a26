/*
 * Queries media rows on the calling thread and passes the list to the callback before returning.
 * Video and audio share one query that differs only in its content URI.
 */
package com.evraria.lib_base.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.evraria.lib_base.entity.MediaEntity

/**
 * Reads the phone's videos and audio from MediaStore, newest first, and hands them to ok.
 */
object PictureSelectUtils {
    fun videoDataSource(context: Context, ok: (MutableList<MediaEntity>) -> Unit) =
        ok(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI))

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun videoDataSource(fragment: Fragment, ok: (MutableList<MediaEntity>) -> Unit) =
        videoDataSource(fragment.requireContext(), ok)

    fun audioDataSource(fragment: Fragment, ok: (MutableList<MediaEntity>) -> Unit) =
        ok(query(fragment.requireContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI))

    private fun query(context: Context, uri: Uri): MutableList<MediaEntity> {
        val list = mutableListOf<MediaEntity>()
        val projection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION
        )
        // The sort is newest first by DATE_ADDED. A null cursor leaves the list empty, and use
        // closes the cursor after the loop.
        context.contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use {
            // Columns are read by their position in the projection. A null name or path becomes an
            // empty string.
            while (it.moveToNext()) list.add(MediaEntity(it.getString(0) ?: "", it.getString(1) ?: "", it.getLong(2), it.getLong(3)))
        }
        return list
    }
}
