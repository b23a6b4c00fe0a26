/*
 * Shows the device's videos in a three-column grid after video read permission is granted.
 * initView checks the permission and sets up the empty view. Without permission, tapping that view
 * requests access and then calls run() on an IO coroutine. run() shows a wait dialog and asks
 * PictureSelectUtils for the video list. When the list arrives, it switches to the grid, dismisses
 * the dialog and refreshes the adapter.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessLocalVideoBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc: 系统相册
 */
class WirelessLocalVideoFragment :
    BaseViewModelFragment<FragmentWirdlessLocalVideoBinding, BaseViewModel>() ,Runnable{

    private val phoneAlbumAdapter by lazy { WirelessLocalVideoAdapter(requireContext()) }

    private val permissions = mutableListOf<String>(
        Permission.READ_MEDIA_VIDEO
    )

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirdlessLocalVideoBinding {
        return FragmentWirdlessLocalVideoBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {

        val granted = XXPermissions.isGranted(requireActivity(), permissions)
        binding.rvVideo.adapter = phoneAlbumAdapter
        // Without permission a linear layout holds the lone empty view. run() sets the
        // three-column grid once data arrives, so both paths end up as a grid.
        if (granted){
            binding.rvVideo.layoutManager = GridLayoutManager(requireContext(),3)
        }else{
            binding.rvVideo.layoutManager = LinearLayoutManager(requireContext())
        }

        // Inflated against binding.root so it gets layout params, but not attached; the adapter
        // receives it via setNullView.
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.root, false)

        if (!granted){
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {

                // The grant callback is the only route to run() when permission was missing at
                // init.
                requestPermission(permissions, "需要同意视频权限获取手机视频列表进行传输"){

                    lifecycleScope.launch(Dispatchers.IO) {
                        run()
                    }

                }
            }
        }else{
            lifecycleScope.launch(Dispatchers.IO) {
                run()
            }
            nullView.tvPermission.text = "空空如也哦~"
        }

        phoneAlbumAdapter.setNullView(nullView)

    }

    override fun run() {

        WaitDialog.show("请稍后...")
        PictureSelectUtils.videoDataSource(this, {

            // After a 500 ms delay, the layout swap, dialog dismissal and adapter refresh run
            // together. The swap matters after a fresh grant, since the list started out linear.
            postDelayed({

                binding.rvVideo.layoutManager = GridLayoutManager(requireContext(),3)

                WaitDialog.dismiss()

                phoneAlbumAdapter.refreshData(it)
            }, 500)

        })
    }



}
