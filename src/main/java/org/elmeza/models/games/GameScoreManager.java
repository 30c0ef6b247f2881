/*
 * Keeps an in-memory list of per-level, per-round game scores and grades them into award tiers.
 * Server rows enter through loadScores and recordScore, which keep the highest score per type,
 * level and round. Local play enters through addTimeBonus, which builds a running round total;
 * submitRoundScore appends that total to the list and posts it through ServerRepository.
 * getBestScore and getScoreForRound search the list, and getAwardTier grades each round and
 * returns the lowest grade. Only game code 0 has a type string, a time bonus and tier bands.
 */
package org.elmeza.models.games;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.elmeza.database.entities.GameScores;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;

public class GameScoreManager {

    public static final int RED_RAISIN_GAME_TYPE = 0;

    public static final int KB_AWARD_TIER_INVALID = -1;
    public static final int KB_AWARD_TIER_BRONZE = 0;
    public static final int KB_AWARD_TIER_SILVER = 1;
    public static final int KB_AWARD_TIER_GOLD = 2;

    private static GameScoreManager instance;

    /**
     * Can hold several entries for one type, level and round because submitScore appends without
     * merging, so readers pick the highest score among them; entries are mutable and returned
     * directly.
     */
    private ArrayList<ScoreRecord> scores = new ArrayList<>();

    private int currentGameType;
    /**
     * Running total of the round in progress, indexed by game code, so codes outside 0 to
     * NUMBER_OF_GAME_TYPES - 1 throw ArrayIndexOutOfBoundsException in getRoundScore and
     * submitRoundScore.
     */
    private int[] currentRoundScores;
    public static final int NUMBER_OF_GAME_TYPES = 1;
    public static final int BONUS_SCORE = 2000;
    public static final int BONUS_REDUCTION_PER_SECOND = 200;
    public static final int QUESTION_SCORE = 10000;

    public GameScoreManager() {
        currentRoundScores = new int[NUMBER_OF_GAME_TYPES];
        resetRoundScores();
    }

    public static GameScoreManager getInstance() {
        if (instance == null) {
            instance = new GameScoreManager();
        }
        return instance;
    }

    /**
     * Inner class, so records are created through a GameScoreManager instance; recordScore raises
     * score in place on the list entry.
     */
    public class ScoreRecord {
        public long score;
        public int round;
        public int level;
        public String gameType;

        public ScoreRecord(int level, int round, long score, String type) {
            this.level = level;
            this.round = round;
            this.score = score;
            this.gameType = type;
        }
    }

