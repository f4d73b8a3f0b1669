/*
 * Builds the launcher home page in code: onCreateView places every view with setX/setY and sizes
 * worked out from Launcher's static metrics (viewPagerWidth, screenHeight, screenWidth, spacing),
 * with colours taken from themeColor. It adds a header, a clock row, Wi-Fi/Bluetooth/airplane
 * texts, six polygon shortcuts for mediaItems 5 to 10, a rotating dial, a battery panel, a rotated
 * bracket of shortcuts for mediaItems 0 to 4 and a pie icon. Status TextViews go into static
 * Launcher fields and the dial into static spinRing, so each onCreateView replaces them.
 * Launcher's statics must be set first, and mediaItems needs at least 11 entries.
 */
package com.alvaria.striplauncher2.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.AppIconListener;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.clock.ClockTextView;
import com.alvaria.striplauncher2.clock.LowerCaseClockTextView;
import com.alvaria.striplauncher2.customviews.BatteryLayout;
import com.alvaria.striplauncher2.customviews.BracketLayout;
import com.alvaria.striplauncher2.customviews.ChevronIconView;
import com.alvaria.striplauncher2.customviews.DialView;
import com.alvaria.striplauncher2.customviews.PieIconView;
import com.alvaria.striplauncher2.customviews.SpeakerView;
import com.alvaria.striplauncher2.database.LauncherItem;
import com.alvaria.striplauncher2.listeners.ViewFactory;
import com.alvaria.striplauncher2.shapes.PolygonView;
import com.alvaria.striplauncher2.views.SpinnerView;

public final class HomeFragment extends Fragment {
    /**
     * Row that holds the clock and its lowercase companion view; static, so each addClockRow call
     * overwrites it with the newest row.
     */
    private static LinearLayout alarmRow;

    /**
     * Endless rotation built in onCreateView and applied to spinRing; public static, so it is null
     * until onCreateView has run once and is replaced on every later run.
     */
    public static RotateAnimation spinAnimation;

