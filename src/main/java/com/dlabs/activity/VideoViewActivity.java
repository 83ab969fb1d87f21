/*
 * Builds its only view in code, a VideoView filling the content, and reads the clip's URI string
 * from the starting intent. The completion listener is set before the URI and playback start. The
 * local broadcast's action is the videosplash_complete string resource, so a receiver must
 * register with that action on the same LocalBroadcastManager. The activity finishes right after
 * sending.
 */
package com.dlabs.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvavan.oceanoii.R;

/**
 * Plays the "logoSplashUri" clip full-window; on completion it tells the app through a local
 * broadcast and finishes.
 */
public class VideoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LocalBroadcastManager.getInstance(VideoViewActivity.this).sendBroadcast(new Intent(getString(R.string.videosplash_complete)));
                finish();
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("logoSplashUri")));
        videoView.start();
    }
}
