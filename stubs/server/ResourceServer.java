/*
 * Stand-in for the app's resource server (https://resources.example/DataApi/), which cannot be reached here.
 * It serves the nine catalogs that app/remote/DataApi asks for from the photo_*_ln.json files beside it, with
 * "{base}" in them replaced by this server's own address, and a plain placeholder PNG at every image URL that
 * those catalogs build (GET /files/...): a frame is an opaque border around a clear centre, a wings or spiral
 * layer one disc on a clear ground (a back layer's disc fills the image, a front layer's is half as wide, as is a
 * pixlab style's), anything else one solid colour; the colour follows the path. A catalog that is missing answers
 * 404 with a JSON "message".
 *
 * Run: java stubs/server/ResourceServer.java [port] [catalog folder]; the app then needs the setting
 * -Dresource.base.url=http://127.0.0.1:<port>/DataApi/
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

public final class ResourceServer {
    private static final int IMAGE_SIZE = 256;

    private final HttpServer server;
    private final Path catalogs;

    private ResourceServer(int port, Path catalogs) throws IOException {
        this.catalogs = catalogs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/DataApi/", this::serveCatalog);
        server.createContext("/files/", this::serveImage);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) serving the catalogs of that folder. */
    public static ResourceServer start(int port, Path catalogs) throws IOException {
        return new ResourceServer(port, catalogs);
    }

    /** The base URL that the app's setting takes. */
    public String baseUrl() {
        return root() + "DataApi/";
    }

    public void stop() {
        server.stop(0);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serveCatalog(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/DataApi/".length());
        Path file = catalogs.resolve(name).normalize();
        if (!name.matches("photo_\\w+_ln\\.json") || !Files.isRegularFile(file)) {
            String message = "{\"message\":\"No catalog " + name.replaceAll("[^\\w.]", "") + "\"}";
            send(exchange, 404, "application/json", message.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = Files.readString(file).replace("{base}", root() + "files/");
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        CRC32 crc = new CRC32();
        crc.update(path.getBytes(StandardCharsets.UTF_8));
        Color color = Color.getHSBColor((crc.getValue() % 360) / 360f, 0.7f, 0.9f);
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        String file = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/frame/") && !path.contains("/thumb/")) {
            int border = IMAGE_SIZE / 8;
            g.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
            g.setComposite(java.awt.AlphaComposite.Clear);
            g.fillRect(border, border, IMAGE_SIZE - 2 * border, IMAGE_SIZE - 2 * border);
        } else if (path.contains("/spiral/") && file.startsWith("back")) {
            g.fillOval(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        } else if (path.contains("/spiral/") && file.startsWith("front") || path.contains("/pixlab/style/")) {
            g.fillOval(IMAGE_SIZE / 4, IMAGE_SIZE / 4, IMAGE_SIZE / 2, IMAGE_SIZE / 2);
        } else {
            g.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server");
        ResourceServer server = start(port, folder);
        System.out.println("Catalogs of " + folder + " at " + server.baseUrl());
    }
}
