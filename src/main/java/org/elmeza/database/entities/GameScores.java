/*
 * Holds one game score record whose level, round and score arrive as strings and are parsed to
 * numbers on demand. toJson writes the record through Gson, leaving out id and updated_at.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class GameScores {

    @SerializedName("game_type")
    String game_type;

    /**
     * Static, so Gson does not write it in toJson output.
     */
    public static final String GAME_TYPE_RED_RAINSINS = "redraisins";

    @SerializedName("id")
    long id;

    @SerializedName("level")
    String level;

    @SerializedName("round")
    String round;

    @SerializedName("score")
    String score;

    @SerializedName("updated_at")
    String updated_at;

    public String getGame_type() {
        return game_type;
    }

    public long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Integer.parseInt throws NumberFormatException when level is null or not a whole number, for
     * example "3a". getParsedRound behaves the same way.
     */
    public int getParsedLevel() {
        return Integer.parseInt(level);
    }

    public int getParsedRound() {
        return Integer.parseInt(round);
    }

    /**
     * Uses Long rather than Integer, so scores above 2147483647 still parse.
     */
    public long getParsedScore() {
        return Long.parseLong(score);
    }

    public String getRound() {
        return round;
    }

    public String getScore() {
        return score;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * The output keeps game_type, level, round and score, for example
     * {"game_type":"redraisins","level":"2","round":"1","score":"450"}.
     */
    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new GameScoresExclStrat());
        return gsonBuilder.create().toJson(this);
    }


    /**
     * Matches by Java field name, so renaming id or updated_at would let that field back into the
     * output.
     */
    class GameScoresExclStrat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass() == GameScores.class && f.getName().equals("id")) ||
                    (f.getDeclaringClass() == GameScores.class && f.getName().equals("updated_at"));
        }

    }

}
