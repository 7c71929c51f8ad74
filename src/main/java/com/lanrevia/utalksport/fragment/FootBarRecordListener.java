/*
 * Converts a finished recording to mp3 with FLameUtils and writes it next to the raw file.
 */
package com.lanrevia.utalksport.fragment;

import android.util.Log;

import com.pocketdigi.utils.FLameUtils;
import com.lanrevia.utalksport.widget.RecordButton;

class FootBarRecordListener implements RecordButton.OnFinishedRecordListener {

    final FootBarFragment fragment;

    FootBarRecordListener(FootBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinishedRecord(String recordFilePath) {
        // replace changes every ".raw" in the path, for example "/record_file.raw" becomes
        // "/record_file.mp3". A path with no ".raw" would give the same path for input and output.
        String mp3FilePath = recordFilePath.replace(".raw", ".mp3");
        Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + mp3FilePath);
        FLameUtils lameUtils = new FLameUtils(1, 8000, 96);
        // 开始转换
        lameUtils.raw2mp3(recordFilePath, mp3FilePath);
    }

}
