/*
 * Builds the rows of the scoring sheet's action menu. Each label MatchMenuLabels hands out becomes
 * a plain MoreMenuItem, in the order the calls are written.
 */
package sheet.menu.model.items.data

import com.garbeza.upca.utils.MatchMenuLabels
import moremenu.MoreMenuItem

/** The actions of the scoring "More Action" sheet, labelled by MatchMenuLabels. */
class MoreActionItems {
    /**
     * Callers reach items() through the class, with no instance. No HeaderItem is added, so a
     * header row has to be put in by the caller.
     */
    companion object {
        /** A new list on each call, so a caller may add rows to it. */
        fun items(): MutableList<MoreMenuItem> = mutableListOf(
            MatchMenuLabels.changeKeeper(), MatchMenuLabels.addExtraPlayer(), MatchMenuLabels.superSubPlayer(),
            MatchMenuLabels.abandonMatch(), MatchMenuLabels.moveToOnlineScoring(), MatchMenuLabels.changeScorer(),
            MatchMenuLabels.freeHitEnableDisable(), MatchMenuLabels.addPenalty(), MatchMenuLabels.wagonWheelSetting(),
            MatchMenuLabels.fighterOfTheMatch(), MatchMenuLabels.downloadScoresheet(), MatchMenuLabels.manOfTheMatch(),
            MatchMenuLabels.editScorecard(), MatchMenuLabels.changeMatchOver(), MatchMenuLabels.changeToss(),
            MatchMenuLabels.endInning()
        ).map { MoreMenuItem(it) }.toMutableList()
    }
}
