/*
 * Speaks one text string through a new TextToSpeech engine each time initTTS is called, reached
 * through a shared instance. getInstance stores the latest context, which the next initTTS uses.
 * Each initTTS first stops and shuts down the previous engine, then speaks once the new engine
 * reports a successful start.
 */
package com.selderix.sdk.print.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.selderix.file.logfile;

import java.util.Locale;

public class TtsUtil {
    public static final String TAG = "TtsUtil==>";
    private static Context mContext;
    private static TextToSpeech mTextToSpeech;
    private static TtsUtil mTtsUtil;

    public static TtsUtil getInstance(Context context) {
        if (mTtsUtil == null) {
            mTtsUtil = new TtsUtil();
        }
        // Replaced on every call, so initTTS binds to whichever context was passed last.
        mContext = context;
        return mTtsUtil;
    }

    public void initTTS(final String str) {
        stopTts();
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                logfile.printLog(TAG + "tts 引擎绑定状态 --> " + status + ", " + str);
                // Text is spoken only when the engine starts successfully; on failure only the log
                // line is written.
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setPitch(1.0f);
                    mTextToSpeech.setSpeechRate(1.0f);
                    mTextToSpeech.setLanguage(Locale.getDefault());
                    mTextToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null); // 语音
                }
            }
        });
    }

    public void stopTts() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }
}
