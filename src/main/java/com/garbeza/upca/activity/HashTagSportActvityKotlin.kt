/*
 * Hosts a HashTagSportFragment for the word passed in the HashTagWord extra. The activity finishes
 * when the fragment cannot be created or the back key is pressed.
 */
package com.garbeza.upca.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.widget.Toolbar

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.fragment.HashTagSportFragment

class HashTagSportActvityKotlin : com.garbeza.upca.activity.BaseActivity() {

    /**
     * Also turns the toolbar white each time a title is set.
     */
    fun setToolbarTitle(title: String?) {
        findViewById<Toolbar>(ViewIds.hashtagtoolbar).setTitle(title)

        if (findViewById<Toolbar>(ViewIds.hashtagtoolbar) != null) {
            findViewById<Toolbar>(ViewIds.hashtagtoolbar).setBackgroundColor(Color.WHITE)
        }
    }

    private var hashTagWord: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hash_tag_sport_actvity_kotlin)
        // getString gives null when the extra is missing, and that null is passed on to
        // newInstance.
        hashTagWord = intent?.extras?.getString("HashTagWord")

        findViewById<Toolbar>(ViewIds.hashtagtoolbar)?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        findViewById<Toolbar>(ViewIds.hashtagtoolbar)?.setNavigationOnClickListener { finish() }

        var fragment: HashTagSportFragment? = null
        try {
            fragment = HashTagSportFragment.newInstance(hashTagWord)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        // A null fragment, left by an InstantiationException from newInstance, closes the activity
        // instead of leaving it empty.
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.hashtagcontainer, fragment)
                .commit()
        } else {
            finish()
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {

        // finish is called for back, and the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
