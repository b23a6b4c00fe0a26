package com.evraria.module_wireless_ransmission.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.model.BindingInflater
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.view.SideBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ActivityWirdlessImageBinding(private val rootView: View) : ViewBinding {
    val recycleView: RecyclerView = rootView.findViewById(R.id.recycleView)
    val floatingView: ExtendedFloatingActionButton = rootView.findViewById(R.id.floatingView)
    val statusLayout: StatusLayout = rootView.findViewById(R.id.statusLayout)
    override fun getRoot() = rootView

    companion object : BindingInflater<ActivityWirdlessImageBinding>(R.layout.activity_wirdless_image, ::ActivityWirdlessImageBinding)
}

class AdapterWirelessNullBinding(private val rootView: View) : ViewBinding {
    val tvPermission: TextView = rootView.findViewById(R.id.tvPermission)
    override fun getRoot() = rootView

    companion object : BindingInflater<AdapterWirelessNullBinding>(R.layout.adapter_wireless_null, ::AdapterWirelessNullBinding)
}

class AdapterWirelessItemBinding(private val rootView: View) : ViewBinding {
    val ivIcon: ImageView = rootView.findViewById(R.id.ivIcon)
    val tvName: TextView = rootView.findViewById(R.id.tvName)
    val tvDesc: TextView = rootView.findViewById(R.id.tvDesc)
    override fun getRoot() = rootView

    companion object : BindingInflater<AdapterWirelessItemBinding>(R.layout.adapter_wireless_item, ::AdapterWirelessItemBinding)
}

class FragmentWirdlessContactsBinding(private val rootView: View) : ViewBinding {
    val rvNumber: RecyclerView = rootView.findViewById(R.id.rvNumber)
    val slide: SideBar = rootView.findViewById(R.id.slide)
    val tvDialog: TextView = rootView.findViewById(R.id.tvDialog)
    override fun getRoot() = rootView

    companion object : BindingInflater<FragmentWirdlessContactsBinding>(R.layout.fragment_wirdless_contacts, ::FragmentWirdlessContactsBinding)
}

class FragmentWirdlessLocalVideoBinding(private val rootView: View) : ViewBinding {
    val rvVideo: RecyclerView = rootView.findViewById(R.id.rvVideo)
    override fun getRoot() = rvVideo

    companion object : BindingInflater<FragmentWirdlessLocalVideoBinding>(R.layout.fragment_wirdless_local_video, ::FragmentWirdlessLocalVideoBinding)
}

class FragmentWirelessAudioBinding(private val rootView: View) : ViewBinding {
    val rvAudio: RecyclerView = rootView.findViewById(R.id.rvAudio)
    override fun getRoot() = rvAudio

    companion object : BindingInflater<FragmentWirelessAudioBinding>(R.layout.fragment_wireless_audio, ::FragmentWirelessAudioBinding)
}

class FragmentWirelessFileBinding(private val rootView: View) : ViewBinding {
    val rvFile: RecyclerView = rootView.findViewById(R.id.rvFile)
    override fun getRoot() = rvFile

    companion object : BindingInflater<FragmentWirelessFileBinding>(R.layout.fragment_wireless_file, ::FragmentWirelessFileBinding)
}

class FragmentWirdlessLocalApkBinding(private val rootView: View) : ViewBinding {
    val rvApk: RecyclerView = rootView.findViewById(R.id.rvApk)
    override fun getRoot() = rvApk

    companion object : BindingInflater<FragmentWirdlessLocalApkBinding>(R.layout.fragment_wirdless_local_apk, ::FragmentWirdlessLocalApkBinding)
}
