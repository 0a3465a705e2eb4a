/*
 * Room entity for rows of CricketMatchEventsTable, each tied to a match and optionally an inning,
 * with a type name, two string payloads json and scoring, and a syncStatus integer; accessors only
 * store and return.
 */
package com.garbeza.upca.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "CricketMatchEventsTable")
public class MatchEvent {
    /**
     * event_id is generated by SQLite when an insert leaves eventId at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "event_id")
    private int eventId;
    @ColumnInfo(name = "event_type")
    private String eventType;
    /**
     * inningId is a boxed Integer, so its column accepts NULL and getInningId may return null;
     * unboxing that into an int throws NullPointerException.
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
