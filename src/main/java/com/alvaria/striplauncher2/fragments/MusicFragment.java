/*
 * Builds the launcher's music page entirely in code: a header, a clock row, a slowly spinning disc
 * with a pulsing note, the song title and artist, a time row around the shared seek bar,
 * previous/play-pause/next buttons and a hidden song list panel. Widgets that other code must
 * update are published through static fields, which every onCreateView call reassigns. As a
 * result, the button listeners in this package reach the most recently built view. The root click
 * handler and the listeners first read the MUSIC_PLAYER_SELECTED preference: "default" means
 * built-in playback through Launcher's media player and song list, and any other value is a
 * package to launch instead. A long press opens a popup for choosing that player, and
 * onActivityCreated then applies the animation preference and starts the music query.
 */
package com.alvaria.striplauncher2.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.customviews.ChevronIconView;
import com.alvaria.striplauncher2.customviews.DashedCircleLayout;
import com.alvaria.striplauncher2.customviews.DevicePanelView;
import com.alvaria.striplauncher2.customviews.PieIconView;
import com.alvaria.striplauncher2.customviews.SpeakerView;
import com.alvaria.striplauncher2.music.MusicPlayerClickListener;
import com.alvaria.striplauncher2.music.SectionIndexView;

import java.util.ArrayList;

/**
 * onCreateView must run before onActivityCreated, because the latter uses discLayout and
 * discRotation, which only onCreateView assigns.
 */
public final class MusicFragment extends Fragment {
    /**
     * These public statics are the handles the listeners in this package use to update the page.
     * Each onCreateView call overwrites them, so after a rebuild they point at the new views.
     */
    public static TextView allSongsTitle;
    public static ListView songListView;
    public static ImageView playPauseButton;
    public static ImageView pulseImage;
    public static TextView elapsedTime;
    public static TextView durationTime;
    public static TextView titleText;
    public static TextView artistText;
    public static RelativeLayout discLayout;
    /**
     * Kept static so onActivityCreated can restart the same rotation object that onCreateView
     * built.
     */
    public static RotateAnimation discRotation;
    public static SectionIndexView sideBar;
    public static TextView emptyText;
    public static TextView letterIndicator;
    public static RelativeLayout songListPanel;
    /**
     * Root of the most recently built view; recreated and returned by each onCreateView call.
     */
    private static RelativeLayout rootLayout;
    private static AlphaAnimation pulseAnimation;

    /**
     * Stores the section number under the key "val" in the argument bundle, which the framework
     * keeps when it recreates the fragment.
     */
    public static MusicFragment newInstance(int sectionNumber) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putInt("val", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null)
            this.getArguments().getInt("val");

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every size below is a fraction of these screen dimensions, Launcher.viewPagerWidth or
        // Launcher.spacing, so the page scales with the device instead of using fixed pixel
        // values.
        int screenWidth = Launcher.screenWidth;
        int screenHeight = Launcher.screenHeight;

