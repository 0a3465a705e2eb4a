// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.widget.Container;

/** Picks, among the rows that want to play, those that play. */
public interface PlayerSelector {
    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    /** The first row that wants to play. */
    PlayerSelector DEFAULT = (container, items) -> {
        List<ToroPlayer> out = new ArrayList<>();
        if (!items.isEmpty()) out.add(items.get(0));
        return out;
    };

    /** None plays. */
    PlayerSelector NONE = (container, items) -> Collections.emptyList();
}
