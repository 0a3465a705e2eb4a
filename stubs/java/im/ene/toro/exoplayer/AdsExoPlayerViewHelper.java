// Stand-in for Toro's ExoPlayer extension (im.ene.toro3:toro-ext-exoplayer, not served by Maven
// Central): the helper that plays a video with an ad. Own code written from the app's calls.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import im.ene.toro.ToroPlayer;

/** As ExoPlayerViewHelper; the ads loader (a stand-in, see ImaAdsLoader) brings no ad, so the video plays alone. */
public class AdsExoPlayerViewHelper extends ExoPlayerViewHelper {
    private final ImaAdsLoader adsLoader;

    public AdsExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, ImaAdsLoader adsLoader, ViewGroup adContainer) {
        // Unlike Toro's helper, this stub ignores fileExt and adContainer.
        super(player, uri);
        this.adsLoader = adsLoader;
    }

    @Override
    public void release() {
        super.release();
        if (adsLoader != null) adsLoader.release();
    }
}
