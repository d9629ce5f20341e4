/*
 * Decodes a GIF resource into fully composited ARGB frames, each with its own delay. The current
 * frame is mirrored into a class_1043 texture registered under gif/ plus the resource path, and
 * screens draw that location. tick advances frames by wall-clock time, but only after play().
 * pause and stop halt it, and stop also rewinds to the first frame and stops the sound. A looping
 * texture wraps, while a non-looping one holds its last frame and stops playing; both call the end
 * listener when they pass the final frame.
 */
package com.quateto.gui.component.gif;

import dev.architectury.registry.registries.RegistrySupplier;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GifTexture {

    /**
     * Each entry is a standalone copy of the canvas, indexed in parallel with delays.
     */
    private final List<BufferedImage> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private final class_1043 texture;
    private final class_1011 image;
    private final class_2960 location;
    private int currentFrame = 0;
    private long lastFrameTime = System.currentTimeMillis();
    private int totalFrames;
    /**
     * ready becomes true only at the end of the constructor, and tick does nothing before that.
     */
    private boolean ready = false;
    private boolean playing = false;
    private boolean loop;
    private final RegistrySupplier<class_3414> sound;
    private boolean soundPlayed = false;
    private AnimationEndListener endListener;

    public GifTexture(final BeyondGachaGifs.@NotNull GifBuilder builder) throws IOException {
        class_310 mc = class_310.method_1551();
        try (InputStream stream = mc.method_1478().getResourceOrThrow(builder.location).method_14482()) {
            loadGif(stream, builder.fps);
        }
        // The texture size comes from the first composited frame, which is the canvas size. A GIF
        // with no frames makes this get throw.
        int width = frames.get(0).getWidth(), height = frames.get(0).getHeight();
        texture = new class_1043(width, height, true);
        image = texture.method_4525();
        final String path = builder.location.method_12832();
        location = mc.method_1531().method_4617("gif/" + path, texture);
        // Uploads frame 0 so the texture shows the first frame before play() is called.
        updateTexture();
        this.loop = builder.loop;
        this.sound = builder.sound;
        this.endListener = builder.endListener;
        this.ready = true;
    }

    private void loadGif(InputStream input, int fps) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream stream = ImageIO.createImageInputStream(input)) {
            reader.setInput(stream, false);
            // Passing true lets the reader scan the whole stream to count the frames.
            int count = reader.getNumImages(true);
            BufferedImage canvas = null;
            for (int i = 0; i < count; i++) {
                BufferedImage patch = reader.read(i);
                int left = 0, top = 0;
                String disposal = "none";
                // The fallback delay in ms, taken from the builder's fps. For example, fps 15
                // gives 66 ms. An fps of 0 throws ArithmeticException here.
                int delay = 1000 / fps;
                try {
                    // Metadata errors are swallowed below, which leaves offset 0,0, disposal none
                    // and the fps delay in place.
                    IIOMetadata meta = reader.getImageMetadata(i);
                    Node tree = meta.getAsTree("javax_imageio_gif_image_1.0");
                    if (tree != null) {
                        NodeList children = tree.getChildNodes();
                        // The scan ends at the first GraphicControlExtension, so only nodes before
                        // it can set the offsets.
                        for (int c = 0; c < children.getLength(); c++) {
                            Node node = children.item(c);
                            if (node.getNodeName().equals("ImageDescriptor")) {
                                left = Integer.parseInt(node.getAttributes().getNamedItem("imageLeftPosition").getNodeValue());
                                top = Integer.parseInt(node.getAttributes().getNamedItem("imageTopPosition").getNodeValue());
                            }
                            if (node.getNodeName().equals("GraphicControlExtension")) {
                                disposal = node.getAttributes().getNamedItem("disposalMethod").getNodeValue();
                                String delayStr = node.getAttributes().getNamedItem("delayTime").getNodeValue();
                                // delayTime is in hundredths of a second. It is converted to ms
                                // and floored at 50, so 4 becomes 40 and then 50, while 8 becomes
                                // 80.
                                delay = Math.max(50, Integer.parseInt(delayStr) * 10);
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // используем задержку, вычисленную из fps
                }
                // The canvas is sized once from the first frame's offset plus its size. Later
                // patches are drawn onto it and clipped to it.
                if (canvas == null) {
                    canvas = new BufferedImage(left + patch.getWidth(), top + patch.getHeight(), BufferedImage.TYPE_INT_ARGB);
                }
                // restoreToPrevious takes a snapshot before this patch is drawn. After the frame
                // is captured the canvas reverts, so the patch appears in this frame only.
                BufferedImage previous = "restoreToPrevious".equals(disposal) ? copyImage(canvas) : null;
                Graphics2D g = canvas.createGraphics();
                g.drawImage(patch, left, top, null);
                g.dispose();
                // A copy is stored because the canvas keeps being drawn on for later frames.
                frames.add(copyImage(canvas));
                // restoreToBackgroundColor clears the patch rectangle to transparent after
                // capture, so the next frame starts with that area empty.
                if ("restoreToBackgroundColor".equals(disposal)) {
                    Graphics2D clear = canvas.createGraphics();
                    clear.setComposite(AlphaComposite.Clear);
                    clear.fillRect(left, top, patch.getWidth(), patch.getHeight());
                    clear.dispose();
                } else if (previous != null) {
                    canvas = previous;
                }
                delays.add(delay);
            }
        }
        totalFrames = frames.size();
    }

    private static BufferedImage copyImage(BufferedImage src) {
        BufferedImage copy = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return copy;
    }

    public void tick() {
        if (!this.ready || frames.isEmpty() || !playing) return;
        long now = System.currentTimeMillis();
        long elapsed = now - lastFrameTime;
        // The current frame's delay is used as the step for every frame skipped in one call.
        int delay = delays.get(currentFrame);
        if (elapsed >= delay) {
            // Frames missed between calls are skipped rather than shown late. For example, a delay
            // of 50 with an elapsed time of 130 advances 2 frames.
            long framesToAdvance = elapsed / delay;
            currentFrame += framesToAdvance;
            // The sound starts at the first advance after play() or after a wrap, not when the
            // first frame is shown.
            if (!soundPlayed && sound != null) {
                class_310.method_1551().method_1483()
                        .method_4873(class_1109.method_4758(sound.get(), 1.0f));
                soundPlayed = true;
            }
            // With 10 frames, frame 9 plus 2 gives 11. A looping animation wraps to 1; otherwise
            // the frame clamps to 9 and playing stops.
            if (currentFrame >= totalFrames) {
                if (loop) {
                    currentFrame %= totalFrames;
                } else {
                    currentFrame = totalFrames - 1;
                    playing = false;
                }
                // The listener fires on every wrap of a looping animation, not only at the end of
                // a non-looping one.
                if (endListener != null) {
                    endListener.onAnimationEnd(this);
                }
                // Resetting soundPlayed lets a looping animation replay its sound on the next
                // advance.
                if (soundPlayed) {
                    soundPlayed = false;
                }
            }
            // Keeps the leftover time. An elapsed time of 130 with a delay of 50 sets
            // lastFrameTime to now - 30, so the next frame is due 20 ms later and timing does not
            // drift.
            lastFrameTime = now - (elapsed % delay); // точная синхронизация
            updateTexture();
        }
    }

    private void updateTexture() {
        BufferedImage frame = frames.get(currentFrame);
        int w = frame.getWidth(), h = frame.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = frame.getRGB(x, y);
                // Unpacks ARGB and repacks the channels as a, b, g, r from high to low bits,
                // swapping red and blue before each write through method_4305.
                int a = (argb >> 24) & 0xFF, r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
                image.method_4305(x, y, (a << 24) | (b << 16) | (g << 8) | r);
            }
        }
        texture.method_4524();
    }

    public void play() {
        this.playing = true;
        // Resetting lastFrameTime stops paused or idle time from counting as elapsed. currentFrame
        // is kept, so play() on a finished non-looping animation ends again on its first advance.
        this.lastFrameTime = System.currentTimeMillis();
        this.soundPlayed = false;
    }

    public void pause() {
        this.playing = false;
    }

    public void stop() {
        this.playing = false;
        // Rewinds to frame 0 and uploads it, then stops this sound's id on class_3419.field_15250.
        this.currentFrame = 0;
        updateTexture();
        this.soundPlayed = false;
        if (sound != null) {
            class_310.method_1551().method_1483().method_4875(sound.getId(), class_3419.field_15250);
        }
    }

    public void setLoop(boolean loop) { this.loop = loop; }

    public void setEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }

    public class_2960 getTextureLocation() {
        return location;
    }

    public void close() {
        // After close, frames is empty, so tick returns at its first check.
        texture.close();
        frames.clear();
        delays.clear();
    }

    @FunctionalInterface
    public interface AnimationEndListener {
        void onAnimationEnd(GifTexture texture);
    }

    public RegistrySupplier<class_3414> getSound() {
        return sound;
    }
}
