package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raw resource numbers that the code keeps in app.res name the resources of the same name. */
@RunWith(RobolectricTestRunner.class)
public class RawResourceIdsTest {

	@Test
	public void rawNumbersNameTheirResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("action0", res.getResourceEntryName(IdRes.action0));
		assertEquals("app_name", res.getResourceEntryName(app.res.strings.StringRes.app_name));
		assertEquals("player_error_layout", res.getResourceEntryName(LayoutRes.player_error_layout));
	}
}
