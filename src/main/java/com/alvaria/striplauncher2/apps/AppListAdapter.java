/*
 * Shows a flat list of ListItem entries set through setItems, drawing each AppItem as an icon row
 * and each SectionItem as a row_section view. getItemViewType separates the two kinds, so ListView
 * hands back a convertView inflated from the matching layout. App rows are sized from the pager
 * width and spacing in Launcher. Each app row is also tagged with the app's launch key and label.
 */
package com.alvaria.striplauncher2.apps;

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
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    private List<ListItem> items;

    /**
     * getCount reads this list directly, so it has to be set before the list asks for a count.
     */
    public final void setItems(final List<ListItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private ListItem getItemAt(final int position) {
        return items.get(position);
    }

    @Override
    public final Object getItem(final int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(final int position) {
        return (long) position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Sections are type 1 and everything else is type 0; getView uses the same test to choose
        // its branch.
        return getItemAt(position) instanceof SectionItem ? 1 : 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                // The row layout is inflated once per recycled view; the sizing below runs on
                // every bind.
                convertView = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_item, parent, false);
            }
            final AppListAdapter.AppItem appItem = (AppListAdapter.AppItem) getItemAt(position);
            final TextView appNameTextView = (TextView)convertView.findViewById(R.id.appNameTextView);
            appNameTextView.setPadding(0, Launcher.spacing * 2, 0, 0);
            AppHelper.setRegularFont(Launcher.context, LauncherState.iconMargin, appNameTextView, false);
            // The icon background squares use the same size as the row height; for example, a
            // 700-pixel pager width gives 100.
            final int dim = Launcher.viewPagerWidth / 7;
            final LinearLayout lr_layout = (LinearLayout) convertView.findViewById(R.id.listrow);

            // The height is a seventh of the pager width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dim);
            params.setMargins(Launcher.spacing, Launcher.spacing*2, 0, 0);
            lr_layout.setLayoutParams(params);

            final RelativeLayout allIconBackground = (RelativeLayout) convertView.findViewById(R.id.allappsiconbackground);
            allIconBackground.getLayoutParams().width =  dim;
            allIconBackground.getLayoutParams().height =  dim;
            final RelativeLayout allIcon = (RelativeLayout) convertView.findViewById(R.id.allappsicon);
            allIcon.getLayoutParams().width =  dim;
            allIcon.getLayoutParams().height =  dim;
            final int margin = Launcher.spacing*2;
            final ImageView itemIcon = (ImageView) convertView.findViewById(R.id.appIconImageView);
            itemIcon.setPadding(margin, margin, margin, margin);
            itemIcon.setY(-Launcher.spacing/3);
            AppHelper.setAppIcon(Launcher.context, itemIcon,   appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());


            final Drawable bgDrawable = ContextCompat.getDrawable(Launcher.context, R.drawable.vector_drawable);
            // '#BF' plus a six-digit theme color forms an ARGB value about 75% opaque; a theme
            // string of another length makes parseColor throw.
            bgDrawable.setColorFilter(Color.parseColor("#BF"+Launcher.themeColor), PorterDuff.Mode.SRC_ATOP);
            allIcon.setBackgroundDrawable(bgDrawable);
            appNameTextView.setTextColor(Color.parseColor("#FFFFFF"));
            appNameTextView.setText(appItem.appInfo.getLabel());
            // The key 'activity##package' and the label are stored on the view under two resource
            // ids, so they can be read back from the view alone.
            convertView.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());
            convertView.setTag(R.string.ALL_APP_APP_NAME, appItem.appInfo.getLabel());
        } else {
            // Section rows are inflated from row_section, and nothing is bound to them per
            // position.
            if (convertView == null) {
                convertView =  (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section, parent, false);
            }
        }
        return convertView;
    }

    /**
     * Marks a header position; this adapter uses only its type.
     */
    public static final class SectionItem extends ListItem {

        public SectionItem(String letter){
        }
    }

    public static abstract class ListItem {
    }

    /**
     * getView reads this item's label and activity name, which stay null unless loadLabel and
     * loadActivityName were called.
     */
    public static final class AppItem extends ListItem {
        public final AppInfo appInfo;

        public AppItem(final AppInfo appInfo){

            this.appInfo = appInfo;
        }
    }
}
