package app.clock;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import speech.TimeSpeaker;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
   public TtsInitListener(Context context) {
   }

   @Override
   public final void onInit(int version) {
      // A failed engine stays not ready, so nothing is sent to it.
      if(version != TextToSpeech.SUCCESS) {
         return;
      }
      TimeSpeaker.ttsReady = true;
      // Speak what was requested before the engine was ready.
      if(TimeSpeaker.speakPending) {
         TimeSpeaker.speak();
      }
   }
}
