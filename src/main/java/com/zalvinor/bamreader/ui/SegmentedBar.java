package com.zalvinor.bamreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * A row of choices of which one is selected: tabs, or a setting's values.
 */
public class SegmentedBar extends RadioGroup
{
    /** the index of the choice that was selected last */
    int selected = -1;

    public SegmentedBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, id) -> selected = indexOfChild(findViewById(id)));
    }

    /**
     * @return the index of the selected choice, -1 for none. A choice's listener is told before the
     * bar unchecks the one selected before, so a checked choice that is not that one wins.
     */
    public int getSelectedIndex()
    {
        int index = -1;
        for (int i = 0; i < getChildCount(); i++)
            if (((CompoundButton) getChildAt(i)).isChecked() && (index < 0 || i != selected))
                index = i;
        return index;
    }

    public void setSelectedIndex(int index)
    {
        check(getChildAt(index).getId());
    }

    public int getSelection() { return getSelectedIndex(); }
}
