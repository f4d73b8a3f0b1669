/*
 * Adapts a flat list of section and app entries for a ListView, and each entry's class picks its
 * view type. setItems supplies the list and must be called before the list asks for a count. App
 * rows are inflated from row_item, sized from the screen width, given the app's icon, tinted
 * background and label, and tagged with the app's key and label. Section rows are the
 * listview_row_section layout with no data bound.
 */
package com.alvaria.striplauncher2.bindappactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.apps.AppInfo;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {

    /**
     * Entries in display order. getCount, getItem and getView all index into it, so list positions
     * match its indexes one to one.
     */
    private List<ListItem> items;

    public void setItems(final List<ListItem> items) {
        this.items = items;
    }

    /**
     * Marker base type; the subclass alone decides the row's view type.
     */
    public abstract static class ListItem {
    }

    public final static class SectionItem extends ListItem {
        /**
         * The name is not stored, so a section row shows only what its layout holds.
         */
        public SectionItem(final String name) {
        }
    }

    public final static class AppItem extends ListItem {
        public final AppInfo appInfo;

        public AppItem(final AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }

    @Override public final int getCount() {
        return items.size();
    }

    @Override public final Object getItem(final int position) {
        return itemAt(position);
    }

    private ListItem itemAt(final int position) {
        return items.get(position);
    }

    @Override public final long getItemId(final int position) {
        return position;
    }

    @Override public final int getViewTypeCount() {
        return 2;
    }

    @Override public final int getItemViewType(final int position) {
        final ListItem listItem = itemAt(position);
        // Sections are type 1 and apps type 0, so a recycled convertView matches the kind of row
        // getView builds for the position.
        return listItem instanceof SectionItem ? 1 : 0;
    }

    @Override public final View getView(final int position, final View convertView, final ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            View view;
            // A fresh row is inflated only when nothing is recycled. Every field below is rebound
            // either way, so a reused row shows the current app.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = (LinearLayout) inflater.inflate(R.layout.row_item, parent, false);
            }
            else {
                view = convertView;
            }
            AppItem appItem = (AppItem)itemAt(position);
            TextView appNameTV = (TextView)view.findViewById(R.id.appNameTextView);
            AppHelper.setRegularFont(BindAppActivity.context, LauncherState.iconMargin, appNameTV, false);
            // The icon box and the row height are a seventh of the screen width, e.g. 1080 / 7 =
            // 154 pixels. The row is indented unit on the left and 2 * unit on top.
            int imageSize = BindAppActivity.screenWidth/7;
            LinearLayout listrow = (LinearLayout)view.findViewById(R.id.listrow);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageSize);
            lp.setMargins(BindAppActivity.unit, BindAppActivity.unit*2, 0, 0);
            listrow.setLayoutParams(lp);

            RelativeLayout rivBackgroundIconBackground = (RelativeLayout)view.findViewById(R.id.allappsiconbackground);
            rivBackgroundIconBackground.getLayoutParams().width = imageSize;
            rivBackgroundIconBackground.getLayoutParams().height = imageSize;

            RelativeLayout rivBackgroundIcon = (RelativeLayout)view.findViewById(R.id.allappsicon);
            rivBackgroundIcon.getLayoutParams().width = imageSize;
            rivBackgroundIcon.getLayoutParams().height = imageSize;

            int padding = BindAppActivity.unit*2;
            ImageView appIcon=(ImageView)view.findViewById(R.id.appIconImageView);
            appIcon.setY(-BindAppActivity.unit/3);
            appIcon.setPadding(padding,padding,padding,padding);
            // The key joins the activity and package names with ##, the same string stored in the
            // row tag below.
            AppHelper.setAppIcon(BindAppActivity.context,appIcon,appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());
            Drawable mDrawable = ContextCompat.getDrawable(BindAppActivity.context, R.drawable.vector_drawable);
            // #BF is prefixed to the theme color as alpha, so the theme color must be six hex
            // digits for parseColor to accept it.
            mDrawable.setColorFilter(Color.parseColor("#BF" + BindAppActivity.themeColor), PorterDuff.Mode.SRC_ATOP);
            rivBackgroundIcon.setBackgroundDrawable(mDrawable);

            appNameTV.setTextColor(Color.parseColor("#FFFFFF"));
            appNameTV.setText(appItem.appInfo.getLabel());

            // Stores the key and label under resource-id keys, so they can be read back from the
            // row with getTag using the same ids.
            view.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());
            view.setTag(R.string.ALL_APP_APP_NAME, appItem.appInfo.getLabel());

            return view;
        } else if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return (LinearLayout) inflater.inflate(R.layout.listview_row_section, parent, false);
        }
        return convertView;
    }
}
