package com.zalvinor.bamreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's title bar that holds its tabs.
 */
public class TitleBar extends LinearLayout
{
    public TitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** @return the tabs, the bar's first SegmentedBar */
    public SegmentedBar getTabs()
    {
        for (int i = 0; ; i++)
            if (getChildAt(i) instanceof SegmentedBar)
                return (SegmentedBar) getChildAt(i);
    }
}
