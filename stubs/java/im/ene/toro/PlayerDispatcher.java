// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro;

/** How long, in ms, a selected row waits before it starts to play. */
public interface PlayerDispatcher {
    int getDelayToPlay(ToroPlayer player);
}
