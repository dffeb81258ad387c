/*
 * Part of the stand-in server for the app's servers: the images its data names (every "/image/..."
 * path or address in a record, "/images/..." in the other app family's: banners, products, teachers, documents, the share picture, the grade
 * rule ...). Each is a plain solid placeholder PNG, its colour made from its name, so that pictures
 * tell apart; a product's QR code (qr-<productId>.png) is a real QR code, made with ZXing, of the
 * address of the product's course details (/mapi/study/getCourseInfo).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

class ImageEndpoints {

    static final java.util.regex.Pattern PREFIX = java.util.regex.Pattern.compile("/images?/");
    static final int SIZE = 64;
    static final int QR_SIZE = 200;

    static void register(final StandInServer server) {
        Set<String> paths = new TreeSet<String>();
        for (String table : server.store.tableNames()) {
            for (JsonObject row : server.store.find(table, null)) {
                collect(row, paths);
            }
        }
        for (final String path : paths) {
            server.route(path, new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) throws Exception {
                    return image(server, request, path);
                }
            });
        }
    }

    /** The image paths a value names, e.g. "/image/a.png" of "http://host/image/a.png?x=1". */
    static void collect(JsonElement value, Set<String> paths) {
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                collect(field.getValue(), paths);
            }
        } else if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                collect(item, paths);
            }
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            String text = value.getAsString();
            java.util.regex.Matcher prefix = PREFIX.matcher(text);
            int start = prefix.find() ? prefix.start() : -1;
            if (start >= 0 && (start == 0 || text.contains("://"))) {
                paths.add(text.substring(start).split("[?#]")[0]);
            }
        }
    }

    static byte[] image(StandInServer server, StandInRequest request, String path) throws Exception {
        String name = path.substring(path.indexOf('/', 1) + 1);
        BufferedImage image;
        if (name.matches("qr-[^/]+\\.png")) {
            JsonObject product = ShopEndpoints.product(server, name.substring(3, name.length() - 4));
            if (product == null) {
                throw new IllegalArgumentException("no product for " + path);
            }
            String link = StartEndpoints.absolute(request, "/mapi/study/getCourseInfo?courseID="
                    + DataStore.text(product, "courseId"));
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } else {
            image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
