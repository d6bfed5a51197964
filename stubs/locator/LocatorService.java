/*
 * Stand-in for the REST locator service that the app fetches its sites from (see README). It
 * answers GET /slrs2/locatorservice.svc/LocationQuery/{networkId}?lat=..&lon=..&radius=.. with
 * {"Sites":[...]}: the sites of sites.txt (beside this file) within radius miles of lat/lon, of
 * network 97 only when networkId is 97, of 97 or 98 when it is 195, nearest first. A request it
 * can't read gets 400. Start it from the project's root: java stubs/locator/LocatorService.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocatorService {
    private static final String QUERY_PATH = "/slrs2/locatorservice.svc/LocationQuery/";
    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final String[] COLUMNS = {"Identity", "Name", "Address", "Address2", "City", "StateProvince", "Zip",
            "County", "Brand", "HoursOfOp", "Phone", "Highway", "ExitNumber", "Network", "Fuel", "Driver", "Truck",
            "Facilities", "Lat", "Lon"};
    private static final int FIRST_NUMBER_COLUMN = 13;

    private final List<String[]> sites = new ArrayList<>();

    LocatorService(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                sites.add(line.split("\\|", -1));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        LocatorService service = new LocatorService(Path.of(args.length > 1 ? args[1] : "stubs/locator/sites.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        System.out.println("Locator stand-in listening on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status;
        try {
            body = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery());
            status = 200;
        } catch (IllegalArgumentException e) {
            body = "{\"Error\":\"" + e.getMessage() + "\"}";
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String method, String path, String query) {
        if (!"GET".equals(method) || !path.startsWith(QUERY_PATH)) {
            throw new IllegalArgumentException("unknown request");
        }
        int networkId;
        try {
            networkId = Integer.parseInt(path.substring(QUERY_PATH.length()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("networkId is not a number");
        }
        Map<String, String> parameters = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        double lat = number(parameters.get("lat"), "lat");
        double lon = number(parameters.get("lon"), "lon");
        double radius = number(parameters.get("radius"), "radius");

        List<double[]> found = new ArrayList<>();
        for (int i = 0; i < sites.size(); i++) {
            String[] site = sites.get(i);
            int network = Integer.parseInt(site[13]);
            boolean inNetwork = networkId == 195 ? network == 97 || network == 98 : network == networkId;
            double distance = miles(lat, lon, Double.parseDouble(site[18]), Double.parseDouble(site[19]));
            if (inNetwork && distance <= radius) {
                found.add(new double[] {i, distance});
            }
        }
        found.sort(Comparator.comparingDouble(entry -> entry[1]));

        StringBuilder json = new StringBuilder("{\"Sites\":[");
        for (double[] entry : found) {
            String[] site = sites.get((int) entry[0]);
            json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
            for (int c = 0; c < COLUMNS.length; c++) {
                json.append('"').append(COLUMNS[c]).append("\":");
                if (c == 0 || c >= FIRST_NUMBER_COLUMN) {
                    json.append(site[c]);
                } else {
                    json.append('"').append(site[c].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                json.append(',');
            }
            json.append("\"DistanceFromSearchOrigin\":").append(String.format(java.util.Locale.ROOT, "%.2f", entry[1])).append('}');
        }
        return json.append("]}").toString();
    }

    private static double number(String text, String name) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            throw new IllegalArgumentException(name + " is missing or not a number");
        }
    }

    /** Great-circle distance in miles (haversine). */
    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
