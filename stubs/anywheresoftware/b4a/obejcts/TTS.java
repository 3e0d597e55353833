// Stand-in for the B4A runtime library's TTS (the package is spelled as main.java imports it):
// text to speech that raises <event>_ready(success) once the engine is ready.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

public class TTS {
	private TextToSpeech tts;

	public void Initialize(BA ba, String eventName) {
		String ready = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(ba.context, status -> ba.raiseEvent(this, ready, status == TextToSpeech.SUCCESS));
	}

	public boolean IsInitialized() {
		return tts != null;
	}

	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
	}

	public void Release() {
		tts.shutdown();
		tts = null;
	}
}
