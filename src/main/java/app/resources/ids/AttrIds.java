package app.resources.ids;

/**
 * Each index constant is a position in its array: GifView_gif 0 and GifView_paused 1 pick
 * GifView's two entries, so array order must stay.
 */
public final class AttrIds {
    /**
     * gifViewStyle 属性在 {@code CustomTheme} 中的下标。
     */
    public static final int CustomTheme_gifViewStyle = 0;
    /**
     * gif 属性在 {@code GifView} 中的下标。
     */
    public static final int GifView_gif = 0;
    /**
     * paused 属性在 {@code GifView} 中的下标。
     */
    public static final int GifView_paused = 1;
    
    /**
     * Attributes that can be used with {@code CustomTheme}.
     */
    public static final int[] CustomTheme={
            2130969090
    };
    /**
     * Attributes that can be used with {@code GifView}.
     */
    public static final int[] GifView={
            2130969089,
            2130969430
    };
    
}
