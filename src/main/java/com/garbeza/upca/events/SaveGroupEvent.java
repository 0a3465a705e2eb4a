/*
 * Immutable event wrapping a nested Data value that pairs a server status with a TournamentInfo;
 * subscribers reach both through getData.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.api.model.TournamentInfo;

/** Carries the answer of the server to a stage (group) that was saved. */
public class SaveGroupEvent {
    private final Data data;

    public SaveGroupEvent(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** The saved stage's status (1 = saved) and its details. */
    public static class Data {
        /**
         * Boxed Integer, so it can be null; compare it with equals rather than unboxing, which
         * would throw on null.
         */
        private final Integer status;
        private final TournamentInfo tournamentInfo;

        public Data(Integer status, TournamentInfo tournamentInfo) {
            this.status = status;
            this.tournamentInfo = tournamentInfo;
        }

        public Integer getStatus() {
            return status;
        }

        public TournamentInfo getTournamentInfo() {
            return tournamentInfo;
        }
    }
}
