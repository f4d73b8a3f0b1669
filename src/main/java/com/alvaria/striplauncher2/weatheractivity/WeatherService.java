/*
 * Fetches the current weather and a six-day forecast for a saved city, keeps the results in static
 * fields and pushes them to whichever weather views exist. fetchWeather reads the unit and city
 * from preferences and starts FetchWeatherTask. requestWeather runs in the background, builds the
 * query, parses the JSON reply into the static fields and returns the city, or "" when offline or
 * on any failure. onPostExecute then runs on the main thread. For a city it copies the fields into
 * the static views of WeatherFragment and WeatherActivity and saves them in preferences; for "" it
 * reloads the last saved values instead. The static fields start out with sample values and are
 * shared by every task and caller.
 */
package com.alvaria.striplauncher2.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.fragments.WeatherFragment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherService {
    /**
     * These fields are written by requestWeather on the worker thread and read by onPostExecute on
     * the main thread; AsyncTask orders those two steps within one task, but overlapping tasks
     * share the same fields.
     */
    static String city = "New York, NY, United States";
    static String temperature = "27°";
    static String condition = "Clear";
    /**
     * Unit letter shown after the current temperature; it is copied from preferredUnit only after
     * a successful parse.
     */
    static String currentUnit = "C";
    /**
     * Range strings have the form "low - high°unit".
     */
    static String todayRange = "0 - 10°C";

    public static String day1Range = "18 - 26°C";
    public static String day1Name = "Mon";

    public static String day2Range = "20 - 27°C";
    public static String day2Name = "Tue";

    public static String day3Range = "21 - 25°C";
    public static String day3Name = "Wed";

    public static String day4Range = "21 - 26°C";
    public static String day4Name = "Thu";

    public static String day5Range = "18 - 23°C";
    public static String day5Name = "Fri";

    public static String day6Range = "15 - 20°C";
    public static String day6Name = "Sat";

    /**
     * minTemp and maxTemp hold bare numbers and must parse with Integer.parseInt, because
     * onPostExecute averages them; preferredUnit is the TEMP_UNIT setting of the latest
     * fetchWeather call and is appended to every range and to the min, max and average labels.
     */
    public static String maxTemp = "26", minTemp = "13", avgTemp = "18", preferredUnit = "C";

    public WeatherService() {
    }

    /**
     * The weather service's base URL, the one setting both lookups read: WEATHER_SERVICE_URL, or
     * the service the app was written for when it is unset.
     */
    static String serviceUrl(SharedPreferences preferences) {
        return preferences.getString("WEATHER_SERVICE_URL", "https://query.yahooapis.com/v1/public/yql");
    }

    /**
     * Must be called on the main thread, because AsyncTask.execute has to start there.
     * preferredUnit is refreshed before the task starts, so the parse and the labels use the new
     * unit.
     */
    public static void fetchWeather(Context context, SharedPreferences preferences) {

        preferredUnit = preferences.getString("TEMP_UNIT", "C");
        String unit = preferences.getString("TEMP_UNIT", "C");
        // Task arguments, in order: the city name (default "New York"), the unit, and an empty
        // third value that requestWeather does not read.
        new FetchWeatherTask(context, preferences).execute(preferences.getString("TEMP_CITY_NAME", "New York"), unit, "");

    }

    public static final class FetchWeatherTask extends AsyncTask<String, Void, String> {
        /**
         * Used for the network check and for label strings; the task holds it until the task
         * finishes.
         */
        @SuppressLint({"StaticFieldLeak"})
        private Context context;
        private SharedPreferences preferences;

        /**
         * Runs on AsyncTask's worker thread, and the returned string is handed to onPostExecute.
         */
        protected final String doInBackground(String... params) {
            return this.requestWeather(params);
        }

        /**
         * A non-empty result is the parsed city and means the parse ran to the end; "" means the
         * request was skipped or failed.
         */
        protected final void onPostExecute(String result) {
            if (!result.equals("")) {
                // temperature already ends with a degree sign, so "27°" plus "C" gives "27°C".
                String temperatureWithUnit = WeatherService.temperature + WeatherService.currentUnit;
                // Only these three views are checked; the min, max and average views are expected
                // to exist alongside them.
                if (WeatherFragment.locationText != null && WeatherFragment.temperatureText != null && WeatherFragment.conditionText != null) {
                    WeatherFragment.locationText.setText(WeatherService.city);
                    WeatherFragment.temperatureText.setText(temperatureWithUnit);
                    WeatherFragment.conditionText.setText(WeatherService.condition);
                    WeatherFragment.minTempText.setText(this.context.getResources().getString(R.string.min) +" : " + WeatherService.minTemp + "°" + WeatherService.preferredUnit);
                    WeatherFragment.maxTempText.setText(this.context.getResources().getString(R.string.max) +" : " +WeatherService.maxTemp + "°" + WeatherService.preferredUnit);
                    // Integer average, truncated toward zero: a min of "13" and a max of "26" give
                    // 39 / 2 = 19, and "-3" with "0" give -3 / 2 = -1.
                    int sum = Integer.parseInt(WeatherService.minTemp) + Integer.parseInt(WeatherService.maxTemp);
                    int avg = sum/2;
                    WeatherService.avgTemp = String.valueOf(avg);
                    WeatherFragment.avgTempText.setText(this.context.getResources().getString(R.string.avg) +" : " + WeatherService.avgTemp + "°" + WeatherService.preferredUnit);
                }

                // Each activity view is checked on its own, so whichever of them exist are
                // updated.
                if (WeatherActivity.conditionText != null) {
                    WeatherActivity.conditionText.setText(WeatherService.condition);
                }

                if (WeatherActivity.temperatureText != null) {
                    WeatherActivity.temperatureText.setText(temperatureWithUnit);
                }

                if (WeatherActivity.cityText != null) {
                    WeatherActivity.cityText.setText(WeatherService.city);
                }

                if (WeatherActivity.locationText != null) {
                    WeatherActivity.locationText.setText(WeatherService.city);
                }

                if (WeatherActivity.forecastText != null) {
                    WeatherActivity.forecastText.setText(WeatherService.todayRange);
                }

                // The twelve forecast views are updated only when all of them are non-null; if any
                // one is missing, none is touched.
                if(WeatherFragment.day1HighText != null) {
                    if (WeatherFragment.day2HighText != null) {
                        if (WeatherFragment.day3HighText != null) {
                            if (WeatherFragment.day4HighText != null) {
                                if (WeatherFragment.day5HighText != null) {
                                    if (WeatherFragment.day6HighText != null) {
                                        if (WeatherFragment.day1LowText != null) {
                                            if (WeatherFragment.day2LowText != null) {
                                                if (WeatherFragment.day3LowText != null) {
                                                    if (WeatherFragment.day4LowText != null) {
                                                        if (WeatherFragment.day5LowText != null) {
                                                            if (WeatherFragment.day6LowText != null) {
                                                                WeatherFragment.day1HighText.setText(WeatherService.day1Name);
                                                                WeatherFragment.day2HighText.setText(WeatherService.day2Name);
                                                                WeatherFragment.day3HighText.setText(WeatherService.day3Name);
                                                                WeatherFragment.day4HighText.setText(WeatherService.day4Name);
                                                                WeatherFragment.day5HighText.setText(WeatherService.day5Name);
                                                                WeatherFragment.day6HighText.setText(WeatherService.day6Name);
                                                                WeatherFragment.day1LowText.setText(WeatherService.day1Range);
                                                                WeatherFragment.day2LowText.setText(WeatherService.day2Range);
                                                                WeatherFragment.day3LowText.setText(WeatherService.day3Range);
                                                                WeatherFragment.day4LowText.setText(WeatherService.day4Range);
                                                                WeatherFragment.day5LowText.setText(WeatherService.day5Range);
                                                                WeatherFragment.day6LowText.setText(WeatherService.day6Range);
                                                            }

                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }

                                }
                            }

                        }
                    }

                }
                // These saved values are what the failure branch reads back; the temperature and
                // its unit are stored under separate keys and joined again on reload. Each put
                // uses its own editor and apply().
                this.preferences.edit().putString(LauncherState.weatherLocationKey, WeatherService.city).apply();
                this.preferences.edit().putString(LauncherState.weatherTempKey, WeatherService.temperature).apply();
                this.preferences.edit().putString(LauncherState.weatherDegreeTempKey, WeatherService.currentUnit).apply();
                this.preferences.edit().putString(LauncherState.weatherConditionKey, WeatherService.condition).apply();
                this.preferences.edit().putString(LauncherState.presentDayTempKey, WeatherService.todayRange).apply();
                this.preferences.edit().putString(LauncherState.maxTempKey, WeatherService.maxTemp).apply();
                this.preferences.edit().putString(LauncherState.minTempKey, WeatherService.minTemp).apply();
                this.preferences.edit().putString(LauncherState.avgTempKey, WeatherService.avgTemp).apply();
                this.preferences.edit().putString(LauncherState.dayOneTempKey, WeatherService.day1Range).apply();
                this.preferences.edit().putString(LauncherState.dayOneKey, WeatherService.day1Name).apply();
                this.preferences.edit().putString(LauncherState.dayTwoTempKey, WeatherService.day2Range).apply();
                this.preferences.edit().putString(LauncherState.dayTwoKey, WeatherService.day2Name).apply();
                this.preferences.edit().putString(LauncherState.dayThreeTempKey, WeatherService.day3Range).apply();
                this.preferences.edit().putString(LauncherState.dayThreeKey, WeatherService.day3Name).apply();
                this.preferences.edit().putString(LauncherState.dayFourTempKey, WeatherService.day4Range).apply();
                this.preferences.edit().putString(LauncherState.dayFourKey, WeatherService.day4Name).apply();
                // Stops the refresh button's animation now that new data is shown.
                WeatherFragment.refreshButton.clearAnimation();
            } else {
                // Request failed: fall back to the last saved weather
                WeatherService.city = this.preferences.getString(LauncherState.weatherLocationKey, "New York, NY, United States");
                // City and condition come from the last successful fetch, or from the sample
                // defaults if nothing was saved.
                WeatherService.condition = this.preferences.getString(LauncherState.weatherConditionKey, "Clear");
                // Joins the saved number and unit: saved "27°" and "C" give "27°C", and with
                // nothing saved the defaults give "22°C". In this branch the temperature field
                // keeps the unit as well.
                String savedTemperature = this.preferences.getString(LauncherState.weatherTempKey, "22°") + this.preferences.getString(LauncherState.weatherDegreeTempKey, "C");
                WeatherService.temperature = savedTemperature;
                WeatherFragment.refreshButton.clearAnimation();
                if (WeatherFragment.locationText != null && WeatherFragment.temperatureText != null && WeatherFragment.conditionText != null) {
                    WeatherFragment.locationText.setText(WeatherService.city);
                    WeatherFragment.temperatureText.setText(savedTemperature);
                    WeatherFragment.conditionText.setText(WeatherService.condition);
                    // Min, max and average are built from the in-memory minTemp and maxTemp
                    // fields, not from saved values.
                    WeatherFragment.minTempText.setText(this.context.getResources().getString(R.string.min) +" : "  + WeatherService.minTemp + "°" + WeatherService.preferredUnit);
                    WeatherFragment.maxTempText.setText(this.context.getResources().getString(R.string.max) +" : "  + WeatherService.maxTemp + "°" + WeatherService.preferredUnit);
                    int sum = Integer.parseInt(WeatherService.minTemp) + Integer.parseInt(WeatherService.maxTemp);
                    int avg = sum/2;
                    WeatherService.avgTemp = String.valueOf(avg);
                    WeatherFragment.avgTempText.setText(this.context.getResources().getString(R.string.avg) +" : "  + WeatherService.avgTemp + "°" + WeatherService.preferredUnit);
                }

                if (WeatherActivity.conditionText != null) {
                    WeatherActivity.conditionText.setText(WeatherService.condition);
                }

                if (WeatherActivity.temperatureText != null) {
                    WeatherActivity.temperatureText.setText(savedTemperature);
                }

                if (WeatherActivity.cityText != null) {
                    WeatherActivity.cityText.setText(WeatherService.city);
                }

                if (WeatherActivity.locationText != null) {
                    WeatherActivity.locationText.setText(WeatherService.city);
                }

                if (WeatherActivity.forecastText != null) {
                    // Today's range is read from preferences, with the in-memory todayRange as the
                    // fallback.
                    WeatherActivity.forecastText.setText(this.preferences.getString(LauncherState.presentDayTempKey, WeatherService.todayRange));
                }

                // Forecast days are filled from the in-memory fields, not from preferences.
                if(WeatherFragment.day1HighText != null) {
                    if (WeatherFragment.day2HighText != null) {
                        if (WeatherFragment.day3HighText != null) {
                            if (WeatherFragment.day4HighText != null) {
                                if (WeatherFragment.day5HighText != null) {
                                    if (WeatherFragment.day6HighText != null) {
                                        if (WeatherFragment.day1LowText != null) {
                                            if (WeatherFragment.day2LowText != null) {
                                                if (WeatherFragment.day3LowText != null) {
                                                    if (WeatherFragment.day4LowText != null) {
                                                        if (WeatherFragment.day5LowText != null) {
                                                            if (WeatherFragment.day6LowText != null) {
                                                                WeatherFragment.day1HighText.setText(WeatherService.day1Name);
                                                                WeatherFragment.day2HighText.setText(WeatherService.day2Name);
                                                                WeatherFragment.day3HighText.setText(WeatherService.day3Name);
                                                                WeatherFragment.day4HighText.setText(WeatherService.day4Name);
                                                                WeatherFragment.day5HighText.setText(WeatherService.day5Name);
                                                                WeatherFragment.day6HighText.setText(WeatherService.day6Name);
                                                                WeatherFragment.day1LowText.setText(WeatherService.day1Range);
                                                                WeatherFragment.day2LowText.setText(WeatherService.day2Range);
                                                                WeatherFragment.day3LowText.setText(WeatherService.day3Range);
                                                                WeatherFragment.day4LowText.setText(WeatherService.day4Range);
                                                                WeatherFragment.day5LowText.setText(WeatherService.day5Range);
                                                                WeatherFragment.day6LowText.setText(WeatherService.day6Range);
                                                            }

                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }

                                }
                            }

                        }
                    }

                }
            }

        }

        /**
         * Created by fetchWeather; the preferences are used both for the service URL and for
         * saving or reloading results.
         */
        FetchWeatherTask(Context context, SharedPreferences preferences) {
            this.context = context;
            this.preferences = preferences;
        }

        /**
         * Returns the city on success and "" otherwise; onPostExecute treats any non-empty value
         * as success.
         */
        private String requestWeather(String... params) {
            if (AppHelper.isNetworkConnected(this.context)) {
                // params[0] is the city and params[1] is the unit letter placed in the query. Only
                // spaces in the city are encoded, as %20, so "New York" becomes "New%20York";
                // other characters go into the URL unchanged.
                String cityName = params[0];

                // YQL forecast query for the city name and unit
                String url = WeatherService.serviceUrl(this.preferences) + "?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22" + cityName.replace(" ", "%20") + "%22)%20and%20u=%27" + params[1] + "%27&format=json";

                // Network, JSON and cast errors all land in the catch below and lead to "".
                try {
                    HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
                    // The whole reply is read line by line and joined without separators, which
                    // JSON parsing does not mind.
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuilder builder = new StringBuilder();

                    String text;
                    while ((text = reader.readLine()) != null) {
                        builder.append(text);
                    }
                    reader.close();
                    connection.disconnect();

                    text = builder.toString();
                    JSONObject json = new JSONObject(text);
                    // Each step casts the value found under query.results.channel; a missing key
                    // throws JSONException and a wrong type throws ClassCastException, and both
                    // are caught below.
                    JSONObject location = (JSONObject) ((JSONObject) ((JSONObject) ((JSONObject) json.get("query")).get("results")).get("channel")).get("location");
                    WeatherService.city = location.get("city") + ", " + location.get("region") + ", " + location.get("country");
                    JSONObject currentCondition = (JSONObject) ((JSONObject) ((JSONObject) ((JSONObject) ((JSONObject) json.get("query")).get("results")).get("channel")).get("item")).get("condition");
                    // (char) 176 is the degree sign, so a temp of 27 becomes "27°".
                    WeatherService.temperature = currentCondition.get("temp").toString() + (char) 176;
                    WeatherService.condition = (String) currentCondition.get("text");
                    // The requested unit, held in preferredUnit, becomes the display unit for the
                    // current temperature.
                    WeatherService.currentUnit = WeatherService.preferredUnit;

                    // The forecast array needs at least seven entries, index 0 for today and 1 to
                    // 6 for the following days. A shorter array throws partway through, and the
                    // method returns "" while the fields already assigned keep their new values.
                    JSONArray forecast = (JSONArray) ((JSONObject) ((JSONObject) ((JSONObject) ((JSONObject) json.get("query")).get("results")).get("channel")).get("item")).get("forecast");
                    // Example: a low of "18" and a high of "26" in Celsius give "18 - 26°C".
                    WeatherService.todayRange = forecast.getJSONObject(0).getString("low") + " - " + forecast.getJSONObject(0).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    forecast.getJSONObject(0).getString("day");
                    // Today's low and high are also kept as bare numbers for the min, max and
                    // average labels.
                    WeatherService.minTemp = forecast.getJSONObject(0).getString("low");
                    WeatherService.maxTemp = forecast.getJSONObject(0).getString("high");
                    WeatherService.day1Range = forecast.getJSONObject(1).getString("low") + " - " + forecast.getJSONObject(1).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day1Name = forecast.getJSONObject(1).getString("day");
                    WeatherService.day2Range = forecast.getJSONObject(2).getString("low") + " - " + forecast.getJSONObject(2).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day2Name = forecast.getJSONObject(2).getString("day");
                    WeatherService.day3Range = forecast.getJSONObject(3).getString("low") + " - " + forecast.getJSONObject(3).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day3Name = forecast.getJSONObject(3).getString("day");
                    WeatherService.day4Range = forecast.getJSONObject(4).getString("low") + " - " + forecast.getJSONObject(4).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day4Name = forecast.getJSONObject(4).getString("day");
                    WeatherService.day5Range = forecast.getJSONObject(5).getString("low") + " - " + forecast.getJSONObject(5).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day5Name = forecast.getJSONObject(5).getString("day");
                    WeatherService.day6Range = forecast.getJSONObject(6).getString("low") + " - " + forecast.getJSONObject(6).getString("high") + (char) 176 + WeatherService.preferredUnit;
                    WeatherService.day6Name = forecast.getJSONObject(6).getString("day");
                    return WeatherService.city;
                } catch (Exception e) {
                    // Only the message is printed before the method returns "".
                    System.out.println(e.getMessage());
                }
                return "";

            }
            // Offline, no request is made, and the empty result makes onPostExecute fall back to
            // the saved weather. The view is touched on the main thread only.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WeatherFragment.refreshButton.clearAnimation();
                }
            });
            return "";
        }
    }

}
