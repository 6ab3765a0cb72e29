/*
 * Finds the level by stepping up while the next threshold is met: 450 credits passes 100 and 400
 * but not 900, so the level is 2.
 */
package com.yy.mobile.ui.utils;

/** A user's level from their credits: level n needs 100 * n * n credits, level 0 none. */
public final class CreditLevelUtil {
    private CreditLevelUtil() {
    }

    public static int getLevelByCredits(long credits) {
        int level = 0;
        while (credits >= 100L * (level + 1) * (level + 1)) {
            level++;
        }
        return level;
    }
}
