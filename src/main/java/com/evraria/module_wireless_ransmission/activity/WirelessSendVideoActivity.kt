/*
 * A screen that lists the phone's local videos in a three-column grid and lets the user scan a QR
 * code to begin a transfer. On start it checks READ_MEDIA_VIDEO. If the permission is granted it
 * loads at once; otherwise a status layout offers a retry button that requests the permission and
 * then loads. Loading goes through getData, which shows the loading animation and calls run() on
 * an IO coroutine. The video source's callback then applies the list after a delay. The floating
 * button needs the camera permission before it opens the scanner, and a non-empty scan result
 * hands off to WirelessSendProActivity.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.yzq.zxinglibrary.android.CaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 *  @package：com.evraria.module_wireless_ransmission.activity
 *  @describe：本地视频
 */
class WirelessSendVideoActivity:BaseViewModelActivity<ActivityWirdlessImageBinding,BaseViewModel>(),
    StatusAction, Runnable, HandlerAction {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return  ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    private val phoneAlbumAdapter by lazy {
        WirelessLocalVideoAdapter(this)
    }

    /**
     * The same list drives both the initial check and the retry request, so the two stay in step.
     */
    private val permissions = mutableListOf(
        android.Manifest.permission.READ_MEDIA_VIDEO
    )

    override fun initView() {
        setTitle("视频传输")
        binding.recycleView.run {
            adapter = phoneAlbumAdapter
            layoutManager = GridLayoutManager(this@WirelessSendVideoActivity,3)
        }
        // Without the permission, getData runs only from the permission callback inside the retry
        // listener, never directly.
        if (XXPermissions.isGranted(this@WirelessSendVideoActivity,permissions)) {
            getData()
        }else{
            showLayout(
                R.drawable.ic_phone_send_video_permission,
                R.string.phone_send_video_permission,
                "点击授权",
                object : StatusLayout.OnRetryListener{
                    override fun onRetry(layout: StatusLayout) {
                        requestPermission(
                            permissions = permissions,
                            reasonTitle = "需要获取存储权限视频才能进行选择",
                            permissionsCallback = { getData() }
                        )
                    }
                }
            )
        }
        binding.floatingView.setOnClickListener {
            requestPermission(mutableListOf(android.Manifest.permission.CAMERA),
                "需要相机权限扫描二维码才能进行正常传输",
                // 扫描二维码，结果由 startActivity 回调处理
                permissionsCallback = { startActivity.launch(Intent(this, CaptureActivity::class.java)) }
            )
        }
    }

    /**
     * Registering in a property initializer happens during construction, before the activity is
     * started, which the Activity Result API requires.
     */
    private val startActivity =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == RESULT_OK) {
            // A missing intent or extra becomes an empty string, which the next check treats as no
            // result, so the activity stays open.
            val stringExtra = it.data?.getStringExtra("codedContent") ?: ""
            if(stringExtra.isNotEmpty()) {
                WirelessSendProActivity.start(this,stringExtra)
                // Finishing here removes this screen, so going back from the send screen skips it.
                finish()
            }
        }
    }


     fun getData() {
        showLoading(R.raw.animation_loading)
        // Only the call to the video source runs on the IO dispatcher; the grid and status updates
        // are inside the postDelayed callback.
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    override fun run() {
        PictureSelectUtils.videoDataSource(this,ok={
            postDelayed( {
                binding.run {
                    // Scrolling to the first position before replacing the data keeps a reload
                    // from leaving the grid at an old offset.
                    recycleView.scrollToPosition(0)
                    phoneAlbumAdapter.refreshData(it)
                    // The layout animation is set and scheduled on every load, so each refresh
                    // replays the fall-down animation.
                    recycleView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this@WirelessSendVideoActivity,
                        R.anim.layout_fall_down)
                    recycleView.scheduleLayoutAnimation()
                    // An empty list shows the empty state and leaves the floating scan button at
                    // its layout visibility. Only a non-empty list reveals the button, although
                    // its click listener is set in initView either way.
                    if(it.isEmpty()) {
                        showEmpty()
                    }else{
                        showComplete()
                        floatingView.visibility = View.VISIBLE
                    }
                }
            },500)
        })
    }

    override fun getStatusLayout(): StatusLayout = binding.statusLayout
}
