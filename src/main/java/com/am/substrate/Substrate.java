/*
 * Wraps an activity's content in a new RelativeLayout root so that banner containers can be laid
 * over it. The constructors either inflate a layout id or take a ready view, add it full size to
 * that root and set the root as the content view. Some constructors also look up an existing
 * container by id, given as a resource name or a number. getBannerViewGroup then adds a sized,
 * positioned RelativeLayout to the root, except that a 320x50 request reuses the found container
 * when there is one.
 */
package com.am.substrate;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

public class Substrate {
	
	public static enum BannerSize {
		Size320x50, Size300x250
	}

	public static enum HPosition {
		LEFT, CENTER, RIGHT
	}

	public static enum VPosition {
		TOP, CENTER, BOTTOM
	}

	private Activity mActivity;
	private ViewGroup mScreenViewGroup;
	private ViewGroup mStandartBannerViewGroup;

	public Substrate(Activity act, int standart_layout_id,
			String banner_container_view_id_string) {
		// getIdentifier returns 0 for an unknown name, which the int constructor takes to mean no
		// container.
		this(act, standart_layout_id, act.getResources().getIdentifier(
				banner_container_view_id_string, "id", act.getPackageName()));
	}

	public Substrate(Activity act, int standart_layout_id,
			int banner_container_view_id) {
		this(act, standart_layout_id);
		if (banner_container_view_id != 0) {
			// The content view is already set by the delegated constructor, so this searches the
			// inflated layout.
			ViewGroup banner_container_view_group = (ViewGroup) act
					.findViewById(banner_container_view_id);
			if (banner_container_view_group != null)
				mStandartBannerViewGroup = banner_container_view_group;
		}
	}

	public Substrate(Activity act, int standart_layout_id) {
		mActivity = act;
		mScreenViewGroup = new RelativeLayout(act);
		View inflated_view = act.getLayoutInflater().inflate(
				standart_layout_id, null, false);
		if (inflated_view == null)
			act.setContentView(standart_layout_id);
		else {
			mScreenViewGroup.addView(inflated_view, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			act.setContentView(mScreenViewGroup);
		}
	}

	public Substrate(Activity act, View standart_view,
			String banner_container_view_id_string) {
		this(act, standart_view, act.getResources().getIdentifier(
				banner_container_view_id_string, "id", act.getPackageName()));
	}

	public Substrate(Activity act, View standart_view,
			int banner_container_view_id) {
		this(act, standart_view, null, banner_container_view_id);
	}

	public Substrate(Activity act, View standart_view) {
		// The cast selects the LayoutParams overload, since a bare null would also match the
		// String and int ones.
		this(act, standart_view, (LayoutParams) null);
	}

	public Substrate(Activity act, View standart_view, LayoutParams lp,
			String banner_container_view_id_string) {
		this(act, standart_view, lp, act.getResources().getIdentifier(
				banner_container_view_id_string, "id", act.getPackageName()));

	}

	public Substrate(Activity act, View standart_view, LayoutParams lp,
			int banner_container_view_id) {
		this(act, standart_view, lp);
		if (banner_container_view_id != 0) {
			// Searches inside the given view rather than the activity.
			ViewGroup banner_container_view_group = (ViewGroup) standart_view
					.findViewById(banner_container_view_id);
			if (banner_container_view_group != null)
				mStandartBannerViewGroup = banner_container_view_group;
		}
	}

	public Substrate(Activity act, View standart_view, LayoutParams lp) {
		mActivity = act;
		mScreenViewGroup = new RelativeLayout(act);
		mScreenViewGroup.addView(standart_view, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// lp applies to the root in the window, while the wrapped view always fills the root.
		if (lp != null)
			act.setContentView(mScreenViewGroup, lp);
		else
			act.setContentView(mScreenViewGroup);
	}

	public ViewGroup getScreenViewGroup() {
		return mScreenViewGroup;
	}

	public ViewGroup getBannerViewGroup(BannerSize size) {
		return getBannerViewGroup(size, HPosition.CENTER, VPosition.BOTTOM);
	}

	public ViewGroup getBannerViewGroup(BannerSize size, HPosition hpos,
			VPosition vpos) {
		ViewGroup banner_container_view_group = null;
		if (mScreenViewGroup != null) {
			banner_container_view_group = new RelativeLayout(mActivity);
			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width_pixels = dm.widthPixels;
			int height_pixels = dm.heightPixels;
			int width = 0;
			int height = 0;
			switch (size) {
			// Width is three quarters of the shorter screen side, and height keeps the 300:250
			// ratio. For example, on a 1080x1920 display the width is 810 and the height is
			// 810*250/300 = 675.
			case Size300x250:
				if (width_pixels <= height_pixels)
					width = width_pixels * 3 / 4;
				else
					width = height_pixels * 3 / 4;
				height = width * 250 / 300;
				break;
			// Uses the full shorter side. For example, a width of 1080 gives a height of 54000/320
			// = 168 after integer division.
			case Size320x50:
				if (mStandartBannerViewGroup != null) {
					// The found container is returned as is and is not added to the root.
					return mStandartBannerViewGroup;
				} else {
					if (width_pixels <= height_pixels)
						width = width_pixels;
					else
						width = height_pixels;
					height = width * 50 / 320;
				}
				break;
			}
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					width, height);
			// Any horizontal value other than LEFT or RIGHT centers the container, and any
			// vertical value other than TOP or CENTER aligns it to the bottom.
			if (hpos == HPosition.LEFT)
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			else if (hpos == HPosition.RIGHT)
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			else
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			if (vpos == VPosition.TOP)
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			else if (vpos == VPosition.CENTER)
				rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			else
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// Each call adds a new child, so repeated calls give several containers on the root.
			mScreenViewGroup.addView(banner_container_view_group, rlp);
		}
		return banner_container_view_group;
	}
}
