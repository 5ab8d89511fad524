package ui.components;

import androidx.compose.ui.unit.Dp;

import util.ComposeUtils;

/**
 * Value type holding four Dp floats; the constructor order is top, left, width, height.
 */
public final class HintRect {
    public final float height;
    public final float left;
    public final float top;
    public final float width;

    public HintRect(float f, float f2, float f3, float f4) {
        this.top = f;
        this.left = f2;
        this.width = f3;
        this.height = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HintRect)) {
            return false;
        }
        HintRect hintRect = (HintRect) obj;
        // Compares each field with Dp equality, so two instances are equal when all four sides
        // match.
        return Dp.equals_impl0(this.top, hintRect.top) && Dp.equals_impl0(this.left, hintRect.left) && Dp.equals_impl0(this.width, hintRect.width) && Dp.equals_impl0(this.height, hintRect.height);
    }

    @Override
    public final int hashCode() {
        // Hash folds top, left, width and height in with multiplier 31, so it stays consistent
        // with equals.
        return Dp.hashCode_impl(this.height) + ComposeUtils.hashFloat(this.width, ComposeUtils.hashFloat(this.left, Dp.hashCode_impl(this.top) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String topText = Dp.toString_impl(this.top);
        String leftText = Dp.toString_impl(this.left);
        String widthText = Dp.toString_impl(this.width);
        String heightText = Dp.toString_impl(this.height);
        return "HintRect(top=" + topText + ", left=" + leftText + ", width=" + widthText + ", height=" + heightText + ")";
    }
}
