/*
 * Keeps one shared in-memory list of krunches and one of badges, filled by setKrunches and
 * setBadges and emptied by clearCache. getLessons picks the lesson and game krunches from the
 * stored list and passes them through reorderKrunches, which moves collected ones to the end.
 * isAllCollected checks that same filtered list. setKrunches must run before getLessons or
 * isAllCollected, because both read the krunches field directly.
 */
package org.elmeza.managers;

import java.util.ArrayList;
import java.util.Collections;

import org.elmeza.database.entities.Badge;
import org.elmeza.database.entities.Krunch;

public class KrunchManager {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * lists.
     */
    private static KrunchManager instance;
    private ArrayList<Krunch> krunches;
    private ArrayList<Badge> badges;

    public static KrunchManager getInstance() {
        if (instance == null) {
            instance = new KrunchManager();
        }
        return instance;
    }

    /**
     * Returns a new list in which uncollected krunches keep their order and collected ones follow,
     * also in their original order. Example: [A collected, B, C collected, D] scans backward, so C
     * then A are moved and [B, D] remain. Reversing [C, A] gives [A, C], and the result is [B, D,
     * A, C].
     */
    private ArrayList<Krunch> reorderKrunches(ArrayList<Krunch> krunches) {
        ArrayList<Krunch> lessons = new ArrayList<>(krunches);
        ArrayList<Krunch> moveKrunches = new ArrayList<>();
        new StringBuilder().append("reoderVideoLessons ").append(lessons.size());

        // Walks from the end so that remove(i) only shifts elements that have already been
        // visited.
        for (int i = lessons.size() - 1; i >= 0; i--) {
            Krunch k = lessons.get(i);
            if (k.getLastCollectedOn() != null) {
                moveKrunches.add(k);
                lessons.remove(i);
            } else {
            }
        }

        // Items were gathered last-to-first, so reversing them restores their original relative
        // order.
        Collections.reverse(moveKrunches);
        lessons.addAll(moveKrunches);

        return lessons;
    }

    /**
     * Returns true for an empty lesson list. Otherwise it stops at the first lesson with no
     * last-collected date.
     */
    public boolean isAllCollected() {
        ArrayList<Krunch> lessons = getLessons();
        boolean isAllCollected = true;

        for (int i = 0; i < lessons.size(); i++) {
            Krunch krunch = lessons.get(i);
            if (krunch.getLastCollectedOn() == null) {
                isAllCollected = false;
                break;
            }
        }

        return isAllCollected;
    }

    /**
     * Empties both lists in place rather than replacing them, so references handed out earlier by
     * getKrunches also become empty.
     */
    public void clearCache() {
        if (krunches != null) {
            krunches.clear();
        }

        if (badges != null) {
            badges.clear();
        }
    }

    public ArrayList<Krunch> getKrunches() {
        return krunches;
    }

    public boolean hasKrunches() {
        return krunches != null && !krunches.isEmpty();
    }

    /**
     * Keeps only krunches in the lesson or games category whose title is neither of the two
     * excluded tracker titles, then reorders them with collected ones last.
     */
    public ArrayList<Krunch> getLessons() {
        ArrayList<Krunch> lessons = new ArrayList<Krunch>();

        for (Krunch krunch : krunches) {
            if ((krunch.getKrunchCategory().equals(Krunch.KBKrunchCategory.KBKrunchCategoryLesson)
                    || krunch.getKrunchCategory().equals(Krunch.KBKrunchCategory.KBKrunchCategoryGames))
                    && !krunch.getTitle().equals("Tracker Training")
                    && !krunch.getTitle().equals("Multicolor Tracker")) {
                lessons.add(krunch);
            }
        }

        return reorderKrunches(lessons);
    }

    /**
     * Stores the caller's list itself and sorts it in place by Badge's natural ordering, so the
     * caller sees the new order too. A null list is stored as null.
     */
    public void setBadges(ArrayList<Badge> badges) {
        this.badges = badges;

        if (this.badges != null) {
            Collections.sort(this.badges);
        }
    }

    /**
     * Builds a fresh list, so later changes to the argument do not affect it. Each krunch first
     * loads its cached state, because isIgnored is checked after that load. Ignored krunches are
     * left out, and a null argument leaves an empty list.
     */
    public void setKrunches(ArrayList<Krunch> krunches) {
        this.krunches = new ArrayList<Krunch>(20);

        if (krunches != null) {
            for (Krunch krunch : krunches) {
                krunch.loadFromCache();
                if (!krunch.isIgnored()) {
                    this.krunches.add(krunch);
                } else {
                    new StringBuilder().append("IGNORED ").append(krunch.getId()).append(" ").append(krunch.getTitle());
                }
            }
        }
    }

}
