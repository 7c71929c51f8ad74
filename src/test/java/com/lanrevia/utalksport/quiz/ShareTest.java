/*
 * Drives ShareHelper's live, song and photo shares from a plain activity and checks the text each
 * one hands to the share chooser. assertShared takes the next started activity and checks that it
 * is a chooser wrapping a plain-text send intent. It then compares the text with a template in
 * which every {app} is the same word, read from the text itself. match builds one fixed match that
 * differs only in its game state, so the three live texts show how that state picks the wording.
 */
package com.lanrevia.utalksport.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrevia.utalksport.activity.QuizzesRulesActivity;
import com.lanrevia.utalksport.model.ContentItem;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Asserts the text handed to Android's share chooser; "{app}" in expected stands for the app's
     * name, the same word in each place.
     */
    private static void assertShared(Activity activity, String expected) {
        // Each share starts one chooser and this takes the oldest one not yet read, so every share
        // must be checked before the next one starts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The limit of -1 keeps empty trailing parts, so a template ending in {app} still splits
        // into all its pieces.
        String[] parts = expected.split("\\{app\\}", -1);
        // The name runs from the end of the first part to the next place the second part appears:
        // for the template "a@{app} b" and the text "a@X b", that is index 2 to 3, giving "X".
        int end = text.indexOf(parts[1], parts[0].length());
        // If the second part follows at once or is not found, the name is empty and the next line
        // fails.
        String app = end > parts[0].length() ? text.substring(parts[0].length(), end) : "";
        assertTrue(text, app.length() > 0);
        // Rejoining all the parts with that one name requires every {app} to be the same word.
        assertEquals(String.join(app, parts), text);
    }

    private static RadioData match(String gameState) {
        RadioData match = new RadioData();
        match.setGameState(gameState);
        match.setMatchDate("2014-05-11");
        match.setTitle("英超第38轮");
        match.setTeam1("曼城");
        match.setTeam2("西汉姆联");
        match.setAudio("http://127.0.0.1/live.mp3");
        return match;
    }

    @Test
    public void songLiveAndPhotoSharesCarryTheirTexts() {
        Activity activity = Robolectric.buildActivity(QuizzesRulesActivity.class).setup().get();
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.configurePlatforms(activity);
        // Live and song shares end with this line: a newline, the match title, the app name and
        // the audio address.
        String music = "\n英超第38轮 {app} http://127.0.0.1/live.mp3";

        // Game state "0" leads with the match date; "1" and "2" change the wording and drop the
        // date.
        shareHelper.shareLive(activity, match("0"));
        assertShared(activity, "2014-05-11将直播英超第38轮:曼城VS西汉姆联原汁原味的英超直播，你值得享受！http://m.radio.example"
                + music);
        shareHelper.shareLive(activity, match("1"));
        assertShared(activity, "正现场直播英超第38轮:曼城VS西汉姆联，原汁原味的英超直播，你值得享受！http://m.radio.example"
                + music);
        shareHelper.shareLive(activity, match("2"));
        assertShared(activity, "正录播英超第38轮:曼城VS西汉姆联，忘记英超直播不要紧！@{app} 为你重温激情时刻。http://m.radio.example"
                + music);

        // A song shares its title with its column name as the music title.
        RadioData song = new RadioData();
        song.setTitle("周末访谈");
        song.setCatname("英超夜话");
        song.setAudio("http://127.0.0.1/song.mp3");
        shareHelper.shareSong(activity, song);
        assertShared(activity, "周末访谈。@{app} 聆听美女主播的靡靡之音。下载地址：http://m.radio.example"
                + "\n英超夜话 {app} http://127.0.0.1/song.mp3");

        // A photo shares its title and the screenshot, no music.
        ContentItem photo = new ContentItem();
        photo.setTitle("冠军庆典");
        shareHelper.sharePhoto(activity, photo);
        assertShared(activity, "冠军庆典。@{app} 看更多基情美图http://m.radio.example");
    }
}