    /**
     * Creates the fragment with sectionNumber stored in its argument Bundle under the key "val",
     * the same key onCreate reads.
     */
    public static HomeFragment newInstance(int sectionNumber) {

        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();

        args.putInt("val", sectionNumber);

        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Holds the DialView created by onCreateView; static, so it points to the dial of the most
     * recently built page.
     */
    public static RelativeLayout spinRing;

    @Override

    public final void onResume() {

        super.onResume();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getArguments() is null when the fragment was made with the plain constructor instead of
        // newInstance, so the check avoids a NullPointerException.
        if (getArguments() != null) {

            getArguments().getInt("val");

        }

    }


    /**
     * Ignores inflater, container and savedInstanceState and builds the whole tree from
     * Launcher.context; the returned RelativeLayout is sized viewPagerWidth by screenHeight. The
     * worked numbers below assume viewPagerWidth = screenWidth = 1080, screenHeight = 1920,
     * spacing = 20.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout mainLayout = new RelativeLayout(Launcher.context);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth, Launcher.screenHeight);

        mainLayout.setLayoutParams(layoutParam);

        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        // Integer division: 1080/3 + 1080/5 = 360 + 216 = 576, used as the speaker's width, and
        // setX(1080 - 576 = 504) puts its right edge on the page's right edge.
        int paddingWidth = Launcher.viewPagerWidth / 3 + (Launcher.viewPagerWidth / 5);
        SpeakerView speakerImage = new SpeakerView(Launcher.context, Launcher.themeColor);

        RelativeLayout.LayoutParams speakerImageLayoutParam = new RelativeLayout.LayoutParams(paddingWidth, Launcher.screenHeight / 8);

        speakerImage.setLayoutParams(speakerImageLayoutParam);

        speakerImage.setBackgroundColor(Color.TRANSPARENT);

        speakerImage.setX(Launcher.viewPagerWidth - paddingWidth);

        mainLayout.addView(speakerImage);


        TextView headerText = new TextView(Launcher.context);

        RelativeLayout.LayoutParams topTextLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        headerText.setLayoutParams(topTextLayoutParam);

        topTextLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        headerText.setBackgroundColor(Color.TRANSPARENT);

        headerText.setText(Launcher.context.getResources().getString(R.string.home));

        // Offset of spacing*3 + spacing/2, e.g. 60 + 10 = 70 px; the text is a child of
        // speakerImage, not mainLayout, so it is positioned inside the speaker view.
        headerText.setX(Launcher.spacing * 3 + (Launcher.spacing / 2));

        headerText.setTextColor(Color.WHITE);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 13, headerText, false);

        speakerImage.addView(headerText);

        // Added at this point, so views added to mainLayout afterwards draw on top of the clock
        // row where they overlap.
        addClockRow(Launcher.context, mainLayout);


        LinearLayout wifiBluetoothLayout = new LinearLayout(Launcher.context);

        LinearLayout.LayoutParams wifiBluetoothTextParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        wifiBluetoothLayout.setLayoutParams(wifiBluetoothTextParam);

        wifiBluetoothLayout.setBackgroundColor(Color.TRANSPARENT);

        wifiBluetoothLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        wifiBluetoothLayout.setX(Launcher.spacing);

        // Placed at (spacing, screenHeight/12), e.g. (20, 160); setX/setY set the final position
        // regardless of any layout rules.
        wifiBluetoothLayout.setY(Launcher.screenHeight / 12);

        wifiBluetoothLayout.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(wifiBluetoothLayout);


        //WIFI BLUETOOTH FIELD

        LinearLayout wifiBluetoothFieldLayout = new LinearLayout(Launcher.context);

        LinearLayout.LayoutParams wifiBluetoothFieldLayoutParam = new LinearLayout.LayoutParams(Launcher.spacing / 2, Launcher.screenHeight / 8);

        wifiBluetoothFieldLayout.setLayoutParams(wifiBluetoothFieldLayoutParam);

        // Prefixing "#80" gives an eight-digit #AARRGGBB string with alpha 0x80 (about half
        // opacity), so themeColor must be exactly six hex digits without '#'; any other length
        // makes Color.parseColor throw IllegalArgumentException.
        wifiBluetoothFieldLayout.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));

        wifiBluetoothLayout.addView(wifiBluetoothFieldLayout);


        // Vertical column for the Wi-Fi, Bluetooth and airplane lines, sitting beside the coloured
        // bar in the horizontal row.
        LinearLayout wifiBluetoothFieldLayoutInner = new LinearLayout(getActivity());

        RelativeLayout.LayoutParams wifiBluetoothInnerTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        wifiBluetoothFieldLayoutInner.setLayoutParams(wifiBluetoothInnerTextParam);

        wifiBluetoothInnerTextParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        wifiBluetoothFieldLayoutInner.setGravity(Gravity.TOP);

        wifiBluetoothFieldLayoutInner.setOrientation(LinearLayout.VERTICAL);

        wifiBluetoothLayout.addView(wifiBluetoothFieldLayoutInner);

        //WIFI STATUS TEXT
        Launcher.wifiStatusText = new TextView(Launcher.context);

        LinearLayout.LayoutParams wifiNameParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        Launcher.wifiStatusText.setLayoutParams(wifiNameParam);

        Launcher.wifiStatusText.setTextColor(Color.WHITE);

        // wifiNameParam is one object shared by all three status TextViews, so these margins
        // (spacing/2 left, top and bottom, e.g. 10 px) apply to each of them, and any later change
        // to it moves all three.
        wifiNameParam.setMargins(Launcher.spacing / 2, Launcher.spacing / 2, 0, Launcher.spacing / 2);

        // Text is the label plus AppHelper's current Wi-Fi status, read once here; the view is
        // stored in a static Launcher field so it stays reachable after this method returns.
        Launcher.wifiStatusText.setText(Launcher.context.getResources().getString(R.string.wifi) + " " + AppHelper.getWifiStatus(Launcher.context));

        // One line, cut with an ellipsis at the end, so a long status does not add height to the
        // column.
        Launcher.wifiStatusText.setEllipsize(TextUtils.TruncateAt.END);

        Launcher.wifiStatusText.setMaxLines(1);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 25, Launcher.wifiStatusText, false);

        wifiBluetoothFieldLayoutInner.addView(Launcher.wifiStatusText);


        //BLUETOOTH STATUS TEXT


        Launcher.bluetoothStatusText = new TextView(Launcher.context);

        Launcher.bluetoothStatusText.setLayoutParams(wifiNameParam);

        Launcher.bluetoothStatusText.setTextColor(Color.WHITE);

        // Horizontal padding of spacing/4 on each side; the Wi-Fi line has none, so this text
        // starts spacing/4 further right.
        Launcher.bluetoothStatusText.setPadding(Launcher.spacing / 4, 0, Launcher.spacing / 4, 0);

        Launcher.bluetoothStatusText.setText(Launcher.context.getResources().getString(R.string.bluetooth) + " " + AppHelper.getBluetoothStatus(Launcher.context));

        Launcher.bluetoothStatusText.setEllipsize(TextUtils.TruncateAt.END);

        Launcher.bluetoothStatusText.setMaxLines(1);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 25, Launcher.bluetoothStatusText, false);

        wifiBluetoothFieldLayoutInner.addView(Launcher.bluetoothStatusText);

        //AIRPLANE MODE


        Launcher.airplaneModeText = new TextView(Launcher.context);

        Launcher.airplaneModeText.setLayoutParams(wifiNameParam);

        Launcher.airplaneModeText.setTextColor(Color.WHITE);

        Launcher.airplaneModeText.setPadding(Launcher.spacing / 4, 0, Launcher.spacing / 4, 0);

        Launcher.airplaneModeText.setText(Launcher.context.getResources().getString(R.string.airplan_mode) + " " + AppHelper.getAirplaneModeLabel(Launcher.context));

        Launcher.airplaneModeText.setEllipsize(TextUtils.TruncateAt.END);

        Launcher.airplaneModeText.setMaxLines(1);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 25, Launcher.airplaneModeText, false);

        wifiBluetoothFieldLayoutInner.addView(Launcher.airplaneModeText);



        /**
         * CREATE SHORTCUT ICONS
         * Polygon icons bound to media items 5 to 10
         */


        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 4 - Launcher.spacing, Launcher.screenHeight / 2 - (Launcher.screenHeight / 15), "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 7));

        // Each call places one polygon tile, and the last argument is the mediaItems index. This
        // tile for item 6 sits at x = 135 + 20 = 155, y = 960 - 192 = 768; the tile for item 5
        // below keeps that x with y = 960 - 320 = 640.
        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 8 + Launcher.spacing, Launcher.screenHeight / 2 - (Launcher.screenHeight / 10), "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 6));

        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 8 + Launcher.spacing, Launcher.screenHeight / 2 - (Launcher.screenHeight / 6), "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 5));

        // Item 9 at x = 60 - 10 = 50, y = 960 - 137 + 10 = 833; item 8 below keeps that x with y =
        // 960.
        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 18 - (Launcher.spacing / 2), Launcher.screenHeight / 2 - (Launcher.screenHeight / 14) + Launcher.spacing / 2, "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 9));

        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 18 - (Launcher.spacing / 2), Launcher.screenHeight / 2, "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 8));

        // Item 10 at x = 360 - 10 = 350, y = 960 - 64 = 896.
        mainLayout.addView(createIconButton(Launcher.context, Launcher.screenWidth / 9, Launcher.screenWidth / 3 - (Launcher.spacing / 2), Launcher.screenHeight / 2 - (Launcher.screenHeight / 30), "#000000", Color.TRANSPARENT, Launcher.themeColor, Launcher.spacing / 6, 0.48f, 10));

        /*
         *
         * CREATE BOTTOM ARROW HANDLE
         *
         **/


        ChevronIconView chevronIconView = new ChevronIconView(Launcher.context, Launcher.themeColor);

        // Width viewPagerWidth/4 + viewPagerWidth/15 and height viewPagerWidth/4, e.g. 270 + 72 =
        // 342 by 270.
        RelativeLayout.LayoutParams chevronIconViewParam = new RelativeLayout.LayoutParams((Launcher.viewPagerWidth / 4) + (Launcher.viewPagerWidth / 15), Launcher.viewPagerWidth / 4);

        chevronIconView.setLayoutParams(chevronIconViewParam);

        // ALIGN_PARENT_BOTTOM fixes the vertical position; the setX below fixes the horizontal
        // one, because setX overrides the left edge the rules produce.
        chevronIconViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Right edge set screenHeight/12 in from the page edge: 1080 - 342 - 160 = 578.
        chevronIconView.setX(Launcher.viewPagerWidth - ((Launcher.viewPagerWidth / 4) + (Launcher.viewPagerWidth / 15)) - (Launcher.screenHeight / 12));

        chevronIconView.setBackgroundColor(Color.TRANSPARENT);

        mainLayout.addView(chevronIconView);


        /**
         * Create Settings Icon
         */

        int settingsIconPadding = (Launcher.spacing * 2) - (Launcher.spacing / 3);

        // settingsIconPadding = 2*spacing - spacing/3, e.g. 40 - 6 = 34 per side, which leaves 135
        // - 68 = 67 px of the screenWidth/8 square for the drawable.
        ImageView settingsIcon = new ImageView(Launcher.context);

        LinearLayout.LayoutParams settingsParam = new LinearLayout.LayoutParams(Launcher.screenWidth / 8, Launcher.screenWidth / 8);

        settingsIcon.setLayoutParams(settingsParam);

        settingsIcon.setX(Launcher.spacing * 2);

        settingsIcon.setY(Launcher.screenHeight / 42);

        settingsIcon.setPadding(settingsIconPadding, settingsIconPadding, settingsIconPadding, settingsIconPadding);

        settingsIcon.setImageResource(R.drawable.settings);

        chevronIconView.addView(settingsIcon);

        /**
         *
         * Tapping the handle opens the settings panel
         */

        chevronIconView.setOnClickListener(new View.OnClickListener() {
            // LauncherState.popupPanel's first child must be a RelativeLayout, or the cast throws
            // ClassCastException. Clearing it before adding a newly built settings view keeps a
            // single settings view in it however often the handle is tapped.
            @Override
            public final void onClick(View v) {

                RelativeLayout parentLayout = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);

                parentLayout.removeAllViews();

                parentLayout.addView(ViewFactory.buildSettingsView(Launcher.context,  Launcher.screenWidth, Launcher.themeColor));

                LauncherState.popupPanel.setVisibility(View.VISIBLE);

            }
        });


