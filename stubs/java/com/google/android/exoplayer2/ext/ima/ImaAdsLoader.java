// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima, not served by
// Maven Central; ads). A plain stand-in: it keeps the ad tag and never brings an ad.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

public class ImaAdsLoader {
    private final Uri adTagUri;

    private ImaAdsLoader(Uri adTagUri) {
        this.adTagUri = adTagUri;
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader(adTagUri);
        }
    }
}
