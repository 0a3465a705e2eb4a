package com.garbeza.upca.activity

import im.ene.toro.widget.Container
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo

internal class PlaybackConfigFactory : Container.Initializer {
    /**
     * Every position gets the same configuration, because position is not read, and each call
     * builds a new instance.
     */
    override fun initPlaybackInfo(position: Int): PlaybackInfo {
        return PlaybackInfo(
            -1,
            -9223372036854775807L,
            VolumeInfo(false, 0.75f)
        )
    }
}
