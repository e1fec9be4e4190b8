/*
 * Stands in for the Kameng server: reads the type and pixel size of an uploaded image
 * (GIF, PNG, JPEG, WebP) so the server can report width/height in images_data as the app expects.
 */
package kameng.server;

final class Images {
    private Images() {
    }

    static String sniffMime(byte[] b) {
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length >= 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "image/jpeg";
        if (b.length >= 12 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "application/octet-stream";
    }

    /** {width, height}, or {0, 0} when the format is not recognised. */
    static int[] size(byte[] b) {
        String mime = sniffMime(b);
        switch (mime) {
            case "image/gif":
                return new int[]{u16le(b, 6), u16le(b, 8)};
            case "image/png":
                return b.length >= 24 ? new int[]{u32be(b, 16), u32be(b, 20)} : new int[]{0, 0};
            case "image/jpeg":
                int i = 2;
                while (i + 9 < b.length) {
                    if ((b[i] & 0xff) != 0xFF) { i++; continue; }
                    int marker = b[i + 1] & 0xff;
                    if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                        return new int[]{u16be(b, i + 7), u16be(b, i + 5)};
                    }
                    i += 2 + u16be(b, i + 2);
                }
                return new int[]{0, 0};
            case "image/webp":
                if (b.length >= 30 && b[12] == 'V' && b[13] == 'P' && b[14] == '8' && b[15] == ' ') {
                    return new int[]{u16le(b, 26) & 0x3fff, u16le(b, 28) & 0x3fff};
                }
                return new int[]{0, 0};
            default:
                return new int[]{0, 0};
        }
    }

    private static int u16le(byte[] b, int o) {
        return o + 1 < b.length ? (b[o] & 0xff) | (b[o + 1] & 0xff) << 8 : 0;
    }

    private static int u16be(byte[] b, int o) {
        return o + 1 < b.length ? (b[o] & 0xff) << 8 | (b[o + 1] & 0xff) : 0;
    }

    private static int u32be(byte[] b, int o) {
        return u16be(b, o) << 16 | u16be(b, o + 2);
    }
}
