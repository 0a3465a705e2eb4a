/*
 * Immutable event holding two lists from the edit-profile response, one of SelectedSport and one
 * of SportFollowItem; the list references are stored as given, so later changes to them show
 * through.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.model.response.profile.EditProfileResponse;
import java.util.List;

/** Posted with the sports the user plays and follows. */
public class SportsEvent {
    private final List<EditProfileResponse.Profile.SelectedSport> sportsIPlay;
    private final List<EditProfileResponse.Profile.SportFollowItem> sportsIFollow;

    public SportsEvent(List<EditProfileResponse.Profile.SelectedSport> sportsIPlay, List<EditProfileResponse.Profile.SportFollowItem> sportsIFollow) {
        this.sportsIPlay = sportsIPlay;
        this.sportsIFollow = sportsIFollow;
    }
}
