/*
 * Holds every argument of the game screen's content so that it can be drawn again through
 * invoke(Object, Object). Kind 0 passes them to updateGamePortrait and any other kind passes them
 * to updateGameLandscape, in the same order. invoke takes the Composer as its first argument and a
 * boxed Integer as its second; that value is ignored in favour of the two captured flag words.
 * Both branches return UnitResult.INSTANCE.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.runtime.Composer;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import java.util.Map;

import functions.OneArgFunction;
import functions.AnimatedValue;

import gamestate.GameUiState;

import ui.theme.ThemeColors;

public final class ContentComposable implements AnimatedValue {
    // 0 draws the portrait layout, anything else the landscape one
    public final int kind;
    public final GameUiState config;
    /**
     * Raw Map passed unchanged to both layout calls; its key and value types are not checked here.
     */
    public final Map map;
    public final int count;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float itemWidth;
    public final float itemHeight;
    /**
     * minSize and maxSize are passed on as captured; nothing here checks that minSize is not above
     * maxSize.
     */
    public final float minSize;
    public final float maxSize;
    public final ThemeColors style;
    public final GameViewModel model;
    public final OneArgFunction onSelect;
    public final String title;
    public final boolean enabled;
    /**
     * Two flag words are captured because both layout calls take them after the Composer,
     * changedFlags first and then changedFlags2.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ContentComposable(GameUiState config, Map map, int count, float horizontalPadding, float verticalPadding, float itemWidth, float itemHeight, float minSize, float maxSize, ThemeColors style, GameViewModel model, OneArgFunction onSelect, String title, boolean enabled, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.config = config;
        this.map = map;
        this.count = count;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.style = style;
        this.model = model;
        this.onSelect = onSelect;
        this.title = title;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0 -> {
                ((Integer) changedArg).getClass();
                TangoScreenKt.updateGamePortrait(this.config, this.map, this.count, this.horizontalPadding, this.verticalPadding, this.itemWidth, this.itemHeight, this.minSize, this.maxSize, this.style, this.model, this.onSelect, this.title, this.enabled, composer, this.changedFlags, this.changedFlags2);
            }
            default -> {
                ((Integer) changedArg).getClass();
                TangoScreenKt.updateGameLandscape(this.config, this.map, this.count, this.horizontalPadding, this.verticalPadding, this.itemWidth, this.itemHeight, this.minSize, this.maxSize, this.style, this.model, this.onSelect, this.title, this.enabled, composer, this.changedFlags, this.changedFlags2);
            }
        }
        // The layout calls' results are not kept; both branches end here with the unit value.
        return UnitResult.INSTANCE;
    }
}
