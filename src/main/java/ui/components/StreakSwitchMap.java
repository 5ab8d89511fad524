/*
 * Builds a lookup table sized to the number of StreakMode values and fills indexes 0, 1 and 2 with
 * case numbers 1, 2 and 3. Each write sits in its own try, so a NoSuchFieldError skips only that
 * slot.
 */
package ui.components;

public abstract class StreakSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[StreakMode.values().length];
        try {
            StreakMode mode = StreakMode.STREAK;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            StreakMode mode = StreakMode.STREAK;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            StreakMode mode = StreakMode.STREAK;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
