/*
 * Stand-in for the weather service the app was written for, which no longer answers. It serves
 * the app's own forecast query from the few cities in cities.txt, over HTTP on this machine only.
 *
 * Start: java stubs/weather/standin/WeatherStandIn.java PORT [stubs/weather/cities.txt]
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeatherStandIn {
    private static final Pattern CITY = Pattern.compile("text=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern UNIT = Pattern.compile("u='([cf])'", Pattern.CASE_INSENSITIVE);

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/weather/cities.txt");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("weather stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/v1/public/yql");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split("\\|");
                cities.put(fields[0].toLowerCase(Locale.ROOT), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery(), cities).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * The q parameter is taken up to the next '&' after "q=": the app leaves a raw '=' inside it.
     */
    static String answer(String rawQuery, Map<String, String[]> cities) {
        String q = "";
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                if (part.startsWith("q=")) {
                    q = URLDecoder.decode(part.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        Matcher city = CITY.matcher(q);
        Matcher unit = UNIT.matcher(q);
        // Only an exact, case-blind match on a city name in the file is found; the service this
        // imitates also resolved other place names.
        String[] fields = city.find() ? cities.get(city.group(1).trim().toLowerCase(Locale.ROOT)) : null;
        if (fields == null) {
            return "{\"query\":{\"results\":null}}";
        }
        // With no u='c' or u='f' in the query, the answer is in Celsius; the service this imitates
        // defaulted to Fahrenheit.
        boolean fahrenheit = unit.find() && unit.group(1).equalsIgnoreCase("f");
        StringBuilder forecast = new StringBuilder();
        String[] days = fields[5].split(",");
        LocalDate today = LocalDate.now();
        for (int i = 0; i < days.length; i++) {
            String[] lowHigh = days[i].trim().split(" ");
            if (i > 0) {
                forecast.append(',');
            }
            forecast.append("{\"day\":\"").append(today.plusDays(i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US))
                    .append("\",\"low\":\"").append(convert(lowHigh[0], fahrenheit))
                    .append("\",\"high\":\"").append(convert(lowHigh[1], fahrenheit)).append("\"}");
        }
        return "{\"query\":{\"results\":{\"channel\":{"
                + "\"location\":{\"city\":\"" + fields[0] + "\",\"region\":\"" + fields[1] + "\",\"country\":\"" + fields[2] + "\"},"
                + "\"item\":{\"condition\":{\"temp\":\"" + convert(fields[4], fahrenheit) + "\",\"text\":\"" + fields[3] + "\"},"
                + "\"forecast\":[" + forecast + "]}}}}}";
    }

    /** Whole degrees: 27 C is 81 F. */
    static long convert(String celsius, boolean fahrenheit) {
        int value = Integer.parseInt(celsius.trim());
        return fahrenheit ? Math.round(value * 9 / 5.0 + 32) : value;
    }
}
