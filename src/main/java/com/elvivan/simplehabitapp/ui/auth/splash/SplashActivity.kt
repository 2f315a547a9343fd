/*
 * Entry screen that hosts a splash fragment and turns incoming link data into pending navigation
 * state. If the launcher relaunches an existing task, the activity finishes at once. Otherwise
 * onCreate logs the start and attaches the fragment. Each onStart first reads query parameters
 * from the intent's URI, then starts a Branch session whose listener fills the same static fields
 * on App and TabActivity.
 */
package com.elvivan.simplehabitapp.ui.auth.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.tabs.TabActivity

import io.branch.referral.Branch

import org.jetbrains.anko.intentFor

class SplashActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            val intent = context.intentFor<SplashActivity>()
            // CLEAR_TOP removes any activities above an existing SplashActivity in the task, so
            // the splash comes back on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    private val FRAGMENT_TAG = "SplashFragment"
    private var mFragment: CommonFragment? = null
    private fun initFragment(savedInstanceState: Bundle?) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, so it is looked up by the same tag instead of being
        // added twice.
        if (savedInstanceState == null) {
            mFragment = SplashFragment()
            ft.add(findViewById<FrameLayout>(R.id.fragmentContainer).id, mFragment!!, FRAGMENT_TAG)
        } else {
            mFragment = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_TAG) as CommonFragment
        }
        ft.show(mFragment!!).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the splash fragment. mFragment is assigned only in initFragment, which
        // runs only when onCreate did not finish early.
        mFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
        // Terminate the process shortly after the splash screen closes
        Handler().postDelayed({ System.exit(0) }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while a task already exists: keep the existing task
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        AnalyticsManager.appStarted(this)
        setContentView(R.layout.activity_fragment_container)
        initFragment(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onStart parse the link from the new intent
        // rather than the one that created the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(this, "Splash")
    }

    override fun onStart() {
        super.onStart()
        parseUniversalLink()
        prepareBranchIO()
    }

    private fun parseUniversalLink() {
        val appLinkIntent = intent
        // Without a URI no field is touched. Each parameter is written only when present and
        // non-empty, so one link can set a code, detail, topic and subscription flag together.
        val appLinkData = appLinkIntent.data ?: return
        val redeemCode = appLinkData.getQueryParameter("redeemCode")
        if (!redeemCode.isNullOrEmpty()) {
            App.redeemCode = redeemCode
        }

        val subtopicId = appLinkData.getQueryParameter("subtopicId")
        if (!subtopicId.isNullOrEmpty()) {
            TabActivity.initialDetail = subtopicId
        }

        val topicId = appLinkData.getQueryParameter("topicId")
        if (!topicId.isNullOrEmpty()) {
            TabActivity.initialTopic = topicId
        }

        val subscription = appLinkData.getBooleanQueryParameter("subscription", false)
        if (subscription) {
            TabActivity.openSubscriptionPage = true
        }
    }

    private fun prepareBranchIO() {
        val branch = Branch.getInstance()
        branch.initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error != null) {
                return@BranchReferralInitListener
            }

            // The redeem code is picked in priority order: redeemCode, then the alias, then the
            // tail of the Android URL. Each fallback checks App.redeemCode, so it is skipped when
            // a code was already set, including by the universal link.
            var redeemCode = referringParams?.optString("redeemCode", null)
            if (!redeemCode.isNullOrEmpty()) {
                App.redeemCode = redeemCode
            }

            // Fall back to the link alias when no explicit redeem code was given
            if (App.redeemCode.isNullOrEmpty()) {
                redeemCode = referringParams?.optString("+alias", null)
                if (redeemCode != null) {
                    App.redeemCode = redeemCode
                }
            }

            // Last resort: take the code that follows the redeem URL in the Android link
            if (App.redeemCode.isNullOrEmpty()) {
                val androidUrl = referringParams?.optString("\$android_url", null)
                if (androidUrl != null) {
                    val index = androidUrl.indexOf(App.REDEEM_URL)
                    if (index > -1) {
                        // Example: if REDEEM_URL starts at index 10 and is 8 characters long, the
                        // text from index 18 to the end becomes the code.
                        App.redeemCode = androidUrl.substring(index + App.REDEEM_URL.length)
                    }
                }
            }

            // Unlike parseUniversalLink, these targets exclude each other. subtopicId wins,
            // topicId is used only without it, and the subscription flag only when neither is
            // present.
            var subtopicId = referringParams?.optString("subtopicId", null)
            if (subtopicId != null) {
                TabActivity.initialDetail = subtopicId
            } else {
                subtopicId = referringParams?.optString("topicId", null)
                if (subtopicId != null) {
                    TabActivity.initialTopic = subtopicId
                } else {
                    var subscription = referringParams?.optBoolean("subscription", false)
                            ?: false
                    if (subscription) {
                        TabActivity.openSubscriptionPage = true
                    }
                }
            }
        }, intent.getData(), this)
    }
}
