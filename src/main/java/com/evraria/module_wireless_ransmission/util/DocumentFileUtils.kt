/*
 * Walks all of shared external storage on the calling thread. Returns the office, PDF and text
 * files it finds, newest modified first, with duration left at 0.
 */
package com.evraria.module_wireless_ransmission.util

import android.os.Environment
import com.evraria.lib_base.entity.MediaEntity

object DocumentFileUtils {
    /**
     * Matched against the lowercased extension, so "REPORT.PDF" also counts.
     */
    private val suffixes = listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")

    /**
     * The document files on shared storage, by suffix, newest first.
     */
    fun getFileInfoBySuffix(): MutableList<MediaEntity> = Environment.getExternalStorageDirectory().walk()
        .filter { it.isFile && it.extension.lowercase() in suffixes }
        .sortedByDescending { it.lastModified() }
        .map { MediaEntity(it.name, it.path, it.length()) }.toMutableList()
}
