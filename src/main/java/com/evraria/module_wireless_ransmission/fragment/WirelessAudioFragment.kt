/*
 * Shows the device's audio files in a list, but loads them only once the audio-read permission is
 * held. initView attaches the adapter and an empty-state view. The view's text and click behaviour
 * depend on whether permission is already granted, and both paths end by launching run on an IO
 * coroutine. run shows a wait dialog and asks PictureSelectUtils for the audio list. 500 ms after
 * the callback, it hands the list to the adapter and dismisses the dialog.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessAudioBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessAudioFragment: BaseViewModelFragment<FragmentWirelessAudioBinding, BaseViewModel>(),
    Runnable {
    private val audioAdapter: WirelessAudioAdapter by lazy { WirelessAudioAdapter(requireContext()) }
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirelessAudioBinding =
        FragmentWirelessAudioBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.rvAudio.adapter = audioAdapter
        binding.rvAudio.layoutManager = LinearLayoutManager(requireContext())
        val hasPermission = XXPermissions.isGranted(requireActivity(), permissions)
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvAudio, false)
        // Without permission, the empty view becomes a button. Tapping it requests the permission,
        // and run starts only from the grant callback, so the audio query is never attempted
        // before access exists.
        if (!hasPermission) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                requestPermission(
                    permissions,
                    "需要同意音频权限获取手机音频列表进行传输"
                ) {
                    lifecycleScope.launch(Dispatchers.IO) { run() }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) { run() }
            nullView.tvPermission.text = "空空如也哦~"
        }
        audioAdapter.setNullView(nullView)
    }

    override fun run() {
        WaitDialog.show("请稍后...")
        PictureSelectUtils.audioDataSource(this) {
            postDelayed({
                audioAdapter.refreshData(it)
                WaitDialog.dismiss()
            }, 500)

        }
    }

    /**
     * This is initialised when the fragment is constructed, so it is ready when initView reads it
     * even though it is declared further down.
     */
    private val permissions = mutableListOf(
        Manifest.permission.READ_MEDIA_AUDIO,
    )


}
