/*
 * Feeds each edit of the logo field into the SetShow screen's clock settings, with the activity's
 * background update and fade around it.
 */
package app.clock;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallenia.modernclockforandroid_7.SetShow;

/**
 * Kind 1: the logo field's text becomes the clock's logo.
 */
public final class LogoTextWatcher implements TextWatcher {
    public final SetShow activity;
    public final int kind;

    public LogoTextWatcher(SetShow activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateBackground();
        // Runs on every edit, including one that clears the field, so the logo can become an empty
        // string.
        activity.clockView.settings.logoText = s.toString();
        activity.fadeOut();
    }
}