        // The diameter screenWidth/2 (540 px) is shared by the spinner and the dial, and half of
        // it is the dial's rotation pivot.
        int circleDiameter = Launcher.screenWidth / 2;


        SpinnerView spinnerView = new SpinnerView(Launcher.context, Launcher.themeColor);

        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(circleDiameter, circleDiameter);

        spinnerView.setLayoutParams(spinnerParams);

        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        spinnerView.setX(-Launcher.screenWidth / 15);

        // setX/setY override the centring: the left edge goes to -1080/15 = -72, partly off the
        // page, and the top to 1920/2/2 - 1920/35 = 480 - 54 = 426.
        spinnerView.setY(Launcher.screenHeight / 2 / 2 - (Launcher.screenHeight / 35));

        spinnerView.setBackgroundColor(Color.TRANSPARENT);

        mainLayout.addView(spinnerView);


        RelativeLayout spRingChild = new RelativeLayout(Launcher.context);

        // A screenWidth/4 square (270 px) centred in the spinner, with no background, that serves
        // as a tap target.
        RelativeLayout.LayoutParams spRingChildParam = new RelativeLayout.LayoutParams(Launcher.screenWidth / 4, Launcher.screenWidth / 4);

        spRingChild.setLayoutParams(spRingChildParam);

        spRingChildParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        spinnerView.addView(spRingChild);

