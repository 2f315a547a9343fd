/*
 * Hosts SignUpFragment inside the shared fragment container and replaces the default back action
 * with a return to FirstActivity.
 */
package com.elvivan.simplehabitapp.ui.auth.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.elvivan.simplehabitapp.ui.activities.FirstActivity
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class SignUpActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SignUpActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): CommonFragment {
        return SignUpFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle; pressing back opens FirstActivity
        // with SINGLE_TOP and finishes this screen instead of simply popping it.
        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@SignUpActivity, FirstActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }
    }

}
