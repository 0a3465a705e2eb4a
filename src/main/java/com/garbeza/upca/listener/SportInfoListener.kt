/*
 * onTagSelected adds row choices to the inherited ApiCallback methods; its word is non-null and
 * its Boolean is passed as given.
 */
package com.garbeza.upca.listener

import com.garbeza.upca.serverApi.ApiCallback

/**
 * The "my sports" screen: ServerRequest reports its sport list request through ApiCallback, and
 * the list's rows report a chosen sport through onTagSelected.
 */
interface SportInfoListener : ApiCallback {
    fun onTagSelected(hashTagWord: String, charSequence: Boolean)
}
