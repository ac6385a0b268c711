// PlaceholderArt.java <res dir>: writes the app's placeholder drawables (not the product's art): one solid
// shape each, plus a word on the two buttons that have none, in each file's kept pixel size.
// Run with: java tools/PlaceholderArt.java src/main/res
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes eleven PNGs into args[0]/drawable: each nav icon shape twice (grey plain, brown
 * "_selected"), two rounded buttons with a word on them, and the card. With no argument, args[0]
 * throws. The drawable folder must already exist, since nothing here creates it.
 */
public class PlaceholderArt {
    static final Color GREY = new Color(0x9E9E9E), BROWN = new Color(0x795548);

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0], "drawable");
        Shape circle = new Ellipse2D.Double(2, 2, 44, 44);
        Shape square = new Rectangle2D.Double(4, 4, 40, 40);
        // polygon takes x,y pairs, so the diamond's four corners sit 1 px inside the middle of
        // each edge of the 48×48 canvas.
        Shape diamond = polygon(24, 1, 47, 24, 24, 47, 1, 24);
        Shape triangle = polygon(24, 3, 46, 44, 2, 44);
        // Spans the full width, but only y 6 to 42, so the word has a 36 px tall band.
        Shape button = new RoundRectangle2D.Double(0, 6, 48, 36, 14, 14);
        write(dir, "home", 48, 48, circle, GREY, null, null);
        write(dir, "home_selected", 48, 48, circle, BROWN, null, null);
        write(dir, "partners", 48, 48, square, GREY, null, null);
        write(dir, "partners_selected", 48, 48, square, BROWN, null, null);
        write(dir, "map", 48, 48, diamond, GREY, null, null);
        write(dir, "map_selected", 48, 48, diamond, BROWN, null, null);
        write(dir, "settings", 48, 48, triangle, GREY, null, null);
        write(dir, "settings_selected", 48, 48, triangle, BROWN, null, null);
        write(dir, "ic_search", 48, 48, button, new Color(0x3E2723), "Поиск", Color.WHITE);
        write(dir, "ic_angel", 48, 48, button, new Color(0xFFC107), "Скидка", new Color(0x3E2723));
        write(dir, "mommys_card", 320, 200, new RoundRectangle2D.Double(0, 0, 320, 200, 24, 24),
                Color.WHITE, null, null);
    }

    /**
     * An odd count of numbers throws on xy[i + 1].
     */
    static Shape polygon(int... xy) {
        Polygon p = new Polygon();
        for (int i = 0; i < xy.length; i += 2) p.addPoint(xy[i], xy[i + 1]);
        return p;
    }

    static void write(File dir, String name, int w, int h, Shape shape, Color fill, String word, Color ink)
            throws Exception {
        // ARGB, so every pixel outside the shape stays transparent.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(fill);
        g.fill(shape);
        if (word != null) {
            // The largest bold condensed size whose word fits the shape's width.
            Font font = Font.createFont(Font.TRUETYPE_FONT,
                    new File("/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf"));
            float size = 20;
            FontMetrics m;
            // The size drops before its first use, so the first try is 19.5. It then shrinks by
            // half a point until the word is no wider than w - 4, which is 44 px on a 48 px
            // button.
            do g.setFont(font.deriveFont(size -= 0.5f)); while ((m = g.getFontMetrics()).stringWidth(word) > w - 4);
            g.setColor(ink);
            // Centres the word both ways. The baseline is put at (h + ascent - descent) / 2; for
            // example, h 48, ascent 14 and descent 3 give 29.5.
            g.drawString(word, (w - m.stringWidth(word)) / 2f, (h + m.getAscent() - m.getDescent()) / 2f);
        }
        g.dispose();
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }
}
