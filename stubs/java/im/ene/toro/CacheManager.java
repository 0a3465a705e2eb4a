// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro;

/** Gives each row order a key, so saved playback positions follow the items, not the positions. */
public interface CacheManager {
    Object getKeyForOrder(int order);
}
