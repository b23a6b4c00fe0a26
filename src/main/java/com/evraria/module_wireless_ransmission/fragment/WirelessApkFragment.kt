/*
 * A fragment that lists installed apps in a vertical list for transfer. It first checks a custom
 * installed-apps permission and builds a placeholder view whose text and behaviour depend on the
 * result. If the permission is granted, loading starts at once on an IO coroutine. Otherwise,
 * tapping the placeholder requests the permission and loads after approval. run() shows a wait
 * dialog, reads the app list through ApkInfosUtils, then dismisses the dialog and refreshes the
 * adapter on the UI thread.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessApkAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessLocalApkBinding
import com.evraria.module_wireless_ransmission.util.ApkInfosUtils
import com.kongzue.dialogx.dialogs.WaitDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessApkFragment : BaseViewModelFragment<FragmentWirdlessLocalApkBinding,BaseViewModel>(), Runnable {
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirdlessLocalApkBinding = FragmentWirdlessLocalApkBinding.inflate(layoutInflater)
    private val apkAdapter by lazy {
        WirelessApkAdapter(requireContext())
    }

    private val permissions = mutableListOf("com.android.permission.GET_INSTALLED_APPS")

    override fun initView(view: View) {
        binding.rvApk.run {
            adapter = apkAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        val isGranted = XXPermissions.isGranted(requireActivity(),permissions)
        // Inflated with rvApk as the parent only for layout params and not attached; attaching it
        // is left to the adapter through setNullView.
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvApk, false)
        if (!isGranted){
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            // Only the not-granted path gets a click listener, so the placeholder in the granted
            // case is inert and only reports an empty list.
            nullView.root.setOnClickListener {
                requestPermission(permissions,"需要同意读取手机应用权限获取手机应用列表进行传输", permissionsCallback = {lifecycleScope.launch(Dispatchers.IO){ run() } })
            }
        } else{
            lifecycleScope.launch(Dispatchers.IO){ run() }
            nullView.tvPermission.text = "空空如也哦~"
        }
        apkAdapter.setNullView(nullView)
    }

    override fun run() {
        // Both load paths call run() on an IO coroutine, so the query runs off the main thread
        // while the dialog covers the whole load, from before the query until the refresh.
        WaitDialog.show("请稍后...")
        val allInstalledApkInfo = ApkInfosUtils.getAllInstalledApkInfo(context)
        ThreadUtils.runOnUiThread {
            WaitDialog.dismiss()
            apkAdapter.refreshData(allInstalledApkInfo)
        }
    }
}
