package attrs;

import net.fennovik.yapwork.R;

/**
 * The custom views' attribute sets, read by index: see res/values/attrs.xml.
 */
public final class StyleableAttrs {

    public static final int[] mainTab = R.styleable.MainTab;
    public static final int[] titleBar = R.styleable.TitleBar;
    public static final int[] swipeControlViewPager = R.styleable.SwipeControlViewPager;

    private StyleableAttrs() {
    }
}
