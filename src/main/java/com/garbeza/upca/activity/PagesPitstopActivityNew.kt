/*
 * Displays the activity_pages_new layout with no state, listeners or logic of its own.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import com.garbeza.upca.R

class PagesPitstopActivityNew : BaseActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pages_new)

    }
}
