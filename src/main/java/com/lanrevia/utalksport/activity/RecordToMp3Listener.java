/*
 * Converts each finished raw recording to an MP3 file next to it.
 */
package com.lanrevia.utalksport.activity;

import android.util.Log;

import com.pocketdigi.utils.FLameUtils;
import com.lanrevia.utalksport.widget.RecordButton;

class RecordToMp3Listener implements RecordButton.OnFinishedRecordListener {
    final ChatInputActivity activity;

    RecordToMp3Listener(ChatInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishedRecord(String filePath) {
        // String.replace swaps every ".raw" in the path, not just the extension. If the path has
        // no ".raw", the output path equals the input.
        String mp3FilePath = filePath.replace(".raw", ".mp3");
        Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + mp3FilePath);

        FLameUtils lameUtils = new FLameUtils(1, 8000, 96);
        lameUtils.raw2mp3(filePath, mp3FilePath);
    }
}
