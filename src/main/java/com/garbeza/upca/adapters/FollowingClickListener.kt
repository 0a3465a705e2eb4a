/*
 * Shared click handler for a match row's following label; its click handler has an empty body.
 */
package com.garbeza.upca.adapters

import android.view.View

 object FollowingClickListener : View.OnClickListener {  override fun onClick(view: View?) {
    }

}
