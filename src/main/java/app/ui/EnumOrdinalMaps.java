/*
 * Builds lookup tables that turn an enum constant's ordinal into a small case number for switch
 * statements. Each table is sized by the enum's values().length, and slots are filled one at a
 * time. Any slot not written stays 0, the array default. Each write is wrapped in its own catch of
 * NoSuchFieldError. A written index must still be below the enum's constant count, because an
 * out-of-range index throws ArrayIndexOutOfBoundsException, which those catches do not handle. The
 * tables are public static arrays, shared across all readers after class initialization.
 */
package app.ui;

import app.model.BlendMode;
import app.model.ContentAlignmentHorizontal;
import app.model.ContentAlignmentVertical;
import app.model.FontWeight;
import app.model.HorizontalAlignment;
import app.model.ImageScale;
import app.model.SizeUnit;
import app.model.VerticalAlignment;

public abstract class EnumOrdinalMaps {
    /**
     * Index by SizeUnit ordinal; ordinals 0, 1 and 2 give cases 1, 2 and 3.
     */
    public static final int[] $SwitchMap$app$model$SizeUnit;
    /**
     * Index by HorizontalAlignment ordinal; ordinals 0 to 4 give cases 1 to 5 in order.
     */
    public static final int[] $SwitchMap$app$model$HorizontalAlignment;
    public static final int[] $SwitchMap$app$model$VerticalAlignment;
    public static final int[] $SwitchMap$app$model$ContentAlignmentHorizontal;
    /**
     * Index by ContentAlignmentVertical ordinal; the case numbers do not follow ordinal order from
     * ordinal 3 on.
     */
    public static final int[] $SwitchMap$app$model$ContentAlignmentVertical;

    static {
        // SizeUnit needs at least three constants for this block to finish.
        int[] sizeUnits = new int[SizeUnit.values().length];
        try {
            sizeUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeUnits[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$SizeUnit = sizeUnits;
        // Five slots are written, so HorizontalAlignment needs at least five constants; ordinal n
        // gets case n + 1.
        int[] horizontalAlignments = new int[HorizontalAlignment.values().length];
        try {
            horizontalAlignments[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$HorizontalAlignment = horizontalAlignments;
        int[] verticalAlignments = new int[VerticalAlignment.values().length];
        try {
            verticalAlignments[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignments[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignments[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$VerticalAlignment = verticalAlignments;
        // Eight slots are written, so ContentAlignmentHorizontal needs at least eight constants.
        // Ordinals 0 to 4 give cases 1 to 5, but the last three are not in order.
        int[] contentHorizontal = new int[ContentAlignmentHorizontal.values().length];
        try {
            contentHorizontal[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinal 6 gets case 6 and ordinal 5 gets case 7, so a switch on ordinal 5 takes case
            // 7; ordinal 7 gets case 8.
            contentHorizontal[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            contentHorizontal[7] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ContentAlignmentHorizontal = contentHorizontal;
        // Seven slots are written, indices 0 through 6, so ContentAlignmentVertical needs at least
        // seven constants. Any constant past ordinal 6 keeps case 0.
        int[] contentVertical = new int[ContentAlignmentVertical.values().length];
        try {
            contentVertical[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentVertical[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentVertical[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // From here the mapping is ordinal 5 to case 4, 4 to 5, 6 to 6 and 3 to 7; for
            // example, ordinal 3 selects case 7, not 4.
            contentVertical[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentVertical[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentVertical[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentVertical[3] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ContentAlignmentVertical = contentVertical;
        int[] imageScales = new int[ImageScale.values().length];
        try {
            imageScales[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageScales[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageScales[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            imageScales[1] = 4;
        } catch (NoSuchFieldError e) {}
        int[] blendModes = new int[BlendMode.values().length];
        try {
            blendModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            blendModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            blendModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            blendModes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            blendModes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            blendModes[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] fontWeights = new int[FontWeight.values().length];
        try {
            fontWeights[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontWeights[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fontWeights[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fontWeights[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
