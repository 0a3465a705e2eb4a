/*
 * Shows AboutUserFragment full screen for the user id passed in the launching intent, or closes at
 * once when no usable id arrives. The setup runs only on first creation, when savedInstanceState
 * is null; after recreation the fragment manager restores the fragment itself.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.garbeza.upca.fragment.AboutUserFragment

@Suppress("UNREACHABLE_CODE")
class AboutActivityKotlin : AppCompatActivity() {
    private var userId: Int? = null

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            if (intent != null) {
                // Bundle.getInt returns 0 when the key is missing, and missing extras leave userId
                // null.
                this.userId = intent?.extras?.getInt("USERID")
            }
            var fragment: AboutUserFragment? = null
            try {
                // Both null and 0 mean no user was given, so no fragment is built.
                if (userId != null && userId != 0) {
                    fragment = AboutUserFragment.newInstance(userId!!)
                }
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
            if (fragment != null ) {
                val fragmentManager: FragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Replacing into android.R.id.content makes the fragment the whole screen without
                // needing a layout file.
                fragmentTransaction.replace(android.R.id.content, fragment)
                fragmentTransaction.commit()
            } else {
                // Without a fragment, the activity would show an empty screen, so it closes
                // instead.
                this.finish()
            }
        }
    }


}