        // Same action as the chevron handle: replace the popup panel's content with a fresh
        // settings view and show it.
        spRingChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                RelativeLayout parentLayout = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);

                parentLayout.removeAllViews();

                parentLayout.addView(ViewFactory.buildSettingsView(Launcher.context, Launcher.screenWidth, Launcher.themeColor));

                LauncherState.popupPanel.setVisibility(View.VISIBLE);

            }
        });

        /**
         * Create rotating dial
         */
        spinRing = new DialView(Launcher.context, Launcher.themeColor);

        // The dial gets the same 540 px square as the spinner, so the pivot below falls at its
        // centre.
        RelativeLayout.LayoutParams spinRingParams = new RelativeLayout.LayoutParams(circleDiameter, circleDiameter);

        spinRing.setLayoutParams(spinRingParams);

        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        spinRing.setBackgroundColor(Color.TRANSPARENT);

        spinnerView.addView(spinRing);


        // Rotates 0 to 360 degrees about the absolute pixel point (circleDiameter/2,
        // circleDiameter/2), e.g. (270, 270), the centre of the dial's square.
        spinAnimation = new RotateAnimation(0, 360,
                circleDiameter / 2, circleDiameter / 2);

        spinAnimation.setInterpolator(new LinearInterpolator());

        spinAnimation.setRepeatCount(Animation.INFINITE);

        // Linear interpolation with infinite repeats gives one full turn every 30000 ms at
        // constant speed, restarting with no pause.
        spinAnimation.setDuration(30000);

        //Add animation to initial spin ring icon
        spinRing.startAnimation(spinAnimation);


        // The preference defaults to true when unset. When false, clearAnimation cancels the
        // rotation started just above and the dial stays still; when true, startAnimation starts
        // the same animation again.
        if (Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true)) {

            //If animation is on then set animation to spin ring
            spinRing.startAnimation(spinAnimation);

        } else {

            //else clear animatons from spin ring
            spinRing.clearAnimation();

        }


        /**
         *
         * DISPLAY BATTERY LEVEL
         * BATTERY LEVEL IN TEXT
         * BATTERY LEVEL IN CONTAINER
         */


        LinearLayout batteryLayout = new LinearLayout(Launcher.context);

        LinearLayout.LayoutParams batteryLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        batteryLayout.setLayoutParams(batteryLayoutParam);

        batteryLayout.setBackgroundColor(Color.TRANSPARENT);

        // x = 1080 - 540 + 20/12 = 541 (20/12 truncates to 1), y = 1920/4 = 480.
        batteryLayout.setX(Launcher.viewPagerWidth - (Launcher.viewPagerWidth / 2) + (Launcher.spacing / 12));

        batteryLayout.setY(Launcher.screenHeight / 4);

        batteryLayout.setOrientation(LinearLayout.VERTICAL);

        mainLayout.addView(batteryLayout);

        // The whole battery block, not only its text, opens the power usage summary through
        // AppHelper.
        batteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                AppHelper.openPowerUsageSummary(Launcher.context);

            }

        });


        LinearLayout batteryTextLayout = new LinearLayout(Launcher.context);

        LinearLayout.LayoutParams batteryTextLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        batteryTextLayout.setLayoutParams(batteryTextLayoutParam);

        batteryTextLayout.setOrientation(LinearLayout.HORIZONTAL);

        batteryLayout.addView(batteryTextLayout);


        TextView batteryNameText = new TextView(Launcher.context);

        RelativeLayout.LayoutParams batteryNameTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        batteryNameText.setLayoutParams(batteryNameTextParam);

        batteryNameText.setBackgroundColor(Color.TRANSPARENT);

        batteryNameText.setText(Launcher.context.getResources().getString(R.string.battery));

        // Needs themeColor as six hex digits, like the "#80" bar above; otherwise parseColor
        // throws.
        batteryNameText.setTextColor(Color.parseColor("#" + Launcher.themeColor));

        batteryNameText.setGravity(Gravity.BOTTOM);

        batteryNameText.setEllipsize(TextUtils.TruncateAt.END);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 19, batteryNameText, false);

        batteryTextLayout.addView(batteryNameText);


        Launcher.batteryText = new TextView(Launcher.context);

        RelativeLayout.LayoutParams batteryLevelTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Launcher.batteryText.setLayoutParams(batteryLevelTextParam);

        batteryLevelTextParam.addRule(RelativeLayout.CENTER_VERTICAL);

        Launcher.batteryText.setBackgroundColor(Color.TRANSPARENT);

        // The (int) cast drops any fraction, e.g. 87.9 becomes "87%"; String.format gets a string
        // of digits with no format specifiers and returns it unchanged.
        Launcher.batteryText.setText(String.format(String.valueOf((int) AppHelper.batteryLevel(Launcher.context))) + "%");

        Launcher.batteryText.setMaxLines(1);

        Launcher.batteryText.setX(Launcher.spacing);

        Launcher.batteryText.setEllipsize(TextUtils.TruncateAt.END);

        Launcher.batteryText.setTextColor(Color.WHITE);

        Launcher.batteryText.setGravity(Gravity.CENTER);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 23, Launcher.batteryText, false);

        batteryTextLayout.addView(Launcher.batteryText);

        BatteryLayout batteryContainer = new BatteryLayout(Launcher.context, Launcher.themeColor);

        // Battery gauge box of viewPagerWidth/2 by screenHeight/15, e.g. 540 by 128.
        RelativeLayout.LayoutParams batteryContainerParam = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth / 2, Launcher.screenHeight / 15);

        batteryContainer.setLayoutParams(batteryContainerParam);

        batteryContainer.setBackgroundColor(Color.TRANSPARENT);

        batteryLayout.addView(batteryContainer);


        /**
         *
         * BATTERY CAPACITY TEXT
         */


        TextView batteryCapacityTxt = new TextView(Launcher.context);

        RelativeLayout.LayoutParams batteryCapacityTxtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        batteryCapacityTxt.setLayoutParams(batteryCapacityTxtParam);

        batteryCapacityTxtParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Capacity is read once from AppHelper when the page is built; unlike the level and
        // temperature texts, it is not kept in a Launcher field.
        batteryCapacityTxt.setText(Launcher.context.getResources().getString(R.string.capacity) + " : " + AppHelper.getBatteryCapacity(Launcher.context));

        batteryCapacityTxt.setMaxLines(1);

        batteryCapacityTxt.setX(Launcher.spacing * 2);

        batteryCapacityTxt.setEllipsize(TextUtils.TruncateAt.END);

        batteryCapacityTxt.setTextColor(Color.WHITE);

        batteryCapacityTxt.setGravity(Gravity.CENTER);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 33, batteryCapacityTxt, false);

        batteryLayout.addView(batteryCapacityTxt);

        /**
         *
         * BATTERY TEMPERATURE TEXT
         */


        Launcher.signalText = new TextView(Launcher.context);

        RelativeLayout.LayoutParams signalTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Launcher.signalText.setLayoutParams(signalTextParam);

        Launcher.signalText.setBackgroundColor(Color.TRANSPARENT);

        // Launcher.signalText gets the battery temperature line, AppHelper's value followed by
        // "°C", and stays reachable through that static field.
        Launcher.signalText.setText(Launcher.context.getResources().getString(R.string.temp) + " : " + AppHelper.getBatteryTemperature(Launcher.context) + "°C");

        Launcher.signalText.setTextColor(Color.WHITE);

        Launcher.signalText.setGravity(Gravity.BOTTOM);

        Launcher.signalText.setX(Launcher.spacing * 2);

        Launcher.signalText.setEllipsize(TextUtils.TruncateAt.END);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 33, Launcher.signalText, false);


        batteryLayout.addView(Launcher.signalText);


        BracketLayout bracketLayout = new BracketLayout(Launcher.context, Launcher.themeColor);

        // The bracket is 1.5 × viewPagerWidth long (1620) and screenHeight/12 thick (160), wider
        // than the page, and is rotated below so it runs vertically.
        RelativeLayout.LayoutParams bracketLayoutParam = new RelativeLayout.LayoutParams((Launcher.viewPagerWidth + (Launcher.viewPagerWidth / 2)), Launcher.screenHeight / 12);

        bracketLayout.setLayoutParams(bracketLayoutParam);

        // Top edge at 1920 - 1080 + 360 + 83 = 1283 and left edge at 540 - 80 = 460, both before
        // rotation.
        bracketLayout.setY(Launcher.screenHeight - Launcher.viewPagerWidth + (Launcher.viewPagerWidth / 3) + (Launcher.viewPagerWidth / 13));

        bracketLayout.setX((Launcher.viewPagerWidth / 2) - (Launcher.screenHeight / 12 / 2));

        bracketLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        bracketLayout.setBackgroundColor(Color.TRANSPARENT);

        // A 90-degree turn about the view's centre, the default pivot, stands the long bracket
        // upright; its children turn with it.
        bracketLayout.setRotation(90f);

        mainLayout.addView(bracketLayout);


        LinearLayout bracketItemsLayout = new LinearLayout(Launcher.context);

        RelativeLayout.LayoutParams bracketItemsLayoutParam = new RelativeLayout.LayoutParams((Launcher.viewPagerWidth + (Launcher.viewPagerWidth / 2)), Launcher.screenHeight / 12);

        bracketItemsLayout.setLayoutParams(bracketItemsLayoutParam);

        bracketItemsLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        bracketItemsLayout.setOrientation(LinearLayout.HORIZONTAL);

        bracketLayout.addView(bracketItemsLayout);

        // iconSize = 1080/9 = 120, iconSpacing = 1620/28 = 57, iconPadding = 1920/60 = 32.
        int iconSize = Launcher.screenWidth / 9;

        int iconSpacing = (Launcher.viewPagerWidth + (Launcher.viewPagerWidth / 2)) / 28;

        int iconPadding = Launcher.screenHeight / 60;

        // Shortcuts for media items 0 to 4 inside the bracket
        bracketItemsLayout.addView(createShortcutItem(Launcher.context, iconSize, iconSpacing, iconPadding / 2, Launcher.mediaItems.get(0), Launcher.spacing - Launcher.spacing / 5));

        // Shortcut n (0 to 4) gets x = iconSpacing*(n+1), so 57, 114, 171, 228 and 285. Each gets
        // y = iconPadding/2 = 16 and an icon padding argument of spacing - spacing/5 = 16, which
        // createShortcutItem doubles.
        bracketItemsLayout.addView(createShortcutItem(Launcher.context, iconSize, iconSpacing * 2, iconPadding / 2, Launcher.mediaItems.get(1), Launcher.spacing - Launcher.spacing / 5));

        bracketItemsLayout.addView(createShortcutItem(Launcher.context, iconSize, iconSpacing * 3, iconPadding / 2, Launcher.mediaItems.get(2), Launcher.spacing - Launcher.spacing / 5));

        bracketItemsLayout.addView(createShortcutItem(Launcher.context, iconSize, iconSpacing * 4, iconPadding / 2, Launcher.mediaItems.get(3), Launcher.spacing - Launcher.spacing / 5));

        bracketItemsLayout.addView(createShortcutItem(Launcher.context, iconSize, iconSpacing * 5, iconPadding / 2, Launcher.mediaItems.get(4), Launcher.spacing - Launcher.spacing / 5));


        PieIconView pieIconView = new PieIconView(Launcher.context, Launcher.themeColor);

        RelativeLayout.LayoutParams pieIconViewParam = new RelativeLayout.LayoutParams(Launcher.screenWidth / 5, (Launcher.screenWidth / 5));

        pieIconView.setLayoutParams(pieIconViewParam);

        pieIconViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // x = 1080 - 216 - 10 - 10 = 844 and y = -20 within speakerImage, so the pie starts above
        // that view's top edge.
        pieIconView.setX((Launcher.screenWidth) - (Launcher.screenWidth / 5) - (Launcher.spacing / 2) - (Launcher.spacing / 2));

        pieIconView.setY(-(Launcher.spacing / 2) - (Launcher.spacing / 2));

        pieIconView.setBackgroundColor(Color.TRANSPARENT);

        speakerImage.addView(pieIconView);

        pieIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // Switches the pager to page index 1.
                Launcher.pager.setCurrentItem(1);

            }

        });

        // Returned without being attached; the fragment framework adds it to the container.
        return mainLayout;

    }

    //CUSTOM SHORTCUT CREATION METHOD
    private static RelativeLayout createShortcutItem(Context context, int iconSize, int leftMargin, int textSize, LauncherItem item, int iconPadding) {


        // Builds one iconSize square tile for item. leftMargin and textSize become absolute x and
        // y through setX/setY, and iconPadding, doubled, pads the app icon.
        RelativeLayout launchLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams launchLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        launchLayout.setLayoutParams(launchLayoutParams);

        launchLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        launchLayout.setX(leftMargin);

        launchLayout.setY(textSize);

        //Tag the tile with the item's launch data
        AppHelper.setTileTags(launchLayout, item.getLabel(), item.getPackageName(), item.getActivityName());

        //Assign a click listener to the apps in HomeFragment
        launchLayout.setOnClickListener(new AppIconListener());

        //Assign long click listener to this shortcut item
        launchLayout.setOnLongClickListener(new AppIconListener());


        ImageView appIcon = new ImageView(context);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        appIcon.setLayoutParams(imageParams);

        // -90 degrees cancels the bracket's +90 rotation, so the icon appears upright on screen.
        appIcon.setRotation(-90f);

        appIcon.setBackgroundColor(Color.TRANSPARENT);

        // Padding of iconPadding*2 per side, e.g. 16 gives 32, leaves 120 - 64 = 56 px for the
        // icon.
        appIcon.setPadding(iconPadding * 2, iconPadding * 2, iconPadding * 2, iconPadding * 2);

        launchLayout.addView(appIcon);

        // Loads the icon for item's package with Launcher.context rather than the context
        // parameter.
        AppHelper.setAppIcon(Launcher.context, appIcon, item.getPackageName());

        return launchLayout;

    }

    /**
     * Adds the clock row; tapping the clock opens the alarm screen.
     */
    public static void addClockRow(Context context, RelativeLayout mainLayout) {

        // addClockRow is public and static; each call builds a new row and overwrites alarmRow.
        // The row sits at x = 540 + 72 = 612, y = 1920/10 = 192.
        alarmRow = new LinearLayout(Launcher.context);

        LinearLayout.LayoutParams alarmRowParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        alarmRow.setLayoutParams(alarmRowParam);

        alarmRow.setX(Launcher.viewPagerWidth / 2 + Launcher.viewPagerWidth / 15);
        alarmRow.setY(Launcher.screenHeight / 10);
        alarmRow.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(alarmRow);

        ClockTextView clock = new ClockTextView(Launcher.context);

        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        clock.setLayoutParams(clockParams);

        clock.setTextColor(Color.WHITE);

        clock.setBackgroundColor(Color.TRANSPARENT);

        clock.setGravity(Gravity.CENTER);

        // Font size screenWidth/12 - spacing/4, e.g. 90 - 5 = 85.
        AppHelper.setRegularFont(Launcher.context, (Launcher.screenWidth / 12) - (Launcher.spacing / 4), clock, false);

        alarmRow.addView(clock);

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // The listener captures the context parameter. The intent starts only when
                // resolveActivity finds an activity for ACTION_SET_ALARM, so with none installed
                // the tap does nothing instead of throwing ActivityNotFoundException.
                Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);

                if (context.getPackageManager().resolveActivity(i, 0) != null) {

                    context.startActivity(i);

                }

            }

        });


        LowerCaseClockTextView amTextView = new LowerCaseClockTextView(Launcher.context);

        RelativeLayout.LayoutParams amViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        amTextView.setLayoutParams(amViewParams);

        // A left margin of spacing (20 px) separates this view from the clock.
        amViewParams.setMargins(Launcher.spacing, 0, 0, 0);

        amTextView.setTextColor(Color.WHITE);

        amTextView.setBackgroundColor(Color.TRANSPARENT);

        AppHelper.setRegularFont(Launcher.context, Launcher.screenWidth / 22, amTextView, false);

        alarmRow.addView(amTextView);

    }



    /**
     * Builds an iconSize square PolygonView at absolute (marginX, marginY), passing color1, "#" +
     * color3 and padding to its constructor. It tags the tile with mediaItems[id]'s label, package
     * and activity name and adds that app's icon; id must be a valid mediaItems index, or get
     * throws IndexOutOfBoundsException.
     */
    private static RelativeLayout createIconButton(Context context, int iconSize, int marginX, int marginY, String color1, int color2, String color3, int padding, float strokeWidth, int id) {

        PolygonView iconLayout = new PolygonView(context, color1, 0, "#" + color3, padding, 0.48f);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        iconLayout.setLayoutParams(iconLayoutParams);

        iconLayout.setX(marginX);

        iconLayout.setY(marginY);

        iconLayout.setBackgroundColor(Color.TRANSPARENT);

        AppHelper.setTileTags(iconLayout, Launcher.mediaItems.get(id).getLabel(), Launcher.mediaItems.get(id).getPackageName(), Launcher.mediaItems.get(id).getActivityName());


        // Separate AppIconListener instances handle click and long click.
        iconLayout.setOnClickListener(new AppIconListener());

        iconLayout.setOnLongClickListener(new AppIconListener());


        //ICON PADDING
        int padding1 = Launcher.spacing * 2;

        // padding1 = spacing*2 (40 px) per side leaves 120 - 80 = 40 px of the tile for the icon.
        ImageView appIcon = new ImageView(context);

        RelativeLayout.LayoutParams favAppParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        favAppParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        appIcon.setLayoutParams(favAppParams);

        appIcon.setPadding(padding1, padding1, padding1, padding1);

        iconLayout.addView(appIcon);

        AppHelper.setAppIcon(context, appIcon, Launcher.mediaItems.get(id).getPackageName());


        return iconLayout;

    }







}
