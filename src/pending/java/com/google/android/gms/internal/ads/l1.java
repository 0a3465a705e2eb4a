/*
 * Keeps a weak reference to a container and registers three path handlers on a given registry,
 * plus a fourth on the container while it is still reachable.
 */
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

/**
 * Registers the JS message handlers used by a web overlay.
 */
final class l1 {
  /**
   * Weak, so this object does not keep the container alive.
   */
  final WeakReference<tv> zzdcm;
  String mId;

  public l1(tv webViewContainer) {
    zzdcm = new WeakReference<>(webViewContainer);
  }

  /**
   * Registers the bridge's handlers.
   */
  public final void a(nf jsMessageRegistry) {
    jsMessageRegistry.a("/loadHtml",
        new m1(this, jsMessageRegistry));
    jsMessageRegistry.a("/showOverlay",
        new o1(this, jsMessageRegistry));
    jsMessageRegistry.a("/hideOverlay",
        new p1(this, jsMessageRegistry));
    tv webView = zzdcm.get();
    // The container may already be collected, in which case only the three registry handlers are
    // added.
    if (webView != null) {
      webView.a("/sendMessageToSdk",
          new q1(this, jsMessageRegistry));
    }
  }
}
