/*
 * Shows notifications by placing a ShowNotificationFragment in the layout's container, and lets
 * back presses pop the fragment back stack before leaving the screen.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import com.garbeza.upca.R
import com.garbeza.upca.fragment.ShowNotificationFragment

class ShowNotificationActivityKotlin : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_view)
        // The fragment is built only on a first launch; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            try {
                var fragment: ShowNotificationFragment? = null
                try {
                    // Reflective creation needs a public no-argument constructor; if it fails, the
                    // fragment stays null and the activity finishes below.
                    fragment = ShowNotificationFragment::class.java.newInstance()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }


                if (fragment != null) {
                    val fragmentTransaction = getActivity()!!.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.fragment_container_bottom_view_navigation, fragment)
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity's state has been saved.
                    fragmentTransaction.commitAllowingStateLoss()
                } else {
                    getActivity()!!.finish()
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun onBackPressed() {
        val fm = getActivity()!!.supportFragmentManager
        // Pops one fragment entry while any remain; once none are left, the default back handling
        // runs.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
