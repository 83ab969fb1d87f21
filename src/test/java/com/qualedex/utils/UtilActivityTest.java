/*
 * Checks two UtilActivity rules: isTablet by the screen size qualifier, and the consumable checks
 * by the activity's two product lists.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvavan.oceanoii.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilActivityTest {

    @Test
    public void onlyLargeAndXlargeScreensAreTablets() {
        // normal must give false, while large and xlarge give true; the size doubles as the assert
        // message.
        for (String size : new String[]{"normal", "large", "xlarge"}) {
            RuntimeEnvironment.setQualifiers(size);
            assertEquals(size, !size.equals("normal"), UtilActivity.isTablet(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void itemsAreConsumableOrNotByTheActivitysLists() {
        UtilActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity._consumableInAppList.add("coins");
        activity._notConsumableInAppList.add("noads");
        assertTrue(activity.isConsumable("coins"));
        assertFalse(activity.isNotConsumable("coins"));
        assertTrue(activity.isNotConsumable("noads"));
        assertFalse(activity.isConsumable("noads"));
        // A null id, or an id in neither list, gives false from both checks.
        assertFalse(activity.isConsumable(null) || activity.isNotConsumable("other"));
    }
}
