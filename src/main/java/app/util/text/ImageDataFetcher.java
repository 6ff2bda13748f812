package app.util.text;

/**
 * The thumbnail query ImageSourceLoader is built with (Glide's own is package-private). Nothing in
 * the app calls a member of it.
 */
public interface ImageDataFetcher {
}
