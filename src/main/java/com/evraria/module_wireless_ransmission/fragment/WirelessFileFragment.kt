/*
 * Lists the phone's shared-storage files in a vertical RecyclerView once all-files storage access
 * is held. initView checks that permission: if granted, it starts the scan on an IO coroutine at
 * once. Otherwise the empty view becomes a button that requests access and starts the same scan
 * from the grant callback. run() does the blocking scan off the main thread and posts the result
 * back to the UI thread for the adapter.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessFileAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessFileBinding
import com.evraria.module_wireless_ransmission.util.DocumentFileUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc: 手机文件
 */
class WirelessFileFragment : BaseViewModelFragment<FragmentWirelessFileBinding,BaseViewModel>() ,Runnable{


    private val fileAdapter by lazy { WirelessFileAdapter(requireContext()) }

     /**
      * A single permission, used both for the grant check in initView and for the request made
      * from the empty view.
      */
     private val permissions = mutableListOf<String>(
          Permission.MANAGE_EXTERNAL_STORAGE
      )


    override fun createViewBinding(): FragmentWirelessFileBinding {
        return FragmentWirelessFileBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView(view: View) {

        binding.rvFile.adapter = fileAdapter
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        val granted = XXPermissions.isGranted(requireActivity(), permissions)


        // Inflated with the RecyclerView as parent so its layout params fit the list, but not
        // attached here; it is handed to the adapter through setNullView at the end.
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvFile, false)
      if (!granted){
          nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
          nullView.root.setOnClickListener {
              requestPermission(permissions, "需要同意读写所有共享存储内容权限获取手机内容列表进行传输"){

                  lifecycleScope.launch(Dispatchers.IO) {
                      run()
                  }
              }
          }
      }else{
          lifecycleScope.launch(Dispatchers.IO) {
              run()
          }
          // The scan is already running on IO when this text is set, so the empty view's text is
          // ready before results arrive.
          nullView.tvPermission.text = "空空如也哦~"
      }
        fileAdapter.setNullView(nullView)



    }


    /**
     * Reached from an IO coroutine rather than a thread. The suffix scan blocks, so the dialog
     * dismissal and the list update must be posted to the UI thread.
     */
    override fun run() {

        WaitDialog.show("文件较多，请耐心等候...")

        val files = DocumentFileUtils.getFileInfoBySuffix()

        ThreadUtils.runOnUiThread {
            hideLoadingDialog()
            WaitDialog.dismiss()
            fileAdapter.refreshData(files)
        }

    }


}
