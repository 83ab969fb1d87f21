/*
 * Starts MainActivity from the launcher intent and checks its view tree and the BibiPet config. It
 * then plays the trailer through VideoViewActivity twice, recreating the main activity between
 * runs, and checks that each clip completion reaches native code the same number of times in both
 * runs.
 */
package com.ralvavan.oceanoii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dlabs.activity.VideoViewActivity;
import com.qualedex.utils.ConfigUtils;

import host.ShadowUtilActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithSplashOverCocosViewUntilTheNextLooperPass() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralvavan.oceanoii");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // After create alone, the first child of the content holds the Cocos2d-x surface and the
        // second is the splash view, still visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).create();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View splash = content.getChildAt(1);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Start, resume and one looper pass are what hide the splash.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals("BibiPet", ConfigUtils.FOLDER_PROJECT_PATH);
        assertTrue(ConfigUtils.USE_BILLING);
        assertFalse(ConfigUtils.USE_FACEBOOK || ConfigUtils.USE_AD_MOB || ConfigUtils.USE_GOOGLE_PLAY_GAME_SERVICES);
    }

    @Test
    public void trailerPlaysTheLogoClipAndHandsItsCompletionToNativeCode() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // -1 marks that there is no earlier run to compare with.
        int completions = -1;
        for (int trailer = 0; trailer < 2; trailer++) {
            ShadowUtilActivity.calls.clear();
            MainActivity.startTrailerFullscreen();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
            VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, started).setup().get();
            // Robolectric's ShadowVideoView records the URI and state the activity set, and it
            // exposes the completion listener so the test can fire it.
            ShadowVideoView videoView = shadowOf((VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0));
            assertEquals("android.resource://com.ralvavan.oceanoii/" + R.raw.logo_splash, videoView.getVideoURIString());
            assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

            // Fires completion as the end of playback would. Idling then delivers the local
            // broadcast, and every native call it causes must be nativeSetResponse with 5 and 500.
            videoView.getOnCompletionListener().onCompletion(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(video.isFinishing());
            assertFalse(ShadowUtilActivity.calls.isEmpty());
            for (Object[] call : ShadowUtilActivity.calls) {
                assertArrayEquals(new Object[]{"nativeSetResponse", 5, 500}, call);
            }
            // A recreated activity (rotation) must not leave its old receiver answering too.
            assertTrue(completions < 0 || completions == ShadowUtilActivity.calls.size());
            completions = ShadowUtilActivity.calls.size();
            // The next run reads the started intent from main.get(), which is now the new
            // instance.
            main.recreate();
        }
    }
}
