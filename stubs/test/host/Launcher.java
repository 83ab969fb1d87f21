/*
 * Starts the app on Robolectric as Android's launcher would: resolves the launcher activity,
 * starts it, runs the main looper, and prints the window's views, ConfigUtils's flags and what
 * native code was handed. Run it with: mvn -B test -Dtest=Launcher
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qualedex.utils.ConfigUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        Activity activity = controller.get();
        System.out.println("Created " + activity.getClass().getName() + "; its window:");
        print(activity.getWindow().getDecorView(), "  ");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After the main looper's next pass:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("ConfigUtils: FOLDER_PROJECT_PATH=" + ConfigUtils.FOLDER_PROJECT_PATH
                + " USE_BILLING=" + ConfigUtils.USE_BILLING + " USE_FACEBOOK=" + ConfigUtils.USE_FACEBOOK
                + " USE_AD_MOB=" + ConfigUtils.USE_AD_MOB + " USE_GOOGLE_PLAY_GAME_SERVICES=" + ConfigUtils.USE_GOOGLE_PLAY_GAME_SERVICES);
        System.out.println("Handed to native code:" + (ShadowUtilActivity.calls.isEmpty() ? " nothing yet" : ""));
        for (Object[] call : ShadowUtilActivity.calls) {
            System.out.println("  " + Arrays.deepToString(call));
        }
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + (view.getVisibility() == View.VISIBLE ? "" : " GONE")
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
