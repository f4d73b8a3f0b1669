/*
 * Turns a map from section name to app list into a ListView where each section gets one header row
 * followed by its app rows, four icons to a row. getCount must run first. It rebuilds
 * sectionRowCounts, and isSectionHeader, getSectionName, getRowInSection and isLastRowOfSection
 * all walk sections.keySet(), subtracting those stored counts to turn a flat position into a
 * section and a row. getView builds a header or a fixed row of cells once, then rebinds labels,
 * icons and ItemTags on every call. Tapping an icon launches its app; long-pressing opens the
 * app's action panel.
 */
package com.alvaria.striplauncher2.apps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.customviews.CircleLineLayout;
import com.alvaria.striplauncher2.listeners.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class AppGridAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Screen width passed to the constructor; getView also uses it to scale label padding.
     */
    private int listWidth = -1;
    private int cellWidth = -1;
    /**
     * Set to 4 in the constructor; the cell building, binding and hiding loops in getView all
     * depend on it.
     */
    private int columns = -1;
    /**
     * Six hex digits without '#'; getView puts '#BF' in front, giving icon backgrounds about 75%
     * opacity, so a string of another length makes parseColor throw.
     */
    private String colorHex;

    // maps each section name to the apps listed under it
    private HashMap<String, ArrayList<AppInfo>> sections = null;

    // store the number of rows per section
    private LinkedHashMap<String, Integer> sectionRowCounts = new LinkedHashMap<String, Integer>();

    private Context context = null;
    private int padding = 0;

    private android.arch.lifecycle.b lifecycle = null;

    public AppGridAdapter(final Context applicationContext, final HashMap<String, ArrayList<AppInfo>> firstLettersAndApps, final int screenwidth, String themeColor) {

        sections = firstLettersAndApps;
        listWidth = screenwidth;
        columns = 4;
        colorHex = themeColor;
        context = applicationContext;
        // A padding of 45 units scaled by horizontal dpi over 160; for example, xdpi 320 gives
        // round(2 * 45) = 90 pixels.
        padding = Math.round(context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 45);
        // Width of each of the four cells once the padding is shared out; for example, width 1080
        // and padding 90 give 270 - 22 = 248.
        cellWidth = (listWidth / 4) - (padding / 4);
    }

    @Override
    public final int getCount() {
        // Cleared and refilled on every call, so the counts follow any change to the section
        // lists.
        sectionRowCounts.clear();
        // calculate the needed rows, a partially filled last row counts as a full row
        int count = sections.size(); // number of section headers
        for (final String c : sections.keySet()) {
            final int sectionAppRowCount = sections.get(c).size() / columns;
            // Ceiling of apps / columns; for example, 9 apps give 2 full rows plus 1 partial, so 3
            // rows.
            final int sectionAppCount = sectionAppRowCount + ((sections.get(c).size() % columns) != 0 ? 1 : 0);
            sectionRowCounts.put(c, sectionAppCount); // linkedhashmap retains order
            count += sectionAppCount;
        }
        return count;
    }

    @Override
    public final Object getItem(final int i) {
        // Items are plain positions; getView looks up the data by section.
        return i;
    }

    @Override
    public final long getItemId(final int i) {
        return i;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // The ItemTag that getView set on this icon.
        final ItemTag pancakeTag = (ItemTag) v.getTag();
        // Replaces what the popup panel's first child shows with this app's action view and shows
        // the panel; returning true consumes the long press, so onClick does not also fire.
        final RelativeLayout bottomPane = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);
        bottomPane.removeAllViews();
        bottomPane.addView(ViewFactory.buildAppActions(Launcher.context, Launcher.screenWidth, pancakeTag.displayName, pancakeTag.itemKey));
        LauncherState.popupPanel.setVisibility(View.VISIBLE);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        // A new view is built only when ListView has none to recycle; getItemViewType keeps a
        // recycled view the same kind as its position.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSectionHeader(position)) {
                // section header view
                // title text
                view = new CircleLineLayout(context);
                // Header spans the pager width minus padding and is a tenth of the pager width
                // tall.
                view.setLayoutParams(new AbsListView.LayoutParams(Launcher.viewPagerWidth - padding, Launcher.viewPagerWidth / 10));
                view.setBackgroundColor(0);
            } else {
                // grid of app icons + labels
                view = inflater.inflate(R.layout.list_row, null);
                final LinearLayout ll = (LinearLayout) view.findViewById(R.id.row_item);
                ll.setLayoutParams(new LinearLayout.LayoutParams(Launcher.viewPagerWidth - padding, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.CENTER);
                // Each cell is an outer square a fifth of the pager width, holding a tinted
                // background two thirds that size with the icon inside it, plus a label at the
                // bottom.
                for (int i = 0; i < columns; i++) {
                    int size = Launcher.viewPagerWidth / 5;

                    RelativeLayout globalRl = new RelativeLayout(context);
                    globalRl.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                    final RelativeLayout rl = new RelativeLayout(context);
                    RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(size - (size / 3), size - (size / 3));
                    rl_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rl.setLayoutParams(rl_params);
                    // Moves the background down by a fifteenth of the cell size.
                    rl.setY(size / 15);
                    globalRl.addView(rl);

                    final Drawable bgDrawable = ContextCompat.getDrawable(Launcher.context, R.drawable.vector_drawable);
                    bgDrawable.setColorFilter(Color.parseColor("#BF"+colorHex), PorterDuff.Mode.SRC_ATOP);
                    rl.setBackgroundDrawable(bgDrawable);

                    final ImageView iconIv = new ImageView(context);

                    rl_params = new RelativeLayout.LayoutParams(size - (size / 3), size - (size / 3));
                    rl_params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    iconIv.setLayoutParams(rl_params);
                    iconIv.setY(-Launcher.spacing/3);
                    iconIv.setPadding(size / 6, size / 6, size / 6, size / 6);
                    rl.addView(iconIv);

                    final TextView tv = new TextView(context);
                    rl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rl_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tv.setLayoutParams(rl_params);
                    tv.setTextColor(Color.WHITE);
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER);
                    // The large top padding pushes the label text below the icon area.
                    tv.setPadding(listWidth/60, listWidth/10, listWidth/60, 0);
                    AppHelper.setRegularFont(context, Launcher.screenWidth/35, tv, false);

                    globalRl.addView(tv);

                    // These LinearLayout params replace the size set on globalRl above, so the
                    // cell ends up a cellWidth square.
                    ll.addView(globalRl, new LinearLayout.LayoutParams(cellWidth, cellWidth));
                    // A 0x0 spacer sits between cells, so a row holds columns * 2 - 1 = 7
                    // children; both the binding loop and the hiding loop rely on this layout.
                    if (i < columns -1) {
                       ll.addView(new RelativeLayout(context), new RelativeLayout.LayoutParams(0, 0));
                    }
                }
            }
        } else {
            view = convertView;
        }
        // display view
        final String sectionName = getSectionName(position);
        // Header views are cast to TextView, so CircleLineLayout has to be a TextView.
        if (isSectionHeader(position)) {
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setText(sectionName);
            ((TextView) view).setTextColor(Color.WHITE);
        } else {
            // A row view is the inflated list_row root, with the cells inside row_item.
            final LinearLayout ll = (LinearLayout) ((LinearLayout) view).findViewById(R.id.row_item);
            final boolean doHideRemainingRowCells = isLastRowOfSection(position);
            // Zero-based app row within the section, header excluded; it starts at app indexRow *
            // columns, so row 2 starts at app 8.
            final int indexRow = getRowInSection(position);
            final ArrayList<AppInfo> currentRow = sections.get(sectionName);
            final int currentRowStartIndex = indexRow * columns;
            // x counts the cells filled so far, so cell k shows app currentRowStartIndex + k.
            int x = 0;
            // cells sit at even indices, empty spacers between them at odd indices
            for (int indexOfCurrentChildInsideRow_iteration = 0; indexOfCurrentChildInsideRow_iteration < (columns * 2 -1); indexOfCurrentChildInsideRow_iteration++) {

                final RelativeLayout globalRl = (RelativeLayout) ll.getChildAt(indexOfCurrentChildInsideRow_iteration);
                // Undoes any hiding applied when this recycled view was last bound as a last row.
                globalRl.setVisibility(View.VISIBLE);

                if (indexOfCurrentChildInsideRow_iteration % 2 == 0) {
                    final TextView labelTag = (TextView) globalRl.getChildAt(1);
                    final RelativeLayout rlTag = (RelativeLayout) globalRl.getChildAt(0);
                    final ImageView iconTag = (ImageView) rlTag.getChildAt(0);
                    // Past the end of the list, the old label and icon are left in place; such
                    // cells are hidden further down.
                    if (currentRow.size() > currentRowStartIndex + x){
                        labelTag.setText(currentRow.get(currentRowStartIndex + x).getLabel());
                    }
                    if (currentRow.size() > currentRowStartIndex + x){
                        AppHelper.setAppIcon(parent.getContext(), iconTag,   currentRow.get(currentRowStartIndex + x).getActivityName()+"##"+currentRow.get(currentRowStartIndex + x).getPackageName());
                    }

                    // A fresh tag on every bind carries the section, the app index and the launch
                    // key for the click handlers.
                    final ItemTag tag = new ItemTag();
                    tag.title = sectionName;
                    tag.index = currentRowStartIndex + x;
                    tag.view = globalRl;

                    if (currentRow.size() > currentRowStartIndex + x) {
                        // The key is the activity name, '##', then the package name, the same form
                        // passed to setAppIcon.
                        tag.itemKey = currentRow.get(currentRowStartIndex + x).getActivityName()+"##"+currentRow.get(currentRowStartIndex + x).getPackageName();
                        tag.displayName = currentRow.get(currentRowStartIndex + x).getLabel();
                    }
                    // add tag to icon ImageView and set listener
                    iconTag.setTag(tag);
                    iconTag.setOnClickListener(this);
                    iconTag.setOnLongClickListener(this);
                    x++;
                }
            }

            // if we are the last row, we may or may not need to hide trailing empty cells

            if (doHideRemainingRowCells) {
                // j is the number of apps in the last row; 0 means the row is full and nothing is
                // hidden.
                int j=sections.get(sectionName).size() % columns;
                if (j >0) {
                    // Starts at 2j - 1, the spacer after the last filled cell, and hides every
                    // later child; for example, j = 1 hides children 1 to 6, leaving only cell 0.
                    for (int i = (j+j-1) ; i < ll.getChildCount(); i++) {
                        final RelativeLayout globalRl = (RelativeLayout) ll.getChildAt(i);

                        globalRl.setVisibility(View.INVISIBLE);
                  }
                }
            }

        }
        return view;
    }

    /**
     * Walks the sections in key order, subtracting each block of header plus rows; a position is a
     * last row when it lands on index rows of its block. For example, row counts 1 and 3 give
     * blocks 0-1 and 2-5, so positions 1 and 5 are last rows.
     */
    private boolean isLastRowOfSection(final int position) {
        int pos = position;
        for (final String key : sections.keySet()) {
            final int numberOfRowsInSection = sectionRowCounts.get(key) + 1; // section rows plus its header row

            if (pos == numberOfRowsInSection - 1) {
                return true;
            }
            pos = pos - numberOfRowsInSection;
        }
        return false;
    }

    /**
     * A position is a header when it lands on the start of some section's block; positions past
     * the last block give false.
     */
    private boolean isSectionHeader(final int position) {

        int pos = position;
        for (final String key : sections.keySet()) {
            final int numberofRowsInSection = sectionRowCounts.get(key) + 1;
            if (pos == 0) {
                return true;
            }
            pos = pos - numberofRowsInSection;
        }
        return false;
    }

    /**
     * Returns the key whose block holds the position, for headers and app rows alike, or null past
     * the end.
     */
    private String getSectionName(final int position) {
        int pos = position;
        for (final String key : sections.keySet()) {
            final int rowsInSection = sectionRowCounts.get(key) + 1;
            if (pos < rowsInSection) {
                return key;
            }
            pos = pos - rowsInSection;
        }
        return null;
    }

    /**
     * Returns the index within the block minus one, so a header gives -1 and the first app row
     * gives 0; past the end it also returns -1.
     */
    private int getRowInSection(final int position) {
        int pos = position;
        for (final String key : sections.keySet()) {
            final int rowsInSection = sectionRowCounts.get(key) + 1;
            if (pos < rowsInSection) {
                // -1 skips the section header row
                return pos - 1;
            }
            pos = pos - rowsInSection;
        }
        return -1;
    }

    @Override
    public final int getViewTypeCount() {
        // Two kinds, headers and app rows, matching getItemViewType.
        return 2;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // No row is selectable as a list item; taps reach the icons' own listeners instead.
        return false;
    }

    @Override
    public final int getItemViewType(final int position) {
        // 0 for headers and 1 for app rows; ListView recycles a view only into a position of the
        // same type, which keeps the casts in getView valid.
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public final void onClick(final View view) {
        final ItemTag itemTag = (ItemTag) view.getTag();
        // Cells past the end of a section get no item key, so tapping them does nothing.
        if (itemTag.itemKey != null) {
            AppHelper.launchApp(context, itemTag.itemKey);

        }
    }

    /**
     * Attached to each icon; index is the app's place in its section list.
     */
    public final static class ItemTag {
        String title, displayName, itemKey;
        int index;
        View view;
    }
}
