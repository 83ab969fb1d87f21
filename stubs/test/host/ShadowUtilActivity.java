/*
 * Stand-in for the game's native library, which is not here: a Robolectric shadow of UtilActivity
 * that implements the native methods the game calls by recording each call, so that a run or a test
 * can read what native code was handed.
 */
package host;

import com.qualedex.utils.UtilActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(UtilActivity.class)
public class ShadowUtilActivity extends ShadowActivity {
    /** Each call to native code: the method's name, then its arguments. */
    public static final List<Object[]> calls = new ArrayList<>();

    @Implementation
    protected static void nativeSetResponse(int requestCode, int result) {
        calls.add(new Object[]{"nativeSetResponse", requestCode, result});
    }

    @Implementation
    protected static void nativeSetResponseBilling(int requestCode, int result, String purchaseData) {
        calls.add(new Object[]{"nativeSetResponseBilling", requestCode, result, purchaseData});
    }

    @Implementation
    protected static void nativeSetResponseRequestData(int requestCode, int result, Object[] inAppDetails) {
        calls.add(new Object[]{"nativeSetResponseRequestData", requestCode, result, inAppDetails});
    }
}
