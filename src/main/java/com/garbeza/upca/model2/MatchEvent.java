package com.garbeza.upca.model2;

/**
 * Holds one event, with json and scoring kept as raw strings; nothing in this class parses or
 * validates them.
 */
public class MatchEvent {
    private int eventId;
    private String eventType;
    /**
     * inningId is an Integer and can be null, unlike matchId, eventId and syncStatus, which
     * default to 0.
     */
    private Integer inningId;
    private String json;
    private int matchId;
    private String scoring;
    private int syncStatus;

    public void setInningId(Integer num) {
        this.inningId = num;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setScoring(String str) {
        this.scoring = str;
    }

    public String getJson() {
        return this.json;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public String getScoring() {
        return this.scoring;
    }

    public int getSyncStatus() {
        return this.syncStatus;
    }
    public int getEventId(){
        return eventId;
    }


    public void setMatchId(int i) {
        this.matchId = i;
    }

    public Integer getInningId() {
        return this.inningId;
    }

    public void setEventId(int i) {
        this.eventId = i;
    }

    public void setJson(String str) {
        this.json = str;
    }

    public void setSyncStatus(int i) {
        this.syncStatus = i;
    }

    public void setEventType(String str) {
        this.eventType = str;
    }
}
