/*
 * Stand-in for com.roughike.bottombar.BottomBarTab (BottomBar, not served here): one tab, an
 * icon over a title, drawn at full opacity when selected and dimmed otherwise.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows selection only by alpha, full when selected and INACTIVE_ALPHA otherwise, on its icon and
 * single-line title; a new tab starts deselected until BottomBar selects it.
 */
public class BottomBarTab extends LinearLayout {
    static final float INACTIVE_ALPHA = 0.6f;

    private final ImageView iconView;
    private final TextView titleView;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelected(false);
    }

    void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        float alpha = selected ? 1f : INACTIVE_ALPHA;
        iconView.setAlpha(alpha);
        titleView.setAlpha(alpha);
    }
}
