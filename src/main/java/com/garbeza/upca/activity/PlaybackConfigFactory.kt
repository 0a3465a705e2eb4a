/*
 * Gives every Toro container position the same starting playback info: no window index or position
 * set, unmuted at 0.75 volume.
 */
package com.garbeza.upca.activity

import com.google.android.exoplayer2.C
import im.ene.toro.widget.Container
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo

internal object PlaybackConfigFactory : Container.Initializer {
    override fun initPlaybackInfo(position: Int): PlaybackInfo = PlaybackInfo(
        C.INDEX_UNSET, C.TIME_UNSET, VolumeInfo(false, 0.75f)
    )
}
