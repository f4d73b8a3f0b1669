package com.alvaria.striplauncher2.weatheractivity;

/**
 * Holds the chosen unit, "C" or "F", once a unit switch has fired; it is null before that.
 */
final class TemperatureUnit {
    static String unit;

    TemperatureUnit() {
    }
}
