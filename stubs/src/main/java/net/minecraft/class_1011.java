// Stand-in for Minecraft's NativeImage (class_1011): pixels in ABGR order, read from and written to PNG through javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private final BufferedImage image;

    public class_1011(int width, int height, boolean useStb) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public static class_1011 method_4309(InputStream input) throws IOException {
        BufferedImage read = ImageIO.read(input);
        if (read == null) {
            throw new IOException("Not an image");
        }
        class_1011 result = new class_1011(read.getWidth(), read.getHeight(), false);
        result.image.setRGB(0, 0, read.getWidth(), read.getHeight(), read.getRGB(0, 0, read.getWidth(), read.getHeight(), null, 0, read.getWidth()), 0, read.getWidth());
        return result;
    }

    public static class_1011 method_49277(byte[] bytes) throws IOException {
        return method_4309(new ByteArrayInputStream(bytes));
    }

    public int method_4307() {
        return image.getWidth();
    }

    public int method_4323() {
        return image.getHeight();
    }

    public int method_4315(int x, int y) {
        return swapRedBlue(image.getRGB(x, y));
    }

    public void method_4305(int x, int y, int color) {
        image.setRGB(x, y, swapRedBlue(color));
    }

    public byte[] method_24036() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ARGB <-> ABGR.
    private static int swapRedBlue(int color) {
        return color & 0xFF00FF00 | (color & 0xFF) << 16 | (color >> 16) & 0xFF;
    }

    /**
     * Nothing is freed here, and the pixels stay readable afterwards; the game's NativeImage
     * releases its native memory on close.
     */
    @Override
    public void close() {
    }
}
