package com.evraria.module_splash.databinding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.model.BindingInflater
import com.evraria.module_splash.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class ActivitySplaceMainBinding(private val rootView: View) : ViewBinding {
    val navHostFragmentActivityMain: FragmentContainerView = rootView.findViewById(R.id.nav_host_fragment_activity_main)
    val navView: BottomNavigationView = rootView.findViewById(R.id.navView)
    override fun getRoot() = rootView

    companion object : BindingInflater<ActivitySplaceMainBinding>(R.layout.activity_splace_main, ::ActivitySplaceMainBinding)
}
