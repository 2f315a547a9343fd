/*
 * Hosts a single fragment, supplied by subclasses through getFragment, in the container view. It
 * forwards activity results and permission results to that fragment. On first creation, the
 * fragment gets the launching intent's extras as arguments. After recreation, the fragment
 * manager's restored instance is found by tag instead of adding a second one.
 */
package com.elvivan.simplehabitapp.ui.activities

import android.content.Intent
import android.os.Bundle
import com.elvivan.simplehabitapp.databinding.ActivityFragmentContainerBinding
import com.elvivan.simplehabitapp.ui.ElviVanActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

abstract class FragmentContainerActivity: ElviVanActivity() {
    abstract fun getFragment(): CommonFragment
    lateinit var mFragment: CommonFragment
    private lateinit var binding: ActivityFragmentContainerBinding

    companion object {
        private const val FRAGMENT_TAG = "ContainingFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFragment(savedInstanceState)
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (savedInstanceState == null) {
            mFragment = getFragment()
            mFragment.arguments = intent.extras
            transaction.add(binding.fragmentContainer.id, mFragment, FRAGMENT_TAG)
        } else {
            // Throws if no fragment with this tag was restored, because the cast is not nullable.
            mFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as CommonFragment
        }
        transaction.show(mFragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mFragment is assigned in onCreate, before any result can be delivered to the activity.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
