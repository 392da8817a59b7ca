package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.clock.ClockDrawer;
import app.clock.TtsInitListener;

/**
 * Speaks the time through one TextToSpeech shared by the whole process.
 */
public abstract class TimeSpeaker {
    public static TextToSpeech tts;
    public static boolean ttsReady;
    public static boolean speakPending;

    /**
     * Speaks now when the engine is ready; otherwise as soon as TtsInitListener reports it ready.
     */
    public static void speakTime(Context context) {
        if (tts == null) {
            speakPending = true;
            tts = new TextToSpeech(context, new TtsInitListener(context));
        } else if (ttsReady) {
            speak();
        } else {
            speakPending = true;
        }
    }

    public static void speak() {
        speakPending = false;
        String time = new SimpleDateFormat(ClockDrawer.use24Hour ? "H:mm" : "h:mm a", Locale.getDefault())
                .format(new Date());
        tts.speak(time, TextToSpeech.QUEUE_FLUSH, null, "time");
    }
}
