package com.evraria.lib_base.entity

/**
 * A video, audio or document file on the phone; duration in milliseconds, 0 where it has none.
 */
data class MediaEntity(val name: String, val path: String, val size: Long, val duration: Long = 0)
