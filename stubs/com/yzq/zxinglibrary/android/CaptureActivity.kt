/*
 * Stand-in for the QR scanner of com.yzq.zxinglibrary, which no registry here serves and whose camera is a
 * device: a plain screen where the code is typed, returned as the "codedContent" extra.
 */
package com.yzq.zxinglibrary.android

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

class CaptureActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("扫一扫")
        val codeView = EditText(this).apply { hint = "二维码内容" }
        val okView = Button(this).apply { text = "确定" }
        okView.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("codedContent", codeView.text.toString()))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeView)
            addView(okView)
        })
    }
}
