/*
 * The send screen shows one centered text naming the receiver passed in the launching intent.
 * Callers open it through start, which stores the content under the private extra key that
 * onCreate reads back.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The send screen: shows the receiver that the scanned code names.
 */
class WirelessSendProActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("发送")
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            // A missing extra shows as the text "null" after the label, because Kotlin string
            // concatenation turns null into "null".
            text = "接收方：" + intent.getStringExtra(KEY_CONTENT)
        })
    }

    companion object {
        private const val KEY_CONTENT = "content"

        fun start(context: Context, content: String) {
            context.startActivity(Intent(context, WirelessSendProActivity::class.java).putExtra(KEY_CONTENT, content))
        }
    }
}