    /**
     * Merges one server row: the first entry matching type (ignoring case), parsed level and
     * parsed round has its score raised only if the incoming score is higher. Stored 80000 with
     * incoming 95000 becomes 95000, while incoming 70000 leaves 80000; with no match a new record
     * is appended.
     */
    public void recordScore(GameScores gameRecord) {
        boolean itemFound = false;
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).gameType.equalsIgnoreCase(gameRecord.getGame_type())) {
                if (scores.get(i).level == gameRecord.getParsedLevel()) {
                    if (scores.get(i).round == gameRecord.getParsedRound()) {
                        if (scores.get(i).score < gameRecord.getParsedScore()) {
                            scores.get(i).score = gameRecord.getParsedScore();
                        }
                        itemFound = true;
                        break;
                    }
                }
            }
        }
        if (!itemFound) {
            scores.add(new ScoreRecord(gameRecord.getParsedLevel(), gameRecord.getParsedRound(), gameRecord.getParsedScore(), gameRecord.getGame_type()));
        }
    }

    public void clearScores() {
        if (scores != null) {
            scores.clear();
        }
    }

    /**
     * An unknown game code gets an empty type string; the record is added locally before the
     * upload, whatever the server answers.
     */
    public void submitScore(int score, int level, int round, int gameType) {
        String gameTypeAsString = "";
        if (gameType == RED_RAISIN_GAME_TYPE) {
            gameTypeAsString = "redraisins";
        }
        ScoreRecord newRecord = new ScoreRecord(level, round, score, gameTypeAsString);
        scores.add(newRecord);

        final GameScores gameRecord = new GameScores();
        gameRecord.setGame_type(gameTypeAsString);
        gameRecord.setLevel(String.valueOf(level));
        gameRecord.setRound(String.valueOf(round));
        gameRecord.setScore(String.valueOf(score));
        gameRecord.setId(0L);
        gameRecord.setUpdated_at("");

        // Both callbacks are empty, so neither a reply nor an error changes the list.
        ServerRepository.getInstance().postGameScores(gameRecord, new ServerRepository.ResponseListener<GameScores>() {
            @Override
            public void onSuccess(GameScores gameScoreResponse) {

            }

            @Override
            public void onError(ErrorResult errorResult) {

            }
        });

    }

    /**
     * Uploads the furthest level and round from LevelProgress with a score of 0 when it lies
     * beyond the best stored record.
     */
    public void submitProgressIfAhead(int gameType) {
        int currentLevel = 1;
        int currentRound = 1;

        if (gameType == RED_RAISIN_GAME_TYPE) {
            currentLevel = LevelProgress.getInstance().getMaxLevel();
            currentRound = LevelProgress.getInstance().getMaxRound();
        }

        ScoreRecord scoreRecord = GameScoreManager.getInstance().getBestScore(gameType);
        if (scoreRecord == null) {
            scoreRecord = new ScoreRecord(1, 1, 0, getGameType(gameType));
        }

        //Submit a record if ahead of server save record
        boolean serverIsBehind = (currentLevel > scoreRecord.level) || ((currentLevel == scoreRecord.level) && (currentRound > scoreRecord.round));

        // Level decides first, then round. Level 2 round 1 against a record at level 1 round 4
        // counts as ahead; level 2 round 3 against level 2 round 3 does not.
        if (serverIsBehind) {
            GameScoreManager.getInstance().submitScore(0, currentLevel, currentRound, gameType);
        }

    }

    /**
     * Ranks entries of the type by level, then round, then score; the first loop only seeds the
     * comparison. An empty list yields a fresh level 1, round 1, zero record that is not stored.
     */
    public ScoreRecord getBestScore(int gameType) {
        if (scores.size() == 0) {
            return new ScoreRecord(1, 1, 0, getGameType(gameType));
        }
        ScoreRecord maxScore = null;
        String type = getGameType(gameType);
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).gameType.equalsIgnoreCase(type)) {
                maxScore = scores.get(i);
                break;
            }
        }
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).gameType.equalsIgnoreCase(type)) {
                if (scores.get(i).level > maxScore.level) {
                    maxScore = scores.get(i);
                } else if (scores.get(i).level == maxScore.level) {
                    if (scores.get(i).round > maxScore.round) {
                        maxScore = scores.get(i);
                    } else if (scores.get(i).round == maxScore.round) {
                        if (scores.get(i).score > maxScore.score) {
                            maxScore = scores.get(i);
                        }
                    }
                }
            }
        }
        return maxScore;
    }

    /**
     * Returns null when the list is empty or has no entry for this type, level and round; the
     * second pass picks the highest score among duplicate entries.
     */
    public ScoreRecord getScoreForRound(int gameType, int level, int round) {
        if (scores.size() == 0) {
            return null;
        }
        ScoreRecord maxScore = null;
        String type = getGameType(gameType);
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).gameType.equalsIgnoreCase(type)) {
                if (scores.get(i).level == level) {
                    if (scores.get(i).round == round) {
                        maxScore = scores.get(i);
                        break;
                    }
                }
            }
        }
        if (maxScore == null) {
            return null;
        }
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).gameType.equalsIgnoreCase(type)) {
                if (scores.get(i).level == maxScore.level) {
                    if (scores.get(i).round == maxScore.round) {
                        if (scores.get(i).score > maxScore.score) {
                            maxScore = scores.get(i);
                        }
                    }
                }
            }
        }

        return maxScore;
    }

    /**
     * Formats with the default locale's grouping; in US English 105000 becomes "105,000".
     */
    public String formatScore(long score) {
        NumberFormat format = NumberFormat.getIntegerInstance();

        return format.format(score);
    }

    public int getRoundScore(int gameType) {
        return currentRoundScores[gameType];
    }

    /**
     * Every check requires all four slots to reach a tier, so the result is the lowest slot tier.
     * At level 2, scores of 95000, 110000 and 80000 grade silver, gold and bronze; slot four is
     * gold, so the result is bronze. Any missing round makes the result invalid.
     */
    public int getAwardTier(int gameType, int level) {

        int[] scoreArray = new int[4];

        ScoreRecord roundOneScore = getInstance().getScoreForRound(gameType, level, 1);
        if (roundOneScore == null) {
            return KB_AWARD_TIER_INVALID;
        }

        scoreArray[0] = getAwardTierForScore(gameType, roundOneScore.score);
        scoreArray[1] = getAwardTierForRound(gameType, level, 2);
        scoreArray[2] = getAwardTierForRound(gameType, level, 3);

        //Only level 1 of redraisins has a fourth round; everywhere else that round always counts as gold
        if ((level == 1) && (gameType == RED_RAISIN_GAME_TYPE)) {
            scoreArray[3] = getAwardTierForRound(gameType, level, 4);
        } else {
            scoreArray[3] = KB_AWARD_TIER_GOLD;
        }

        if (scoreArray[0] == KB_AWARD_TIER_GOLD && scoreArray[1] == KB_AWARD_TIER_GOLD && scoreArray[2] == KB_AWARD_TIER_GOLD && scoreArray[3] == KB_AWARD_TIER_GOLD) {
            return KB_AWARD_TIER_GOLD;
        }
        if (scoreArray[0] >= KB_AWARD_TIER_SILVER && scoreArray[1] >= KB_AWARD_TIER_SILVER && scoreArray[2] >= KB_AWARD_TIER_SILVER && scoreArray[3] >= KB_AWARD_TIER_SILVER) {
            return KB_AWARD_TIER_SILVER;
        }
        if (scoreArray[0] >= KB_AWARD_TIER_BRONZE && scoreArray[1] >= KB_AWARD_TIER_BRONZE && scoreArray[2] >= KB_AWARD_TIER_BRONZE && scoreArray[3] >= KB_AWARD_TIER_BRONZE) {
            return KB_AWARD_TIER_BRONZE;
        }

        return KB_AWARD_TIER_INVALID;
    }

    private int getAwardTierForRound(int gameType, int level, int round) {
        ScoreRecord record = getInstance().getScoreForRound(gameType, level, round);
        return record == null ? KB_AWARD_TIER_INVALID : getAwardTierForScore(gameType, record.score);
    }

    /**
     * Adds 10000 plus a bonus of 2000 minus timeBonus × 199, truncated toward zero and floored at
     * 0. For timeBonus 3.0 the bonus is 2000 - 597 = 1403, so 11403 is added; from about 10.05 up
     * only 10000 is added. Other codes are ignored.
     */
    public void addTimeBonus(int gameType, float timeBonus) {
        if (gameType == RED_RAISIN_GAME_TYPE) {
            int questionScore = QUESTION_SCORE;
            int amountToDecrement = BONUS_REDUCTION_PER_SECOND;
            int maxBonus = BONUS_SCORE;
            int bonus = (int) (maxBonus - (timeBonus * (amountToDecrement - 1)));

            if (bonus < 0) {
                bonus = 0;
            }

            questionScore += bonus;
            currentRoundScores[gameType] += questionScore;

        }
    }

    /**
     * The only place totals are cleared; without a call between rounds, the next submission
     * includes the earlier round.
     */
    public void resetRoundScores() {
        for (int i = 0; i < currentRoundScores.length; i++) {
            currentRoundScores[i] = 0;
        }
    }

    public void submitRoundScore(int gameType, int level, int round) {
        submitScore(currentRoundScores[gameType], level, round, gameType);
    }

    /**
     * An empty server list still stores a level 1, round 1, zero record for the type. The
     * parameter shadows the field, hence this.scores.
     */
    public synchronized void loadScores(int gameType, ArrayList<GameScores> scores) {
        if (scores.size() == 0) {
            this.scores.add(new ScoreRecord(1, 1, 0, getGameType(gameType)));
            return;
        }
        for (int i = 0; i < scores.size(); i++) {
            recordScore(scores.get(i));
        }
    }

    public static String getGameType(int gameType) {
        String retString = "";
        if (gameType == RED_RAISIN_GAME_TYPE) {
            retString = "redraisins";
        }
        return retString;
    }

    /**
     * Level 1 returns the silver and level 2 the gold lower bound from getAwardTierForScore; every
     * other case returns the bronze bound.
     */
    public int getAwardThreshold(int gameType, int level) {
        if (gameType == RED_RAISIN_GAME_TYPE) {
            if (level == 1) {
                return 90000;
            } else if (level == 2) {
                return 105000;
            }
        }

        return 75000;
    }

    /**
     * Bands for code 0: below 75000 invalid, 75000–89999 bronze, 90000–104999 silver, 105000 and
     * up gold; 104999 is silver and 105000 gold.
     */
    public int getAwardTierForScore(int gameType, long score) {
        if (gameType == RED_RAISIN_GAME_TYPE) {
            if (score < 75000) {
                return KB_AWARD_TIER_INVALID;
            } else if (score >= 75000 && score < 90000) {
                return KB_AWARD_TIER_BRONZE;
            } else if (score >= 90000 && score < 105000) {
                return KB_AWARD_TIER_SILVER;
            } else if (score >= 105000) {
                return KB_AWARD_TIER_GOLD;
            }
        }
        return KB_AWARD_TIER_INVALID;
    }

}
