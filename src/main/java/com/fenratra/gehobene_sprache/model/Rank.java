package com.fenratra.gehobene_sprache.model;

import com.fenratra.gehobene_sprache.R;

/**
 * Here we define all the possible ranks
 */
public enum Rank {

    /**
     * Keep the constants in ascending minPoints order, because forPoints stops at the first rank
     * not reached. Thresholds rise by 6.5 up to 91, then jump to 100.
     */
    NEULING("Neuling", 0, R.drawable.booksrang1),
    DURCHSCHNITT("Durchschnitt", 6.5f, R.drawable.booksrang2),
    LERNENDER("Lernender", 13, R.drawable.booksrang3),
    PRÜFLING("Prüfling", 19.5f, R.drawable.booksrang4),
    STUDENT("Student", 26, R.drawable.booksrang5),
    GEBILDETER("Gebildeter", 32.5f, R.drawable.booksrang6),
    AKADEMIKER("Akademiker", 39, R.drawable.booksrang7),
    GELEHRTER("Gelehrter", 45.5f, R.drawable.booksrang8),
    BIBLIOTHEKAR("Bibliothekar", 52, R.drawable.booksrang9),
    LINGUIST("Linguist", 58.5f, R.drawable.booksrang10),
    PROFESSOR("Professor", 65, R.drawable.booksrang11),
    DIREKTOR("Direktor", 71.5f, R.drawable.booksrang12),
    WEISER("Weiser", 78, R.drawable.booksrang13),
    MEISTER("Meister", 84.5f, R.drawable.booksrang14),
    GROßMEISTER("Großmeister", 91, R.drawable.booksrang15),
    ALLWISSEND("Allwissend", 100, R.drawable.booksrang16);

    /**
     * The title of the rank
     */
    private final String title;

    /**
     * The minimum score for the reaching this level
     */
    private final float minPoints;

    /**
     * The image for the rank
     */
    private final int iconRes;

    /**
     * Constructor
     * @param title The title
     * @param score The score
     */
    Rank(String title, float score, int icon) {
        this.title = title;
        this.minPoints = score;
        this.iconRes = icon;
    }

    /**
     * Evaluates the rank for the given points
     * @param points The current points
     * @return The determined rank
     */
    public static Rank forPoints(float points) {
        // For example, 20 points passes 19.5 but not 26, giving PRÜFLING. Any value below 0 still
        // gets NEULING.
        Rank level = Rank.values()[0];
        for (Rank rank : Rank.values()) {
            if (points >= rank.minPoints) {
                level = rank;
            } else {
                break;
            }
        }
        return level;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
