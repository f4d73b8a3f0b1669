package com.alvaria.striplauncher2.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;

final class WeatherScreen$3 implements View.OnClickListener {
    private Context context;

    WeatherScreen$3(final Context context) {
        this.context = context;
    }

    public final void onClick(final View view) {
        // Only an exactly empty entry is rejected; text made of spaces is still looked up. The
        // text stays in cityName for the later save by the first listener.
        WeatherScreen.cityName = WeatherScreen.cityInput.getText().toString();
        if (!WeatherScreen.cityName.equals("")) {
            (new WeatherActivity.CityLookupTask()).execute(new String[]{WeatherScreen.cityName, "c", ""});
            WeatherScreen.hintView.setVisibility(View.GONE);
        } else {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
}
