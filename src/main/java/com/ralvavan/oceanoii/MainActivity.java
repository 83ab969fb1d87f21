/*
 * Launch activity that, after the base setup, lays a full-window splash image over the content and
 * posts a message to a main-looper handler, which hides the image after SPLASHTIME milliseconds.
 * It also listens on the local broadcast manager for the action named by the videosplash_complete
 * string and reports each completion to native code on the GL thread. startTrailerFullscreen is
 * static and relies on the package name, raw resource id and self-pointer that onCreate stores in
 * static fields, so it works only after onCreate has run.
 */
package com.ralvavan.oceanoii;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualedex.utils.BaseMainActivity;
import com.qualedex.utils.ConfigUtils;
import com.dlabs.activity.VideoViewActivity;

import java.lang.ref.WeakReference;

public class MainActivity extends BaseMainActivity {
    public static final boolean DEBUG_MAINACTIVITY = false;
    public static final String TAG = "MainActivity";

    /**
     * Static so the static handler can reach it; each onCreate replaces it with a new view.
     */
    private static ImageView   splash;
    private static final int   STOPSPLASH = 0;
    private static final long  SPLASHTIME = 0;


    private static Context myAppContext;
    private static MainActivity thisStaticPointer;
    private static int logoSplashId;
    private static String packageName;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Message msg;
        super.onCreate(savedInstanceState);
        logDebug("@@@","@@@ON_CREATE");
        myAppContext = this.getApplicationContext();
        thisStaticPointer = this;
        logoSplashId = R.raw.logo_splash;
        packageName = getPackageName();
        //immagine di splash a tutta finestra
        splash = new ImageView(MainActivity.this);
        splash.setBackgroundResource(R.drawable.splash);
        this.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //crea il MessageHandler che, dopo SPLASHTIME millisecondi, provvederà a nascondere l'immagine di Splash
        msg = new Message();
        msg.what = STOPSPLASH;
        mSplashHandler = new splashHandler(MainActivity.thisStaticPointer);
        // With SPLASHTIME at 0, the message is handled as soon as the main looper is free after
        // onCreate returns, so the splash comes down almost at once.
        mSplashHandler.sendMessageDelayed(msg, SPLASHTIME);

        //broadcast manager
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logDebug("VideoView", "VIDEO COMPLETION");
                sendNativeResponseOnOpenGLThread(ConfigUtils.enResponseCallbackType.enVideoView, ConfigUtils.enResponseCallbackValue.enVideoViewCompletion);
            }
        };
        // Only intents whose action equals this string reach the receiver, so the sender must use
        // the same resource string.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(this.getString(R.string.videosplash_complete)));
   }

    @Override
    protected void onDestroy() {
        // A recreated activity registers its own receiver, so this one must not outlive it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    static class splashHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        splashHandler(MainActivity activity){
            super(Looper.getMainLooper());
            mActivity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            MainActivity activity = mActivity.get();

            if (activity != null) {
                switch (msg.what) {
                    case STOPSPLASH:
                        // Hides the static splash view, which is the one created by the latest
                        // onCreate.
                        splash.setVisibility(View.GONE);
                        break;
                }
                super.handleMessage(msg);
            }
        }
    };
    private static splashHandler mSplashHandler;

    public static void startTrailerFullscreen() {
        logDebug("BRIDGE", "Arrivato a startTrailerFullscreen.");
        Intent broadcastIntent = new Intent(thisStaticPointer, VideoViewActivity.class);
        broadcastIntent.putExtra("logoSplashUri", "android.resource://"+packageName+ "/"+logoSplashId);
        thisStaticPointer.startActivity(broadcastIntent);
    }
}
