package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

/**
 * Stand-in for support-emoji-bundled's android.support.text.emoji.bundled.BundledEmojiCompatConfig
 * (com.android.support:support-emoji-bundled 28.0.0, not served): the configuration that names the
 * emoji font shipped with the app.
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
    }
}
