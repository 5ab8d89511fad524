/*
 * Holds a total together with its list of breakdown entries and compares instances by value over
 * both fields.
 */
package app.difficulty;

import java.util.List;

public final class DifficultyResult {
    public final List<DiffBreakdown> breakdown;
    public final int total;

    public DifficultyResult(List<DiffBreakdown> breakdown, int total) {
        this.total = total;
        this.breakdown = breakdown;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DifficultyResult)) {
            return false;
        }
        DifficultyResult otherDifficultyResult = (DifficultyResult) other;
        return total == otherDifficultyResult.total && this.breakdown.equals(otherDifficultyResult.breakdown);
    }

    @Override
    public final int hashCode() {
        // The hash combines the list hash with the total times 31, so results that are equal under
        // equals hash alike. For example, total 5 with an empty list (list hash 1) gives 1 + 155 =
        // 156.
        return this.breakdown.hashCode() + Integer.hashCode(total) * 31;
    }

    @Override
    public final String toString() {
        return "DifficultyResult(total=" + total + ", breakdown=" + breakdown + ")";
    }
}
