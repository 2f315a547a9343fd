/*
 * Hosts the sign-in screen: the container base class shows the fragment from getFragment, and
 * onCreate overrides back so it opens FirstActivity and closes this screen.
 */
package com.elvivan.simplehabitapp.ui.auth.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.elvivan.simplehabitapp.ui.activities.FirstActivity
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class SignInActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return SignInFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back returns to the first screen instead of the previous one
        onBackPressedDispatcher.addCallback(this) {
            // FLAG_ACTIVITY_SINGLE_TOP reuses FirstActivity when it is already on top of the task
            // instead of stacking a new copy.
            startActivity(Intent(this@SignInActivity, FirstActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            // Finishing keeps sign-in from staying beneath FirstActivity.
            finish()
        }
    }

    companion object {
        /**
         * Plain launch with no extras or flags.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }
}
