/*
 * Lays out apps grouped into named sections as a list whose rows are either a section header or a
 * horizontal row of up to four app cells, so the list reads as a grid. getCount computes each
 * section's grid row count into rowCounts. The position helpers walk the sections in the map's key
 * order against those counts to turn a list position into a section, a row index, a header flag or
 * a last-row flag, so getCount must run before getView. getView builds or reuses a row and binds
 * each cell's label, icon and GridTag. Tapping an icon passes the tag's key and label to
 * AppHelper.updateTile, hides the popup panel and finishes the activity.
 */
package com.alvaria.striplauncher2.bindappactivity;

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
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.customviews.CircleLineLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class AppGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Apps per section name. Its keySet order decides the order of sections in the list, and
     * getCount and every position helper iterate it the same way.
     */
    private HashMap<String, ArrayList<AppInfo>> sections = null;
    /**
     * Grid rows per section, not counting the header. getCount fills it and the position helpers
     * read it.
     */
    private LinkedHashMap<String, Integer> rowCounts = new LinkedHashMap<String, Integer>();
    private int totalWidth = -1;
    private int cellWidth = -1;
    /**
     * Cells per grid row, fixed at 4 by the constructor.
     */
    private int columns = -1;
    private Context context;
    public AppGridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> sections, int tW, String category) {
        this.sections = sections;
        this.totalWidth = tW;
        this.columns=4;
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dpMargin = Math.round((displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) * 45);
        // Each cell gets an equal share of the given total width, e.g. 1000 / 4 = 250 pixels.
        cellWidth = totalWidth/columns;
    }
    @Override public final int getViewTypeCount() {
        return 2;
    }
    @Override public final int getItemViewType(final int position) {
        // 0 marks a header and 1 a grid row. The two types stop a recycled view of one kind from
        // being handed back for the other, which the casts in getView depend on.
        return isSectionStart(position) ? 0 : 1;
    }
    @Override public final Object getItem(final int position) {
        return position;
    }
    @Override public final long getItemId(final int position) {
        return position;
    }
    @Override public final boolean isEnabled(final int position) {
        // No row is selectable as a whole; taps reach the icons through the click listener set on
        // each icon in getView.
        return false;
    }
    // One header row per section plus the grid rows needed for its apps.
    @Override public final int getCount() {
        rowCounts.clear();
        int count = 0;
        for (final String section : sections.keySet()) {
            int n = sections.get(section).size();
            // Ceiling division: 6 apps in 4 columns gives 6 / 4 = 1, plus 1 for the remainder, so
            // 2 rows. An empty section gets 0 rows and only its header.
            int rowCount = n / columns;
            if (n % columns != 0) {
                rowCount++;
            }
            rowCounts.put(section, rowCount);
            count += rowCount;
        }
        // Adds one header per section. With sections of 6 and 4 apps this is 2 + 1 + 2 = 5, laid
        // out as header, row, row, header, row at positions 0 to 4.
        return count + sections.size();
    }
    @Override public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        final boolean isSectionStart = isSectionStart(position);
        // New views are built only when nothing is recycled. A recycled row already has the full
        // cell structure, so the binding below changes only content and visibility.
        if (convertView == null) {
            final LayoutInflater lin = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSectionStart) {
                CircleLineLayout circleLineLayout = new CircleLineLayout(context);
                view = circleLineLayout;
                // Header height is a tenth of the screen width.
                view.setLayoutParams(new AbsListView.LayoutParams(BindAppActivity.screenWidth, BindAppActivity.screenWidth/10));
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view = (LinearLayout) lin.inflate(R.layout.gridview_list_row, null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.gridview_row_item);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(BindAppActivity.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);
                // Builds the cells with a zero-size spacer after every cell but the last, giving 2
                // * columns - 1 = 7 children. The binding loop relies on this order of cells at
                // even indexes and spacers at odd ones, and on each cell holding the circle at
                // child 0 and the name at child 1.
                for(int i =0; i < columns; i++){
                    // Inner sizes come from a fifth of the screen width: at 1080 pixels width is
                    // 216, the circle and icon are 216 - 72 = 144, the icon padding is 36 and the
                    // name sits 162 down.
                    int width = BindAppActivity.screenWidth/5;
                    RelativeLayout mainRelative = new RelativeLayout(context);
                    // These params are replaced by the cellWidth params passed to addView at the
                    // end of this loop.
                    mainRelative.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                    RelativeLayout backgroundCircle = new RelativeLayout(context);
                    RelativeLayout.LayoutParams backgroundCircleLayoutParams = new RelativeLayout.LayoutParams(width - (width / 3), width - (width / 3));
                    backgroundCircleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    backgroundCircle.setLayoutParams(backgroundCircleLayoutParams);
                    backgroundCircle.setY(width / 15);
                    backgroundCircle.setBackgroundColor(Color.TRANSPARENT);
                    mainRelative.addView(backgroundCircle);
                    // Theme-tinted background behind the app icon
                    Drawable mDrawable = ContextCompat.getDrawable(BindAppActivity.context, R.drawable.vector_drawable);
                    // parseColor reads #BF plus the theme color as an alpha-prefixed #AARRGGBB
                    // value, so the theme color must be six hex digits or parseColor throws.
                    mDrawable.setColorFilter(Color.parseColor("#BF"+ BindAppActivity.themeColor), PorterDuff.Mode.SRC_ATOP);
                    backgroundCircle.setBackgroundDrawable(mDrawable);
                    ImageView appIcon = new ImageView(context);
                    RelativeLayout.LayoutParams appIconLayoutparams = new RelativeLayout.LayoutParams(width -(width/3), width-(width/3));
                    appIconLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    appIcon.setLayoutParams(appIconLayoutparams);
                    appIcon.setY(-BindAppActivity.unit/3);
                    appIcon.setPadding(width/6, width/6 , width/6, width/6);
                    backgroundCircle.addView(appIcon);
                    TextView appName=new TextView(context);
                    appName.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    appName.setTextColor(Color.WHITE);
                    appName.setMaxLines(1);
                    appName.setEllipsize(TextUtils.TruncateAt.END);
                    appName.setY(width-(width/4));
                    appName.setGravity(Gravity.CENTER);
                    appName.setPadding(totalWidth/60,0,totalWidth/60,0);
                    AppHelper.setRegularFont(context,BindAppActivity.screenWidth/30,appName,false);
                    mainRelative.addView(appName);
                    linearLayout.addView(mainRelative, new LinearLayout.LayoutParams(cellWidth,cellWidth));
                    // Empty spacer between cells
                    if(i < columns-1){
                        linearLayout.addView(new RelativeLayout(context), new RelativeLayout.LayoutParams(0, 0));
                    }
                }
            }
        }

        // Resolved for both kinds of row, since headers show the section name and grid rows look
        // up the section's apps.
        final String section = sectionAt(position);
        if (isSectionStart) {
            TextView tvSectionName = (TextView) view;
            tvSectionName.setGravity(Gravity.CENTER);
            tvSectionName.setText(section);
            tvSectionName.setTextColor(Color.WHITE);
        } else {
            final LinearLayout linearLayout = (LinearLayout) ((LinearLayout) view).findViewById(R.id.gridview_row_item);
            final boolean isLast = isLastInSection(position);
            final int row = rowInSection(position);
            final ArrayList<AppInfo> AppInfos = sections.get(section);
            // Index of this row's first app, e.g. row 1 of a section starts at app 4.
            final int fromIndex = columns * row;
            int increment = 0;
            // Walks all 7 children and sets each back to visible, because a recycled view may come
            // from a last row whose trailing cells were hidden. The counter increment advances
            // only on cells, so it tracks the app index within the row.
            for (int i = 0; i < (columns * 2) - 1; i++) {
                final RelativeLayout cellLayout = (RelativeLayout)linearLayout.getChildAt(i);
                cellLayout.setVisibility(View.VISIBLE);
                // Odd children are spacers
                if (i % 2 != 0) {
                    continue;
                }
                // Cells past the end of the section's apps are not bound here; on the last row the
                // pass below hides them.
                if(AppInfos.size()>(fromIndex+increment)) {
                    String appname = AppInfos.get(fromIndex + increment).getLabel();
                    TextView appNameTV = (TextView)cellLayout.getChildAt(1);
                    appNameTV.setText(appname);
                }
                final ImageView appIcon = (ImageView)(((RelativeLayout)cellLayout.getChildAt(0)).getChildAt(0));
                if(AppInfos.size()>(fromIndex+increment)) {
                    AppHelper.setAppIcon(parent.getContext(), appIcon, AppInfos.get(fromIndex + increment).getActivityName() + "##" + AppInfos.get(fromIndex + increment).getPackageName());
                }
                // A new tag is set on every bind, so a recycled icon does not keep the previous
                // app's key. The key joins the activity and package names with ##, the same form
                // passed to setAppIcon.
                GridTag gridItemTag = new GridTag();
                if(AppInfos.size()>(fromIndex+increment)) {
                    gridItemTag.key = AppInfos.get(fromIndex + increment).getActivityName() + "##" + AppInfos.get(fromIndex + increment).getPackageName();
                    gridItemTag.label = AppInfos.get(fromIndex + increment).getLabel();
                }
                appIcon.setTag(gridItemTag);
                appIcon.setOnClickListener(this);
                increment++;

            }
            // Hide the unused cells of the section's last row
            if (isLast) {
                // Number of apps in a partial last row; 0 means the row is full and nothing is
                // hidden.
                final int lastPosition = sections.get(section).size() % columns;
                if (lastPosition > 0) {
                    // Starts at the spacer after the last filled cell. With 2 apps left,
                    // lastPosition is 2 and hiding begins at child 3, covering children 3 to 6:
                    // the spacer, cells 2 and 3 and the spacer between them. INVISIBLE keeps their
                    // space, so the filled cells stay in place.
                    for (int i = lastPosition + (lastPosition-1); i < linearLayout.getChildCount(); i++) {
                        linearLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return view;
    }

    /**
     * A position is a header when subtracting each section's row count plus one for its header
     * reaches exactly 0 at the start of a section. With counts 2 and 1, position 3 becomes 3 - 3 =
     * 0 at the second section.
     */
    private boolean isSectionStart(final int position) {
        int n = position;
        for (final String section : sections.keySet()) {
            final int rowCount = rowCounts.get(section) + 1;
            if (n == 0) {
                return true;
            }
            n -= rowCount;
        }
        return false;
    }
    /**
     * Zero-based grid row within the section, found by subtracting whole sections until the
     * position falls inside one. The header is offset 0, so position 2 gives 2 - 1 = 1; a header
     * position, or one past the end, gives -1.
     */
    private int rowInSection(final int position) {
        int n = position;
        for (final String section : sections.keySet()) {
            final int rowCount = rowCounts.get(section) + 1;
            if (n < rowCount) {
                return n - 1;
            }
            n -= rowCount;
        }
        return -1;
    }
    /**
     * True for a section's final row, at offset rowCount - 1 within it; for a section with no apps
     * that offset is its header.
     */
    private boolean isLastInSection(final int position) {
        int n = position;
        for (final String section : sections.keySet()) {
            final int rowCount = rowCounts.get(section) + 1;
            if (n == rowCount - 1) {
                return true;
            }
            n -= rowCount;
        }
        return false;
    }
    /**
     * Section holding the position, header included, or null when the position is past the last
     * section.
     */
    private String sectionAt(final int position) {
        int n = position;
        for (final String section : sections.keySet()) {
            final int rowCount = rowCounts.get(section) + 1;
            if (n < rowCount) {
                return section;
            }
            n -= rowCount;
        }
        return null;
    }
    @Override
    public void onClick(View view) {
        // The activity finishes and the popup panel is hidden whether or not the update succeeds.
        // Any exception, such as a tag that is not a GridTag, skips only the toast.
        try {
            GridTag data = (GridTag) view.getTag();
            AppHelper.updateTile(context, data.key, data.label);
            if (LauncherState.popupPanel != null) {
                LauncherState.popupPanel.setVisibility(View.GONE);
            }
            BindAppActivity.activity.finish();
            Toast.makeText(context, data.label + " " + context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
        } catch(Exception ex) {
            BindAppActivity.activity.finish();
            if (LauncherState.popupPanel != null) {
                LauncherState.popupPanel.setVisibility(View.GONE);
            }
        }
    }
}
