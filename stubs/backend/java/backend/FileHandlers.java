package backend;

import backend.Backend.Raw;
import backend.Backend.Request;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The files the seed's addresses point at: img/<path> is a placeholder picture (a 64x64 PNG of
 * one colour taken from the path, so different pictures differ), download/<name> a file published
 * in the store (store.publishDownload; a standalone run publishes every file of the folder given
 * by -Dbackend.downloads=<dir>), e.g. the release package. An unknown name is the 404 envelope.
 */
final class FileHandlers {

    private static final int SIZE = 64;

    private FileHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "img/*", FileHandlers::picture);
        b.route("GET", "download/*", FileHandlers::download);
    }

    static Object picture(Request r) {
        if (!r.store.pictures.contains(r.path)) {
            throw new ApiError(ApiError.NOT_FOUND, "图片不存在: " + r.path);
        }
        return new Raw("image/png", png(r.path.hashCode()));
    }

    static Object download(Request r) {
        String name = r.path.substring("download/".length());
        byte[] bytes = r.store.download(name);
        if (bytes == null) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在: " + name);
        }
        return new Raw("application/octet-stream", bytes);
    }

    /** An RGB PNG of one colour (0xRRGGBB), encoded by hand: no AWT inside Robolectric's sandbox. */
    static byte[] png(int rgb) {
        byte[] row = new byte[1 + SIZE * 3]; // filter type 0, then the pixels
        for (int x = 0; x < SIZE; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < SIZE; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // width, height, bit depth 8, colour type 2 (RGB), deflate, filter 0, no interlace
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(SIZE).putInt(SIZE).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
