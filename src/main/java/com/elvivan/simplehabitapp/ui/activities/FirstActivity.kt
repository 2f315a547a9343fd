/*
 * Shows one fragment in a container, passing it the launch intent's extras and relaying activity
 * results to it; back press finishes the activity and then ends the process.
 */
package com.elvivan.simplehabitapp.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import org.jetbrains.anko.intentFor

class FirstActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent: Intent = context.intentFor<FirstActivity>()
            // If an instance is already in the task, every activity above it is removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Set only in initFragment, so onActivityResult relies on onCreate having run first.
     */
    lateinit var mFragment: CommonFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        initFragment()
    }

    private fun initFragment() {
        mFragment = FirstFragment()
        // The fragment sees the same keys the caller put on the intent.
        mFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(findViewById<FrameLayout>(R.id.fragmentContainer).id, mFragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relayed so results delivered to the activity also reach the fragment.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }

    override
    fun onBackPressed() {
        finish()
        // Terminate the process shortly after the activity has finished
        Handler().postDelayed({
            java.lang.System.exit(0)
        }, 500)
    }
}
