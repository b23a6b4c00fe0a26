/*
 * Activity that links its bottom navigation view to the layout's NavHostFragment controller. Each
 * time it resumes, it asks the shared ad holder to load a full-screen interstitial ad.
 */
package com.evraria.module_splash

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_splash.databinding.ActivitySplaceMainBinding
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class SplaceMainActivity :
    BaseViewModelActivity<ActivitySplaceMainBinding, BaseViewModel>() {
    private var bottomCLickNum = 0
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivitySplaceMainBinding {
        return ActivitySplaceMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val navHostFragment = supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment_activity_main
            ) as NavHostFragment
        val navController = navHostFragment.navController

        // A null tint list leaves the icons in their own colors.
        binding.navView.setItemIconTintList(null)
        binding.navView.setupWithNavController(navController)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only at first launch.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
