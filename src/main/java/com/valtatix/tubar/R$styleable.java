/*
 * Groups attribute IDs into int arrays, one per styleable set, each followed by index constants
 * that give one attribute's position within that array. Together the arrays use 0x7f010000 through
 * 0x7f01001d with no ID appearing twice. ViewFlow takes 0x00, CircleFlowIndicator 0x01 to 0x09,
 * slidingMenu 0x0a to 0x17 and FancyCoverFlow 0x18 to 0x1d.
 */
package com.valtatix.tubar;

public final class R$styleable {
	public static final int[] ViewFlow = new int[]{
			0x7f010000
	};
	public static final int ViewFlow_sidebuffer = 0;

	public static final int[] CircleFlowIndicator = new int[]{
			0x7f010001,
			0x7f010002,
			0x7f010003,
			0x7f010004,
			0x7f010005,
			0x7f010006,
			0x7f010007,
			0x7f010008,
			0x7f010009
	};
	/**
	 * The index constants are listed by name, not by position; activeRadius is 8, the last slot,
	 * so it selects 0x7f010009.
	 */
	public static final int CircleFlowIndicator_activeColor = 0;
	public static final int CircleFlowIndicator_activeRadius = 8;
	public static final int CircleFlowIndicator_activeType = 6;
	public static final int CircleFlowIndicator_centered = 3;
	public static final int CircleFlowIndicator_circleSeparation = 7;
	public static final int CircleFlowIndicator_fadeOut = 4;
	public static final int CircleFlowIndicator_inactiveColor = 1;
	public static final int CircleFlowIndicator_inactiveType = 5;
	public static final int CircleFlowIndicator_radius = 2;

	public static final int[] FancyCoverFlow = new int[]{
			0x7f010018,
			0x7f010019,
			0x7f01001a,
			0x7f01001b,
			0x7f01001c,
			0x7f01001d
	};
	/**
	 * Indices 0 to 5 cover the six elements; actionDistance at 5 picks 0x7f01001d.
	 */
	public static final int FancyCoverFlow_actionDistance = 5;
	public static final int FancyCoverFlow_maxRotation = 3;
	public static final int FancyCoverFlow_scaleDownGravity = 4;
	public static final int FancyCoverFlow_unselectedAlpha = 0;
	public static final int FancyCoverFlow_unselectedSaturation = 1;
	public static final int FancyCoverFlow_unselectedScale = 2;
	public static final int[] slidingMenu = {
			0x7f01000a,
			0x7f01000b,
			0x7f01000c,
			0x7f01000d,
			0x7f01000e,
			0x7f01000f,
			0x7f010010,
			0x7f010011,
			0x7f010012,
			0x7f010013,
			0x7f010014,
			0x7f010015,
			0x7f010016,
			0x7f010017
	};
	/**
	 * These indices run from 0 through 13 over the 14 elements of slidingMenu; for example,
	 * SlidingMenu_shadowDrawable is 8, which selects 0x7f010012.
	 */
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
}
