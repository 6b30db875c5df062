/*
 * On load it counts one more show, saves that count in position, and asks the server for switch
 * "1". The answer, or false on any failure, sets all three ad flags and the launch flag to the
 * same value. It then starts MainActivity and finishes the host.
 */
package com.belranex.answer.main

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ad.base.AdFlags
import app.ad.base.BaseFragment
import app.ad.config.ShowCounter
import app.net.api.ApiClient
import com.belranex.answer.model.SwitchBean
import com.svkj.cydwjsb.R

class SplashFragment : BaseFragment() {
    companion object {
        var position = 0
        var phoneNum = ""
        var launchFlag = false
    }

    override fun getLayoutId() = R.layout.fragment_splash

    override fun loadData() {
        val counter = ShowCounter.Companion.requireInstance()
        counter.recordShow()
        position = counter.showCount
        // Both paths lead to openMain, so the splash moves on whether or not the switch request
        // succeeds.
        ApiClient.request<SwitchBean>(lifecycleScope, { it.getSwitch("1") },
            { openMain(it?.open == true) }, { openMain(false) })
    }

    private fun openMain(open: Boolean) {
        launchFlag = open
        AdFlags.INSTANCE.setAdEnabled(open)
        AdFlags.isRewardEnabled = open
        AdFlags.INSTANCE.setStandaloneMode(open)
        startActivity(Intent(requireContext(), MainActivity::class.java))
        finishHostActivity()
    }
}
