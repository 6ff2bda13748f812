package app.resources.ids;

/**
 * GifView 控件的样式资源 ID。
 */
public final class WidgetIds {
    /**
     * Compile-time constant, so Java copies the value into every caller.
     */
    public static final int Widget_GifView = 2131821440;
}
