// Stand-in for the movie-list server, which is not here. It serves, on this machine, a catalogue
// in the format MovieJsonReader reads: four records for each category, age group and skill, 192
// in all, at the URL of the app's movie_list_url setting, and the placeholder intro video for
// every record's link. Run from the project root: java stubs/server/valleto/fishfit/MovieListServer.java
package valleto.fishfit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MovieListServer {
    static final String[] CATEGORIES = {"exercises", "warmUp", "golfDrills", "mobility"};
    static final String[] SKILLS = {"Beginner", "Intermediate", "Advanced"};

    // A top-level array of records whose last key is reptype, then the two top-level values that
    // MovieJsonReader skips after the array: the record count and the day the list was built.
    // Links end in .mov, which the app asks for as .mp4.
    static String catalogue(String base) {
        StringBuilder json = new StringBuilder("[");
        int id = 0;
        for (String category : CATEGORIES) {
            for (int age = 20; age <= 50; age += 10) {
                for (int skill = 0; skill < 3; skill++) {
                    for (int n = 1; n <= 4; n++) {
                        id++;
                        json.append(id > 1 ? ",\n" : "").append(String.format("{\"ageGroup\":%d,\"skillLevel\":%d,"
                                        + "\"category\":\"%s\",\"title\":\"%s %d\",\"content\":\"Exercise %d of the %s %s set for the %ds.\","
                                        + "\"link\":\"%s/videos/%d.mov\",\"id\":%d,\"reps\":%d,\"reptype\":\"%s\"}",
                                age, skill, category, category, n, n, SKILLS[skill], category, age,
                                base, id, id, 6 + 2 * n, n % 2 == 0 ? "Sets" : "Reps"));
                    }
                }
            }
        }
        return json.append("]\n").append(id).append(" \"").append(LocalDate.now()).append("\"\n").toString();
    }

    public static HttpServer start(String url) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        byte[] list = catalogue(uri.getScheme() + "://" + uri.getAuthority()).getBytes(StandardCharsets.UTF_8);
        byte[] video = Files.readAllBytes(Path.of("res/raw/intro_video.mp4"));
        server.createContext(uri.getPath(), exchange -> send(exchange, list, "application/json"));
        server.createContext("/videos/", exchange -> send(exchange, video, "video/mp4"));
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String strings = Files.readString(Path.of("res/values/strings.xml"));
        Matcher url = Pattern.compile("name=\"movie_list_url\">([^<]+)<").matcher(strings);
        if (!url.find()) {
            throw new IllegalStateException("no movie_list_url in res/values/strings.xml");
        }
        start(url.group(1));
        System.out.println("Serving the movie list at " + url.group(1));
    }
}