        // The tree is built with Launcher.context instead of being inflated, so the inflater and
        // container arguments are not used.
        rootLayout = new RelativeLayout(Launcher.context);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "default" selects the built-in player; any other stored value is the package
                // name of a player app to open.
                String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
                if(launchPackagename.equals("default")) {
                    // From Android 6.0 storage reading is a runtime permission. If it is already
                    // granted, or on older versions, a tap with the built-in player selected does
                    // nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // The result arrives at Launcher.activity under
                            // Launcher.permissionRequestCode, the same code every music button
                            // uses.
                            ActivityCompat.requestPermissions(Launcher.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    Launcher.permissionRequestCode);
                        }
                    }
                } else{
                    AppHelper.launchApp(Launcher.context, launchPackagename);
                }
            }
        });
        // Long press opens the player picker inside the shared popup panel. It returns true in
        // every case, which consumes the long press so the click handler above does not also fire.
        rootLayout.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view) {
                // With no entries in Launcher.albumList no picker is built, but the long press is
                // still consumed.
                if(Launcher.albumList!=null && Launcher.albumList.size()>0){
                    // The picker reuses the first child of the popup panel and clears it first, so
                    // rows from an earlier long press don't pile up.
                    RelativeLayout panel = (RelativeLayout)LauncherState.popupPanel.getChildAt(0);
                    panel.removeAllViews();
                    Context context = Launcher.context;
                    int width  = Launcher.screenWidth;
                    ArrayList<AppInfo> appInfoArrayList = Launcher.albumList;
                    LinearLayout ll = new LinearLayout(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setLayoutParams(lp);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);

                    // With width 1080: iconSize is 216 and gridSize 864. Each row is 216/2+216/8 =
                    // 135 tall, the heading is 1080-648 = 432 wide and the inner list 864-135 =
                    // 729 wide.
                    int iconSize = width/5;
                    int gridSize = width-iconSize;

                    // The theme colour is passed for both colour arguments of the panel; the rows
                    // go into a fixed-width column inside it.
                    DevicePanelView devicePanel = new DevicePanelView(context,Launcher.themeColor,Launcher.themeColor);
                    devicePanel.setBackgroundColor(Color.TRANSPARENT);
                    ll.addView(devicePanel);

                    devicePanel.setBackgroundColor(Color.TRANSPARENT);
                    LinearLayout mContainer = new LinearLayout(context);
                    mContainer.setLayoutParams(new LinearLayout.LayoutParams(gridSize,LinearLayout.LayoutParams.WRAP_CONTENT));
                    mContainer.setOrientation(LinearLayout.VERTICAL);
                    mContainer.setGravity(Gravity.CENTER);
                    devicePanel.addView(mContainer);

                    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");

                    TextView appName = new TextView(context);
                    RelativeLayout.LayoutParams textlp = new RelativeLayout.LayoutParams(width-iconSize*3, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    appName.setLayoutParams(textlp);
                    appName.setPadding(0,width/50,0, width/30);
                    appName.setText(R.string.Set_Music_Player);
                    appName.setX(-Launcher.spacing*7);
                    appName.setY(width/13);
                    appName.setEllipsize(TextUtils.TruncateAt.END);
                    appName.setMaxLines(1);
                    AppHelper.setRegularFont(context, width/21, appName, false);
                    appName.setTextColor(Color.WHITE);
                    appName.setGravity(Gravity.CENTER_VERTICAL);
                    mContainer.addView(appName);

                    // The rows sit in a scroll view, so a long list of players stays inside the
                    // panel.
                    ScrollView scrollview = new ScrollView(context);
                    LinearLayout.LayoutParams scrollViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    scrollViewlp.setMargins(Launcher.spacing*2, Launcher.spacing*5, 0, Launcher.spacing*5);
                    scrollview.setLayoutParams(scrollViewlp);
                    mContainer.addView(scrollview);

                    LinearLayout innerContainer = new LinearLayout(context);
                    LinearLayout.LayoutParams innerContainerLp = new LinearLayout.LayoutParams(gridSize-width/8, LinearLayout.LayoutParams.WRAP_CONTENT);
                    innerContainerLp.setMargins(0, Launcher.spacing*2, 0, Launcher.spacing*2);
                    innerContainer.setLayoutParams(innerContainerLp);
                    innerContainer.setOrientation(LinearLayout.VERTICAL);
                    scrollview.addView(innerContainer);

                    // Becomes true once a player row matches the stored value, so the built-in row
                    // gets the check only when no listed app matched.
                    boolean defaultCheck = false;
                    // one row per player app, plus a last row for the built-in player
                    for (int i=0; i<=appInfoArrayList.size(); i++) {
                        final LinearLayout appLayout = new LinearLayout(context);
                        appLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iconSize/2+iconSize/8));
                        innerContainer.addView(appLayout);
                        appLayout.setBackgroundColor(Color.TRANSPARENT);
                        appLayout.setGravity(Gravity.CENTER_VERTICAL);
                        appLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // Each row gets its own listener instance; what a row selects is carried
                        // only by its tag, set just below.
                        appLayout.setOnClickListener(new MusicPlayerClickListener());
                        // Rows 0..size-1 are tagged with an app's package name, and the extra last
                        // row with "default", the same values the MUSIC_PLAYER_SELECTED preference
                        // holds.
                        if(i< appInfoArrayList.size()) appLayout.setTag(R.string.TAG_TEXT, appInfoArrayList.get(i).getPackageName());
                        if(i== appInfoArrayList.size()) appLayout.setTag(R.string.TAG_TEXT, "default");

                        LinearLayout iconLayout = new LinearLayout(context);
                        iconLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.spacing*5, Launcher.spacing*5));
                        appLayout.addView(iconLayout);
                        iconLayout.setBackgroundColor(Color.TRANSPARENT);
                        iconLayout.setGravity(Gravity.CENTER);
                        iconLayout.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView colViewImageIcon = new ImageView(context);
                        colViewImageIcon.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.spacing * 5, Launcher.spacing * 5));
                        iconLayout.addView(colViewImageIcon);
                        colViewImageIcon.setPadding(10,10,10,10);

                        // The extra row shows the built-in music drawable; every other row shows
                        // the installed app's own icon.
                        if(i== appInfoArrayList.size()) {
                            colViewImageIcon.setImageResource(R.drawable.music);
                        } else {
                            AppHelper.setAppIcon(context, colViewImageIcon, appInfoArrayList.get(i).getPackageName());
                        }

                        TextView appLbel = new TextView(context);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, iconSize/2, 1);
                        appLbel.setLayoutParams(llp);
                        llp.setMargins(Launcher.spacing*2, 0, Launcher.spacing*3, 0);
                        appLbel.setPadding(width/40, 0, width/40, 0);
                        appLayout.addView(appLbel);
                        appLbel.setTextColor(Color.WHITE);
                        appLbel.setEllipsize(TextUtils.TruncateAt.END);
                        appLbel.setMaxLines(1);
                        appLbel.setGravity(Gravity.CENTER_VERTICAL);
                        appLbel.setBackgroundColor(Color.TRANSPARENT);
                        AppHelper.setRegularFont(context, width / 24, appLbel, false);
                        // The extra row is labelled as the built-in player; app rows use the label
                        // stored in their AppInfo.
                        if(i== appInfoArrayList.size()) appLbel.setText(R.string.default_Screen_Player);
                        else appLbel.setText(appInfoArrayList.get(i).getLabel());

                        LinearLayout checkLayout = new LinearLayout(context);
                        checkLayout.setLayoutParams(new LinearLayout.LayoutParams(Launcher.spacing*4, Launcher.spacing*4));

                        checkLayout.setGravity(Gravity.CENTER);
                        appLayout.addView(checkLayout);
                        checkLayout.setVisibility(View.INVISIBLE);

                        // Example: three apps and a stored value equal to the second app's
                        // package. Row 1 shows the check and defaultCheck turns true, so row 3,
                        // the built-in one, stays unchecked. If the stored value is "default" or a
                        // package not in the list, only the built-in row is checked.
                        if(i< appInfoArrayList.size() && launchPackagename.equals(appInfoArrayList.get(i).getPackageName())){
                            checkLayout.setVisibility(View.VISIBLE);
                            defaultCheck = true;
                        }

                        if(i== appInfoArrayList.size() && !defaultCheck){
                            checkLayout.setVisibility(View.VISIBLE);
                        }

                        // The check mark is a white oval with a one-pixel black edge behind a
                        // black tick image of side width/20. Unselected rows keep it invisible, so
                        // they still take up the same space.
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.OVAL);
                        shape.setColor(Color.WHITE);
                        shape.setStroke(1, Color.BLACK);
                        checkLayout.setBackgroundDrawable(shape);

                        ImageView imageIcon = new ImageView(context);
                        imageIcon.setLayoutParams(new RelativeLayout.LayoutParams(width/20, width/20));
                        imageIcon.setImageResource(R.drawable.right_black);
                        checkLayout.addView(imageIcon);
                    }

                    // The picker is attached and the popup made visible only after all rows exist.
                    panel.addView(ll);
                    LauncherState.popupPanel.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // With viewPagerWidth 1080, panelWidth is 360+216 = 576, and setX(1080-576 = 504) puts the
        // header flush with the right edge.
        int panelWidth = Launcher.viewPagerWidth/3+ Launcher.viewPagerWidth/5;
        SpeakerView speakerView = new SpeakerView(Launcher.context, Launcher.themeColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(panelWidth,
                (Launcher.screenHeight /8));
        speakerView.setLayoutParams(lp);
        speakerView.setBackgroundColor(Color.TRANSPARENT);
        speakerView.setX(Launcher.viewPagerWidth-panelWidth);
        rootLayout.addView(speakerView);

        // Page title drawn inside the speaker header, nudged three and a half spacings to the
        // right.
        TextView textView = new TextView(Launcher.context);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tlp);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setText(Launcher.context.getResources().getString(R.string.music));
        textView.setX(Launcher.spacing*3+Launcher.spacing/2);
        textView.setTextColor(Color.WHITE);
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/13, textView, false);
        speakerView.addView(textView);

        // Adds the clock row from HomeFragment to this page's root, the same helper the home page
        // uses.
        HomeFragment.addClockRow(Launcher.context, rootLayout);

        // Centred plate of side viewPagerWidth/2, lifted by a twentieth of the screen height; the
        // disc and the note container are both placed inside it.
        PieIconView dashedPlate = new PieIconView(Launcher.context, Launcher.themeColor);
        RelativeLayout.LayoutParams dashedPlatelp = new RelativeLayout.LayoutParams(
                (Launcher.viewPagerWidth/2), (Launcher.viewPagerWidth/2));
        dashedPlate.setLayoutParams(dashedPlatelp);
        dashedPlatelp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dashedPlate.setY(-Launcher.screenHeight /20);
        dashedPlate.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(dashedPlate);

        discLayout = new DashedCircleLayout(Launcher.context, Launcher.themeColor);
        RelativeLayout.LayoutParams discLayoutlp = new RelativeLayout.LayoutParams(
                (Launcher.viewPagerWidth/2), (Launcher.viewPagerWidth/2));
        discLayout.setLayoutParams(discLayoutlp);
        discLayoutlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        discLayout.setBackgroundColor(Color.TRANSPARENT);
        dashedPlate.addView(discLayout);

        // The pivot is half the disc's side, which is its centre. With viewPagerWidth 1080 the
        // disc is 540 square and turns about (270, 270), one full turn every 30 seconds at
        // constant speed, without end.
        discRotation = new RotateAnimation(0, 360, Launcher.viewPagerWidth / 2 / 2, Launcher.viewPagerWidth / 2 / 2);
        discRotation.setInterpolator(new LinearInterpolator());
        discRotation.setRepeatCount(Animation.INFINITE);
        discRotation.setDuration(30000);
        // Started here so the disc turns at once; onActivityCreated then restarts or clears it
        // according to the animation preference.
        discLayout.startAnimation(discRotation);

        // Square box in the centre of the plate for the note image, with side screenWidth/4 plus
        // one and a third spacings.
        RelativeLayout divContainer = new RelativeLayout(Launcher.context);
        RelativeLayout.LayoutParams divContainerlp = new RelativeLayout.LayoutParams(Launcher.screenWidth/4+Launcher.spacing+Launcher.spacing/3,
                Launcher.screenWidth/4+Launcher.spacing+Launcher.spacing/3);
        divContainer.setLayoutParams(divContainerlp);
        divContainer.setBackgroundColor(Color.TRANSPARENT);
        divContainerlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dashedPlate.addView(divContainer);

        int p = Launcher.spacing;
        // The note fills its box minus one spacing on every side.
        pulseImage = new ImageView(Launcher.context);
        RelativeLayout.LayoutParams pulseImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pulseImage.setLayoutParams(pulseImageParams);
        pulseImageParams.setMargins(p, p, p, p);
        pulseImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pulseImage.setImageResource(R.drawable.music_node);
        pulseImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        divContainer.addView(pulseImage);

        // Fades the note between half and full opacity, one second per pass, after a one-second
        // start offset, repeating without end.
        pulseAnimation = new AlphaAnimation(0.5f, 1.0f);
        pulseAnimation.setDuration(1000);
        pulseAnimation.setStartOffset(1000);
        pulseAnimation.setFillAfter(false);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseImage.startAnimation(pulseAnimation);

        // Row for the song name, placed one spacing in and a sixth of the screen height down.
        LinearLayout songTitleLayout = new LinearLayout(Launcher.context);
        songTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        songTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        songTitleLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        songTitleLayout.setX(Launcher.spacing);
        songTitleLayout.setY(Launcher.screenHeight/6);
        songTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(songTitleLayout);

        LinearLayout streakLayout = new LinearLayout(Launcher.context);
        streakLayout.setLayoutParams(new LinearLayout.LayoutParams(
                Launcher.spacing/2,
                Launcher.screenHeight/10));
        // themeColor is used as six hex digits: "#"+themeColor parses as an opaque colour, and the
        // "#80" prefix adds alpha 0x80 (about half opacity) for this thin vertical streak.
        streakLayout.setBackgroundColor(Color.parseColor("#80"+Launcher.themeColor));
        songTitleLayout.addView(streakLayout);

        LinearLayout songNameContainer = new LinearLayout(Launcher.context);
        RelativeLayout.LayoutParams songNameContainerlp = new RelativeLayout.LayoutParams(
                ((screenWidth/2)+(screenWidth/2)/4),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        songNameContainer.setLayoutParams(songNameContainerlp);
        songNameContainer.setOrientation(LinearLayout.VERTICAL);
        songNameContainerlp.setMargins(Launcher.spacing,0,0,0);
        songTitleLayout.addView(songNameContainer);

        // Stretches from zero to full width with the height unchanged, pivoting at pixel (0, 1),
        // so the text seems to slide out from its left edge over 300 ms. The same object goes to
        // both the previous and next listeners.
        Animation textSlideAnim = new ScaleAnimation(0f, 1f,
                1f, 1f, 0f, 1f);

        textSlideAnim.setDuration(300);
        titleText = new TextView(Launcher.context);
        RelativeLayout.LayoutParams songTitlelp = new RelativeLayout.LayoutParams(
                ((screenWidth/2)+(screenWidth/2)/4),
                ((screenWidth/2)/10));
        titleText.setLayoutParams(songTitlelp);
        // Shows the last song name and artist saved in preferences, and the "unknown" strings
        // before anything has been saved.
        titleText.setText(Launcher.prefs.getString(LauncherState.tempSongNameKey, getResources().getString(R.string.Song_Unknown)));
        titleText.setTextColor(Color.WHITE);
        titleText.setMaxLines(1);
        titleText.setMarqueeRepeatLimit(5000);
        // A marquee only scrolls while its TextView is selected, so this keeps a title that is too
        // long for its width moving.
        titleText.setSelected(true);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSingleLine(true);
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/25, titleText, false);
        titleText.setPadding(Launcher.spacing+Launcher.spacing/5,0,Launcher.spacing,0);
        titleText.setGravity(Gravity.TOP);
        songNameContainer.addView(titleText);

        artistText = new TextView(Launcher.context);
        RelativeLayout.LayoutParams artistTextlp = new RelativeLayout.LayoutParams(
                ((screenWidth/2)+(screenWidth/2)/4), RelativeLayout.LayoutParams.WRAP_CONTENT);
        artistText.setLayoutParams(artistTextlp);
        artistText.setText(Launcher.prefs.getString(LauncherState.tempArtistNameKey, getResources().getString(R.string.Singer_Unknown)));
        artistText.setTextColor(Color.WHITE);
        artistText.setMaxLines(1);
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/28, artistText, false);
        artistText.setPadding(Launcher.spacing+Launcher.spacing/2,Launcher.spacing*3,Launcher.spacing,0);
        artistText.setGravity(Gravity.CENTER_VERTICAL);
        songNameContainer.addView(artistText);

        ChevronIconView chevronView = new ChevronIconView(Launcher.context, Launcher.themeColor);
        RelativeLayout.LayoutParams chevronViewlp = new RelativeLayout.LayoutParams(
                Launcher.screenWidth/4,
                Launcher.screenWidth/5);
        chevronView.setLayoutParams(chevronViewlp);
        chevronViewlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Places the chevron near the bottom: its top is screenWidth/4 above the screen's bottom
        // edge and it is screenWidth/5 tall.
        chevronView.setY(Launcher.screenHeight-(Launcher.screenWidth/4));
        chevronView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(chevronView);

        int ip = Launcher.spacing/2;

        // Playlist icon inside the chevron; tapping it shows the song list panel through
        // PlaylistToggleListener.
        ImageView listImageView = new ImageView(Launcher.context);
        LinearLayout.LayoutParams listImageViewlp = new LinearLayout.LayoutParams(Launcher.screenWidth/8, Launcher.screenWidth/8);
        listImageView.setLayoutParams(listImageViewlp);
        listImageView.setX(Launcher.spacing*2);
        listImageView.setY(Launcher.screenHeight/35);
        listImageView.setClickable(true);
        listImageView.setPadding(ip,ip,ip,ip);
        listImageView.setImageResource(R.drawable.playlist);
        chevronView.addView(listImageView);

        listImageView.setOnClickListener(new PlaylistToggleListener(this));

        // Time row spanning the pager width, placed five eighths of the way down the screen.
        LinearLayout timeLayout = new LinearLayout(Launcher.context);
        LinearLayout.LayoutParams timeLayoutlp = new LinearLayout.LayoutParams(Launcher.viewPagerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeLayout.setLayoutParams(timeLayoutlp);
        timeLayout.setY(Launcher.screenHeight/2+Launcher.screenHeight/8);
        timeLayout.setVisibility(LinearLayout.VISIBLE);
        timeLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(timeLayout);

        elapsedTime = new TextView(Launcher.context);
        LinearLayout.LayoutParams elapsedTimelp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        elapsedTimelp.setMargins(Launcher.screenWidth/50,0,0,0);
        elapsedTime.setLayoutParams(elapsedTimelp);
        elapsedTime.setGravity(Gravity.CENTER);
        // Both time labels start at "00:00" until playback code writes real values into the static
        // fields.
        elapsedTime.setText("00:00");
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/26, elapsedTime, false);
        elapsedTime.setTextColor(Color.WHITE);
        timeLayout.addView(elapsedTime);

        // Launcher holds a single seek bar that is reused across rebuilds, and a view can have
        // only one parent. It is first removed from the previous time row, where it sat at index 1
        // after that row's elapsed-time label, and then added here between the two time labels.
        if(Launcher.songSeekBar!=null && Launcher.songSeekBar.getParent()!=null)
            ((LinearLayout) Launcher.songSeekBar.getParent()).removeViewAt(1);
        timeLayout.addView(Launcher.songSeekBar);
        // Each fresh build clears the song-completed flag in preferences.
        Launcher.prefs.edit().putBoolean(LauncherState.songCompletedKey, false).apply();

        durationTime = new TextView(Launcher.context);
        LinearLayout.LayoutParams durationTimelp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        durationTimelp.setMargins(0,0,Launcher.screenWidth/60,0);
        durationTime.setLayoutParams(durationTimelp);
        durationTime.setGravity(Gravity.CENTER);
        durationTime.setText("00:00");
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/26, durationTime, false);
        durationTime.setTextColor(Color.WHITE);
        durationTime.setBackgroundColor(Color.TRANSPARENT);
        timeLayout.addView(durationTime);


        LinearLayout buttonsLayout = new LinearLayout(Launcher.context);

        // With viewPagerWidth 1080 the bar is 540+360 = 900 wide, and setX(540-450 = 90) centres
        // it. It sits a quarter of the screen height above the bottom.
        LinearLayout.LayoutParams layoutOrientationPort = new LinearLayout.LayoutParams(
                Launcher.viewPagerWidth/2+Launcher.viewPagerWidth/3,
                Launcher.screenWidth/7);
        buttonsLayout.setLayoutParams(layoutOrientationPort);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setX(Launcher.viewPagerWidth/2-(Launcher.viewPagerWidth/2+Launcher.viewPagerWidth/3)/2);
        buttonsLayout.setY(Launcher.screenHeight-Launcher.screenHeight/4);
        buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.addView(buttonsLayout);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Translucent theme fill ("#66" alpha, about 40% opacity) with an opaque theme-coloured
        // border.
        shape.setColor(Color.parseColor("#66"+Launcher.themeColor));
        shape.setStroke(Launcher.spacing/8, Color.parseColor("#"+Launcher.themeColor));
        shape.setCornerRadius(Launcher.spacing/6);
        buttonsLayout.setBackgroundDrawable(shape);

        // Padding of screenWidth/40 shrinks each icon inside its screenWidth/9-wide slot.
        int buttonPadding = screenWidth/40;
        //previous
        final ImageView previousButton = new ImageView(Launcher.context);
        // setX moves previous and next outward by viewPagerWidth/9
        // without changing their layout slots.
        previousButton.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth/9, LinearLayout.LayoutParams.MATCH_PARENT));
        previousButton.setClickable(true);
        previousButton.setX(-Launcher.viewPagerWidth/9);
        previousButton.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        previousButton.setImageResource(R.drawable.previous);
        buttonsLayout.addView(previousButton);

        // Shares textSlideAnim so a track change animates the title and artist the same way from
        // either button.
        previousButton.setOnClickListener(new PreviousSongListener(this, textSlideAnim));

        //playPause
        playPauseButton = new ImageView(Launcher.context);
        LinearLayout.LayoutParams playPauseButtonlp = new LinearLayout.LayoutParams(Launcher.screenWidth/9, LinearLayout.LayoutParams.MATCH_PARENT);
        playPauseButton.setLayoutParams(playPauseButtonlp);
        playPauseButton.setClickable(true);
        playPauseButton.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        // The icon matches the current player state: pause while something is playing, and play
        // otherwise, including when no media player exists yet.
        if(Launcher.mediaPlayer!=null && Launcher.mediaPlayer.isPlaying())
            playPauseButton.setImageResource(R.drawable.pause_white);
        else
            playPauseButton.setImageResource(R.drawable.play);
        buttonsLayout.addView(playPauseButton);

        playPauseButton.setOnClickListener(new PlayPauseListener(this));

        //next
        ImageView nextButton = new ImageView(Launcher.context);
        nextButton.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth/9, LinearLayout.LayoutParams.MATCH_PARENT));
        nextButton.setClickable(true);
        nextButton.setX(Launcher.viewPagerWidth/9);
        nextButton.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        nextButton.setImageResource(R.drawable.next);
        buttonsLayout.addView(nextButton);

        nextButton.setOnClickListener(new NextSongListener(this, textSlideAnim));

        // Song list panel, hidden at first; PlaylistToggleListener makes it and its title visible.
        songListPanel = new RelativeLayout(Launcher.context);
        RelativeLayout.LayoutParams songListPanellp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        songListPanel.setLayoutParams(songListPanellp);
        songListPanel.setVisibility(View.GONE);
        songListPanel.setBackgroundColor(Color.WHITE);
        rootLayout.addView(songListPanel);

        allSongsTitle = new TextView(Launcher.context);
        RelativeLayout.LayoutParams allSongsTitlelp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth/7);
        allSongsTitlelp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        allSongsTitle.setLayoutParams(allSongsTitlelp);
        // The id lets the list and the side index be placed BELOW this title bar.
        allSongsTitle.setId(R.id.all_song_tv_id);
        allSongsTitle.setVisibility(View.GONE);
        allSongsTitle.setGravity(Gravity.CENTER_VERTICAL);
        allSongsTitle.setBackgroundColor(Color.parseColor("#"+Launcher.themeColor));
        allSongsTitle.setText(Launcher.context.getResources().getString(R.string.All_Songs));
        allSongsTitle.setPadding(20,0,0,0);
        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth/20, allSongsTitle, false);
        allSongsTitle.setTextColor(Color.WHITE);
        songListPanel.addView(allSongsTitle);

        songListView = new ListView(Launcher.context);
        // The list takes nine tenths of the pager width and the side index the remaining tenth on
        // the right, so together they span the full width, both below the title.
        RelativeLayout.LayoutParams songListViewlp = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth-Launcher.viewPagerWidth/10,Launcher.screenHeight);
        songListViewlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        songListViewlp.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        songListView.setLayoutParams(songListViewlp);
        songListView.setVerticalScrollBarEnabled(false);
        songListPanel.addView(songListView);

        sideBar = new SectionIndexView(Launcher.context);
        RelativeLayout.LayoutParams sideBarlp = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth/10,
                        Launcher.screenHeight);
        sideBarlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sideBarlp.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        sideBar.setLayoutParams(sideBarlp);
        songListPanel.addView(sideBar);

        // Message for an empty song list, centred in the panel and hidden at first.
        emptyText = new TextView(Launcher.context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(textParams);
        emptyText.setVisibility(View.GONE);
        emptyText.setText(Launcher.context.getResources().getString(R.string.No_song_in_the_list));
        AppHelper.setRegularFont(Launcher.context, (Launcher.screenWidth/15), emptyText, false);
        emptyText.setTextColor(Color.BLACK);

        songListPanel.addView(emptyText);

        // Large round letter badge centred over the list, hidden at first, with "A" as its initial
        // text.
        letterIndicator = new TextView(Launcher.context);
        RelativeLayout.LayoutParams letterIndicatorlp = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth/6,
                        Launcher.viewPagerWidth/6);
        letterIndicatorlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        letterIndicator.setLayoutParams(letterIndicatorlp);
        letterIndicator.setVisibility(View.GONE);
        letterIndicator.setText("A");
        letterIndicator.setGravity(Gravity.CENTER);
        AppHelper.setRegularFont(Launcher.context, (Launcher.screenWidth/15), letterIndicator, false);
        letterIndicator.setTextColor(Color.WHITE);
        songListPanel.addView(letterIndicator);

        GradientDrawable indicatorShape = new GradientDrawable();
        indicatorShape.setShape(GradientDrawable.OVAL);
        indicatorShape.setColor(Color.parseColor("#"+Launcher.themeColor));
        indicatorShape.setStroke(3, Color.WHITE);
        letterIndicator.setBackgroundDrawable(indicatorShape);
        return rootLayout;
    }


    /**
     * The animation preference defaults to true, so the disc keeps turning unless that preference
     * was turned off.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true))
            discLayout.startAnimation(discRotation);
        else
            discLayout.clearAnimation();

        // The song query starts only once storage can be read. On 6.0 and later that means only
        // when the permission is granted. Below 6.0 the permission comes with installation and the
        // size test holds for any list, so the query runs every time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                new Launcher.MusicQueryTask().execute();
            }
        } else{
            if (Launcher.songList.size() >= 0) {
                new Launcher.MusicQueryTask().execute();
            }
        }
    }
}
