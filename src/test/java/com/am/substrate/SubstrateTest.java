/*
 * Checks under Robolectric that Substrate puts an activity's content, given as a layout resource
 * or a view, inside a screen group set as the activity's content, and that getBannerViewGroup
 * hands back either a container found by id or a new one added to that group. The expected pixel
 * sizes follow from the 360dp-wide xxhdpi (3x) screen: 1080 px across.
 */
package com.am.substrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.am.substrate.Substrate.BannerSize;
import com.am.substrate.Substrate.HPosition;
import com.am.substrate.Substrate.VPosition;

/**
 * Runs Substrate as an app's activity does, with Robolectric standing in for the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SubstrateTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity
	 * under that test's qualifiers.
	 */
	private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

	private ViewGroup content() {
		// Whatever was last set as the activity's content is the first child of
		// android.R.id.content.
		return (ViewGroup) mActivity.<ViewGroup> findViewById(android.R.id.content).getChildAt(0);
	}

	/**
	 * The cast fails unless the banner's parent lays it out as a RelativeLayout; each rule passed
	 * must be set, and unlisted rules go unchecked.
	 */
	private static void assertBanner(ViewGroup banner, int width, int height, int... rules) {
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(width, rlp.width);
		assertEquals(height, rlp.height);
		for (int rule : rules)
			assertEquals(RelativeLayout.TRUE, rlp.getRule(rule));
	}

	@Test
	public void layoutContentFillsTheScreenGroup() {
		assertEquals("com.am.substrate", mActivity.getPackageName());
		assertEquals("Substrate", mActivity.getString(R.string.app_name));
		Substrate substrate = new Substrate(mActivity, R.layout.main);
		ViewGroup screen = substrate.getScreenViewGroup();
		assertSame(screen, content());
		assertEquals(1, screen.getChildCount());
		assertEquals(FrameLayout.class, screen.getChildAt(0).getClass());
		assertEquals(LayoutParams.MATCH_PARENT, screen.getChildAt(0).getLayoutParams().width);
		assertEquals(LayoutParams.MATCH_PARENT, screen.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void viewContentFillsTheWrapperThatLayoutParamsSize() {
		View view = new View(mActivity);
		// The given 300x200 params size the screen wrapper, while the view itself is stretched to
		// fill it.
		Substrate substrate = new Substrate(mActivity, view, new LayoutParams(300, 200));
		ViewGroup screen = substrate.getScreenViewGroup();
		assertSame(screen, content());
		assertSame(screen, view.getParent());
		assertEquals(LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
		assertEquals(LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
		assertEquals(300, screen.getLayoutParams().width);
		assertEquals(200, screen.getLayoutParams().height);
	}

	@Test
	public void presetContainerIsReturnedAsItIs() {
		FrameLayout view = new FrameLayout(mActivity);
		FrameLayout preset = new FrameLayout(mActivity);
		preset.setId(0x0b0001);
		view.addView(preset);
		// A container found by this id is returned whatever size and position are asked for, and
		// nothing is added to the screen group.
		Substrate substrate = new Substrate(mActivity, view, 0x0b0001);
		assertSame(preset, substrate.getBannerViewGroup(BannerSize.Size320x50, HPosition.LEFT, VPosition.TOP));
		assertEquals(1, substrate.getScreenViewGroup().getChildCount());

		// A name that is no resource leaves 320x50 banners to a new container over the content.
		substrate = new Substrate(mActivity, new View(mActivity), "no_such_banner");
		ViewGroup banner = substrate.getBannerViewGroup(BannerSize.Size320x50);
		assertSame(substrate.getScreenViewGroup(), banner.getParent());
		// 1080 px is the full width; 168 keeps the 320:50 ratio, since 1080*50/320 = 168.75, cut
		// to a whole pixel.
		assertBanner(banner, 1080, 168);
	}

	@Test
	public void newContainersAreSizedAndPlacedOverTheContent() {
		Substrate substrate = new Substrate(mActivity, R.layout.main);
		assertBanner(substrate.getBannerViewGroup(BannerSize.Size320x50), 1080, 168,
				RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
		// 810 is three quarters of 1080, and 675 keeps the 300:250 ratio (810*250/300).
		assertBanner(substrate.getBannerViewGroup(BannerSize.Size300x250, HPosition.LEFT, VPosition.TOP), 810, 675,
				RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
		assertBanner(substrate.getBannerViewGroup(BannerSize.Size320x50, HPosition.RIGHT, VPosition.CENTER), 1080, 168,
				RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
		// The content's own child plus the three new banner containers.
		assertEquals(4, substrate.getScreenViewGroup().getChildCount());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
	public void landscapeSizesComeFromTheShorterSide() {
		Substrate substrate = new Substrate(mActivity, R.layout.main);
		// In landscape the shorter side is still 360dp, so the sizes match portrait.
		assertBanner(substrate.getBannerViewGroup(BannerSize.Size320x50), 1080, 168);
		assertBanner(substrate.getBannerViewGroup(BannerSize.Size300x250), 810, 675);
	}
}
