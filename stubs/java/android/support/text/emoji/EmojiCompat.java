package android.support.text.emoji;

/**
 * Stand-in for support-emoji's android.support.text.emoji.EmojiCompat (com.android.support:support-emoji
 * 28.0.0, not served): init keeps the configuration and makes the instance; no emoji font is loaded, text
 * is shown with the system's emoji.
 */
public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** Stand-in for EmojiCompat.Config: the font source of an EmojiCompat. */
    public abstract static class Config {
    }
}
