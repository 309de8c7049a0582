package com.welmelin.instavideodownloader;

/**
 * Only the type of a field of ViewListAdapter; no code calls a member of it.
 */
public class ViewPagerAdapter {
}
