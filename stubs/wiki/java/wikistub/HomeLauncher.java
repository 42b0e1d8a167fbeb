/*
 * Launcher for trying the app here, outside the default test run (mvn -q test -Dtest=HomeLauncher):
 * starts the stand-in wiki server, points the app at it through the proxy settings, lets
 * Robolectric (the host here) create BaseApplication and the launcher MainActivity, does the host's
 * part and prints what the home screen then shows.
 */
package wikistub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briratec.bmjh.R;
import com.briratec.bmjh.WikiTestBase;
import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.model.BannerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

public class HomeLauncher extends WikiTestBase {

	@Test
	public void launch() throws Exception {
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		Field field = MainActivity.class.getDeclaredField("banners");
		field.setAccessible(true);
		waitFor(() -> field.get(home) != null);
		View pager = ((ViewGroup) home.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content)
				.getView()).getChildAt(0);

		StringBuilder out = new StringBuilder("\n== Home (wiki server on 127.0.0.1:" + server.getPort() + ")\n");
		out.append("Search box: ").append(((TextView) home.findViewById(R.id.edit_title_search)).getHint()).append('\n');
		out.append("Banner pages: ").append(((ViewPager) pager).getAdapter().getCount()).append('\n');
		for (BannerModel banner : (List<BannerModel>) field.get(home)) {
			out.append("Banner: ").append(banner.getTitle()).append('\n');
		}
		out.append("Menu:");
		appendTexts((ViewGroup) home.findViewById(R.id.ll_main_one).getParent().getParent(), out);
		System.out.println(out);
	}

	private static void appendTexts(ViewGroup group, StringBuilder out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				appendTexts((ViewGroup) child, out);
			} else if (child instanceof TextView) {
				out.append(' ').append(((TextView) child).getText());
			}
		}
	}
}
