/*
 * Lists the phone's contacts with a side letter bar that jumps to the first matching entry.
 * initView sets up the list and links the side bar to its letter popup. It also shows an
 * empty-state view that either asks for contacts permission or, if permission is held, starts run
 * on an IO coroutine. run reads the contacts and converts them with PinyinUtils.HanToPin into
 * pinList. 500 ms later it dismisses the wait dialog, fills the adapter and attaches the letter
 * listener that searches pinList.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.util.PinyinUtils
import com.evraria.module_wireless_ransmission.util.ReadContactsUtils
import com.evraria.module_wireless_ransmission.view.SideBar
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessContantFragment :
    BaseViewModelFragment<FragmentWirdlessContactsBinding, BaseViewModel>(), Runnable {
    /**
     * Null until run converts a non-empty contact list. The delayed block reads it, so the letter
     * listener is only attached once data exists.
     */
    private var pinList: MutableList<PinYinContactsInfoEntity>? = null
    private val contactsAdapter: WirelessContactsAdapter by lazy { WirelessContactsAdapter(requireContext()) }
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirdlessContactsBinding =
        FragmentWirdlessContactsBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.slide.setTextDialog(binding.tvDialog)
        binding.rvNumber.adapter = contactsAdapter
        binding.rvNumber.layoutManager = LinearLayoutManager(requireContext())
        val hasPermissions = XXPermissions.isGranted(requireActivity(), permissions)
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvNumber, false)
        if (!hasPermissions) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                requestPermission(
                    permissions,
                    "需要同意通讯录权限获取手机联系人列表进行传输"
                ) {
                    lifecycleScope.launch(Dispatchers.IO) { run() }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) { run() }
            nullView.tvPermission.text = "空空如也哦~"
        }
        contactsAdapter.setNullView(nullView)
    }

    private val permissions =
        mutableListOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    override fun run() {
        WaitDialog.show("请稍后...")
        val list = ReadContactsUtils.loadContacts(requireContext())
        // With no contacts, the dialog is closed and nothing is posted. The empty view stays in
        // place and the side bar gets no letter listener.
        if (list.size <= 0) {
            WaitDialog.dismiss()
            return
        }
        pinList = PinyinUtils.HanToPin(list)
        postDelayed({
            WaitDialog.dismiss()
            pinList?.let {
                contactsAdapter.refreshData(it)
            }
            pinList?.let {
                // Jump to the first contact filed under the touched letter
                binding.slide.setOnTouchingLetterChangedListener { index ->
                    val word = SideBar.characters[index]
                    // Linear scan for the first entry whose itemName equals the touched letter.
                    // For example, with itemNames [A, A, B] and letter B, indices 0 and 1 miss and
                    // index 2 matches, so the list scrolls to 2 and the popup shows. With letter C
                    // nothing matches, so at index 2, the last index, the popup is hidden. An
                    // empty list skips the loop and leaves the popup as it was.
                    for (i in 0 until it.size) {
                        if (word == it[i].itemName) {
                            moveToPosition(i)
                            binding.tvDialog.visibility = View.VISIBLE
                            break
                        }
                        if (i == it.size - 1) {
                            binding.tvDialog.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }, 500)
    }

    private fun moveToPosition(position: Int) {
        if (position != -1) {
            // The offset call with 0 places the item at the top edge of the list. The cast relies
            // on the LinearLayoutManager set in initView.
            binding.rvNumber.scrollToPosition(position)
            (binding.rvNumber.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                0
            )
        }
    }

}
