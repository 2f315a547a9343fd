/*
 * Stand-in for com.crystal.crystalpreloaders.widgets.CrystalPreloader (the crystalpreloaders
 * library, not served): a loading indicator view; the app only shows and hides it. Here it is the
 * platform's indeterminate spinner.
 */
package com.crystal.crystalpreloaders.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CrystalPreloader extends ProgressBar {
    public CrystalPreloader(Context context) {
        super(context);
    }

    public CrystalPreloader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalPreloader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
