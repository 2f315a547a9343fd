/*
 * Splash screen fragment that starts a sign-in attempt each time it becomes visible and routes on
 * the outcome. Missing auth info or a failed login opens FirstActivity after an 800 ms delay,
 * while no network opens DownloadedActivity at once. It reuses AuthFragment's flow with no social
 * buttons and with its loader turned off.
 */
package com.elvivan.simplehabitapp.ui.auth.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ui.activities.FirstActivity
import com.elvivan.simplehabitapp.ui.auth.AuthFragment
import com.elvivan.simplehabitapp.ui.download.DownloadedActivity

class SplashFragment : AuthFragment(R.layout.activity_splash) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the superclass returns no view.
        val contentView: View = super.onCreateView(inflater, container, savedInstanceState)?.rootView!!
        return contentView
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun getFacebookButton(): View? {
        return null
    }

    override fun getGoogleButton(): ViewGroup? {
        return null
    }

    override fun prepare() {
        super.prepare()
        loaderEnabled = false
    }

    override fun noAuthInfo() {
        // The fragment may detach during the delay, so the null context check keeps
        // requireContext() from throwing. Looper.myLooper()!! requires this to be called on a
        // thread with a looper.
        Handler(Looper.myLooper()!!).postDelayed({
            if (context == null) return@postDelayed
            FirstActivity.startActivity(requireContext())
            finish()
        }, 800)
    }

    override fun logInFailed() {
        Handler(Looper.myLooper()!!).postDelayed({
            if (context == null) return@postDelayed
            FirstActivity.startActivity(requireContext())
            finish()
        }, 800)
    }

    override fun noNetworkAvailable() {
        context?.apply {
            DownloadedActivity.startActivity(this)
        }
    }

    override fun onStart() {
        super.onStart()
        trySignIn()
    }
}
