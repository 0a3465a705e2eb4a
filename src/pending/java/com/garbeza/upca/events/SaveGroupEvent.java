package com.garbeza.upca.events;

import com.garbeza.upca.network.api.model.GroupData;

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
        private final Integer status;
        private final GroupData tournamentInfo;

        public Data(Integer status, GroupData tournamentInfo) {
            this.status = status;
            this.tournamentInfo = tournamentInfo;
        }

        public Integer getStatus() {
            return status;
        }

        public GroupData getTournamentInfo() {
            return tournamentInfo;
        }
    }
}
