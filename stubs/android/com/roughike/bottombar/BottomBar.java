/*
 * Stand-in for com.roughike.bottombar.BottomBar (BottomBar, not served here): a row of tabs read
 * from a tab XML resource, one selected at a time, with select and reselect listeners. The tab
 * XML is the library's form, <tabs><tab id="@+id/..." icon="@drawable/..." title="..."/></tabs>;
 * menu-style <item android:id android:icon android:title/> elements are read the same way.
 * The library's shifting animations and badges are left out.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.XmlRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;
    private Typeface titleTypeface;
    private int currentTabPosition;
    private int defaultTabPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with the ones in the tab XML; the default tab position becomes the current one. */
    public void setItems(@XmlRes int xmlRes) {
        removeAllViews();
        tabs.clear();
        for (BottomBarTab tab : parseTabs(xmlRes)) {
            final int index = tabs.size();
            tab.setTitleTypeface(titleTypeface);
            tab.setOnClickListener(v -> selectTabAtPosition(index, true));
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTabPosition = defaultTabPosition < tabs.size() ? defaultTabPosition : 0;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentTabPosition);
        }
    }

    private List<BottomBarTab> parseTabs(int xmlRes) {
        List<BottomBarTab> parsed = new ArrayList<>();
        Resources resources = getContext().getResources();
        try (XmlResourceParser parser = resources.getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (!"tab".equals(name) && !"item".equals(name)) {
                    continue;
                }
                BottomBarTab tab = new BottomBarTab(getContext());
                int id = attributeResource(parser, "id");
                if (id != 0) {
                    tab.setId(id);
                }
                int icon = attributeResource(parser, "icon");
                if (icon != 0) {
                    tab.setIcon(getContext().getDrawable(icon));
                }
                tab.setTitle(attributeText(parser, resources, "title"));
                parsed.add(tab);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read the tab XML " + xmlRes, e);
        }
        return parsed;
    }

    private static int attributeResource(XmlResourceParser parser, String name) {
        int value = parser.getAttributeResourceValue(null, name, 0);
        return value != 0 ? value : parser.getAttributeResourceValue(ANDROID_NS, name, 0);
    }

    private static String attributeText(XmlResourceParser parser, Resources resources, String name) {
        int resource = attributeResource(parser, name);
        if (resource != 0) {
            return resources.getString(resource);
        }
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            value = parser.getAttributeValue(ANDROID_NS, name);
        }
        return value == null ? "" : value;
    }

    public void setTabTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        for (BottomBarTab tab : tabs) {
            tab.setTitleTypeface(typeface);
        }
    }

    /** Selects the tab at the position without calling the listeners and makes it the default. */
    public void setDefaultTabPosition(int defaultTabPosition) {
        this.defaultTabPosition = defaultTabPosition;
        if (defaultTabPosition >= 0 && defaultTabPosition < tabs.size()) {
            tabs.get(currentTabPosition).setSelected(false);
            currentTabPosition = defaultTabPosition;
            tabs.get(currentTabPosition).setSelected(true);
        }
    }

    /** Sets the listener and, as the library does, tells it the current tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    private int getCurrentTabId() {
        return tabs.get(currentTabPosition).getId();
    }

    /** Selects a tab: a new tab goes to the select listener, the current one to the reselect listener. */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        BottomBarTab newTab = tabs.get(position);
        if (position != currentTabPosition) {
            tabs.get(currentTabPosition).setSelected(false);
            newTab.setSelected(true);
            currentTabPosition = position;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(newTab.getId());
            }
        } else if (onTabReselectListener != null) {
            onTabReselectListener.onTabReSelected(newTab.getId());
        }
    }

}
