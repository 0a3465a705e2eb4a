// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.widget.Container;

public final class ToroUtil {
    private ToroUtil() {
    }

    /** The share (0..1) of the player's view that is visible inside the parent. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (view == null || parent == null || view.getWidth() * view.getHeight() == 0) return 0f;
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        Rect playerRect = new Rect();
        if (!view.getGlobalVisibleRect(playerRect)) return 0f;
        float area = drawRect.width() * (float) drawRect.height();
        return area <= 0 ? 0f : playerRect.width() * (float) playerRect.height() / area;
    }

    public interface BehaviorCallback {
        void onFinishInteraction();
    }

    /** Calls the callback each time the user's scrolling of the container comes to rest. */
    public static void wrapParamBehavior(Container container, BehaviorCallback callback) {
        // Toro wraps the container's CoordinatorLayout behavior and calls back when the user's
        // interaction ends; here every return to idle scrolling calls back, programmatic scrolls
        // included.
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) callback.onFinishInteraction();
            }
        });
    }
}
