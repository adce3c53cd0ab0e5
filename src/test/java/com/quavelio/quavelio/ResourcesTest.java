/*
 * Runs under Robolectric with a bare Application in place of the app's own. It checks that the
 * app's name string loads, and that one view id resolves to the same number both by a name lookup
 * and through the generated R class.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that aapt builds is the one Robolectric loads, numeric ids kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void loadsTheAppResourcesWithTheCodesNumericIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Quavelio", context.getString(R.string.app_name));
        // The name lookup goes through the resource table Robolectric loaded, while the next
        // assertion reads the compiled constant; both must equal the same number for a layout's
        // ids to match the code's.
        assertEquals(2131296959, context.getResources().getIdentifier("iv_title_right", "id", context.getPackageName()));
        assertEquals(2131296959, R.id.iv_title_right);
    }
}
