/*
 * Holds a palette of six colours and turns it into a component stylesheet. A base colour given to
 * setColor or getInstance is converted to hue, saturation and lightness by toHSL. fromHSL then
 * rebuilds the light, medium, dark and very dark shades at lightness 0.9, 0.7, 0.5 and 0.3,
 * keeping the base's hue and saturation. getStyle writes the palette into rule text and caches it
 * in THEME_STYLE, and getStyleSheet parses that text once into a StyleSheet. The colour setters
 * clear these caches, so both are rebuilt from the current colours on the next request.
 */
package com.talvaria.af.foundation.laf;

import com.allevia.compatibility.ui.Color;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.io.Serializable;

public class Theme implements Serializable
{
    static final long serialVersionUID = 7512196352858111623L;

    /**
     * Background and very light start white, and setColor never changes them; the other four
     * default to a fixed set of shades until setColor or a setter replaces them.
     */
    private Color COLOR_BACKGROUND = Color.WHITE;
    private Color COLOR_VERY_LIGHT = Color.WHITE;
    private Color COLOR_LIGHT = new Color(237, 227, 188);
    private Color COLOR_MEDIUM = new Color(217, 196, 117);
    private Color COLOR_DARK = new Color(167, 142, 46);
    private Color COLOR_VERY_DARK = new Color(117, 100, 32);
    /**
     * Cached output of getStyle; null means it must be rebuilt. It is serialized with the theme,
     * unlike styleSheet.
     */
    protected String THEME_STYLE = null;
    /**
     * Parsed form of the style text; being transient, a deserialized theme rebuilds it on the
     * first getStyleSheet call.
     */
    transient StyleSheet styleSheet = null;

    /**
     * Returns null for a null colour; otherwise a plain Theme whose four derived shades come from
     * that colour, while background and very light stay white.
     */
    public static Theme getInstance(Color color)
    {
        if (color == null)
        {
            return null;
        }
        Theme theme = new Theme();
        theme.setColor(color);
        return theme;
    }

    /**
     * A null colour is ignored and the current shades are kept. Only lightness differs between the
     * four shades; e.g. the blue base (143,179,214) has hue about 0.58, saturation about 0.46 and
     * lightness 0.7, so its medium shade comes out close to the base itself.
     */
    protected void setColor(Color color)
    {
        if (color != null)
        {
            double[] hsl = toHSL(color);
            setLightColor(fromHSL(hsl[0], hsl[1], 0.9));
            setMediumColor(fromHSL(hsl[0], hsl[1], 0.7));
            setDarkColor(fromHSL(hsl[0], hsl[1], 0.5));
            setVeryDarkColor(fromHSL(hsl[0], hsl[1], 0.3));
        }
    }

    /**
     * Converts hue, saturation and lightness, each in 0..1, to an RGB colour. v is the largest
     * channel and m the smallest; the hue, scaled to 0..6, picks a sextant whose fraction ramps
     * one channel between them. Channels are truncated, not rounded, when scaled to 0..255.
     */
    protected Color fromHSL(double h, double s, double l)
    {
        // Grey default, kept when v is not positive, as with lightness 0, which gives black.
        double r = l;
        double g = l;
        double b = l;
        double v = (l <= 0.5) ? (l * (1.0 + s)) : (l + s - l * s);
        if (v > 0)
        {
            double m, sv, sextant, fract, mid1, mid2;
            // v and m sit symmetrically around l, so their mean is the lightness.
            m = l + l - v;
            // With saturation 0, v and m both equal l, so every channel comes out grey whatever
            // the hue.
            sv = (v - m) / v;
            h *= 6.0;
            sextant = (int) h;
            fract = h - sextant;
            mid1 = v * sv * fract;
            mid2 = m + mid1;
            // Worked example: h 0.582, s 0.464, l 0.9 gives v 0.946, m 0.854, sextant 3, fract
            // 0.493 and mid1 0.046, so case 3 yields (0.854, 0.901, 0.946), stored as
            // (217,229,241).
            switch ((int) sextant)
            {
            case 0:
                r = v;
                g = mid2;
                b = m;
                break;
            case 1:
                r = v - mid1;
                g = v;
                b = m;
                break;
            case 2:
                r = m;
                g = v;
                b = mid2;
                break;
            case 3:
                r = m;
                g = v - mid1;
                b = v;
                break;
            case 4:
                r = mid2;
                g = m;
                b = v;
                break;
            case 5:
                r = v;
                g = m;
                b = v - mid1;
                break;
            }
        }
        return new Color((int) (r * 255.0), (int) (g * 255.0), (int) (b * 255.0));
    }

    /**
     * Inverse of fromHSL, returning {h, s, l} each in 0..1. Lightness is the mean of the largest
     * and smallest channel. Saturation divides their spread by a range that depends on lightness,
     * and hue depends on which channel is largest.
     */
    protected double[] toHSL(Color c)
    {
        double h = 0.0;
        double s = 0.0;
        double l = 0.0;
        double r = c.getRed() / 255.0;
        double g = c.getGreen() / 255.0;
        double b = c.getBlue() / 255.0;
        double cmax = Math.max(Math.max(r, g), b);
        double cmin = Math.min(Math.min(r, g), b);
        double cdel = cmax - cmin;
        l = (cmax + cmin) / 2.0;
        // A colour with all channels equal keeps hue and saturation at 0, so the shades derived
        // from it are grey too.
        if (cdel > 0)
        {
            if (l < 0.5)
            {
                s = cdel / (cmax + cmin);
            }
            else
            {
                s = cdel / (2.0 - cmax - cmin);
            }
            // rc, gc and bc measure how far each channel lies below the maximum, scaled so their
            // differences give the hue offset within the largest channel's third. For
            // (143,179,214) blue is largest, and gc - rc + 2/3 gives about 0.582.
            double rc = ((cmax-r)/6.0 + (cdel/2.0)) / cdel;
            double gc = ((cmax-g)/6.0 + (cdel/2.0)) / cdel;
            double bc = ((cmax-b)/6.0 + (cdel/2.0)) / cdel;
            if (r == cmax)
                h = bc - gc;
            else if (g == cmax)
                h = rc - bc + 1.0/3.0;
            else if (b == cmax)
                h = gc - rc + 2.0/3.0;
            // Wraps the result back into 0..1; the red case goes negative when blue exceeds green.
            if (h < 0.0) h = h + 1;
            if (h > 1.0) h = h - 1;
        }
        return new double[] { h, s, l };
    }

    /**
     * Two themes are equal when their light, medium and dark colours are equal. Background, very
     * light and very dark are not compared, and a Theme subclass can equal a plain Theme.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof Theme)
        {
            Theme theme = (Theme)o;
            return (getLightColor().equals(theme.getLightColor()) &&
                    getMediumColor().equals(theme.getMediumColor()) &&
                    getDarkColor().equals(theme.getDarkColor()));
        }
        return false;
    }

    /**
     * Hashes the same three colours that equals compares, so equal themes get equal hashes; a null
     * colour counts as 0.
     */
    @Override
    public int hashCode()
    {
        int h = 17;
        h = 31 * h + (getLightColor() == null ? 0 : getLightColor().hashCode());
        h = 31 * h + (getMediumColor() == null ? 0 : getMediumColor().hashCode());
        h = 31 * h + (getDarkColor() == null ? 0 : getDarkColor().hashCode());
        return h;
    }

    public Color getVeryLightColor()
    {
        return COLOR_VERY_LIGHT;
    }

    /**
     * Clears only styleSheet and not THEME_STYLE, since the very light colour does not appear in
     * getStyle's text.
     */
    public void setVeryLightColor(Color color)
    {
        COLOR_VERY_LIGHT = color;
        styleSheet = null;
    }

    public Color getLightColor()
    {
        return COLOR_LIGHT;
    }

    /**
     * Clears both caches so getStyle and getStyleSheet rebuild from the new colour.
     */
    public void setLightColor(Color color)
    {
        COLOR_LIGHT = color;
        THEME_STYLE = null;
        styleSheet = null;
    }

    public Color getMediumColor()
    {
        return COLOR_MEDIUM;
    }

    public void setMediumColor(Color color)
    {
        COLOR_MEDIUM = color;
        THEME_STYLE = null;
        styleSheet = null;
    }

    public Color getDarkColor()
    {
        return COLOR_DARK;
    }

    public void setDarkColor(Color color)
    {
        COLOR_DARK = color;
        THEME_STYLE = null;
        styleSheet = null;
    }

    public Color getVeryDarkColor()
    {
        return COLOR_VERY_DARK;
    }

    public void setVeryDarkColor(Color color)
    {
        COLOR_VERY_DARK = color;
        THEME_STYLE = null;
        styleSheet = null;
    }

    /**
     * Grid alternate rows use the light shade, while the selection and header backgrounds below
     * use the medium shade.
     */
    private Color getDsGridAltRowColor()
    {
        return getLightColor();
    }

    private Color getDsGridCellSelectionBackground()
    {
        return getMediumColor();
    }

    private Color getDsGridRowSelectionBackground()
    {
        return getMediumColor();
    }

    private Color getDsGridHeaderBackground()
    {
        return getMediumColor();
    }

    public String getStyle()
    {
        // Built when not cached; later calls return the cached text until a colour setter clears it.
        if (THEME_STYLE == null)
        {
            // The text has no line breaks: each rule runs selector, brace and declarations
            // together, e.g. "Panel {    background-color: rgb(r,g,b);}".
            StringBuffer buffer = new StringBuffer();

            // Panels, Cards, TabControls, etc.
            String[] ss = {
                "Panel", "GroupBox", "TabControl", "TabPage", "Deck", "Card",
                "EmbeddedForm", "ScrollPane", "Form", "FlatLabel", "FlatRadioButton",
                "FlatCheckBox", "ComboBox", "DateTimePicker", "PropertyPaneControl > *", "TreeView",
                "PlantScheduler",
            };

            // Every selector in ss gets the same single rule with COLOR_BACKGROUND, which has no
            // setter in this class and so stays white.
            for (int i = 0; i < ss.length; i++)
            {
                buffer.append(ss[i]).append(" {")
                    .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                    .append("}");
            }

            buffer.append("SmartEdit {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    label-back-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            // Buttons use the light shade both when enabled and when disabled.
            buffer.append("FlatButton {")
                .append("    background-color: rgb(").append(toRGB(getLightColor())).append(");")
                .append("    disabled-color: rgb(").append(toRGB(getLightColor())).append(");")
                .append("}");

            buffer.append("RoundButton {")
                .append("    disabled-color: rgb(").append(toRGB(getLightColor())).append(");")
                .append("    background-color: rgb(").append(toRGB(getLightColor())).append(");")
                .append("}");

            // Each optional grid property is written only when its colour is non-null, while the
            // selection border colour always uses the very dark shade.
            buffer.append("DsGrid {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");");
            if (getDsGridAltRowColor() != null)
            {
                buffer.append("    alt-rowcolor: rgb(").append(toRGB(getDsGridAltRowColor())).append(");");
            }
            if (getDsGridCellSelectionBackground() != null)
            {
                buffer.append("    cell-selection-background: rgb(").append(toRGB(getDsGridCellSelectionBackground())).append(");");
            }
            if (getDsGridCellSelectionBackground() != null)
            {
                buffer.append("    row-selection-background: rgb(").append(toRGB(getDsGridRowSelectionBackground())).append(");");
            }
            if (getDsGridHeaderBackground() != null)
            {
                buffer.append("    header-backgroundcolor: rgb(").append(toRGB(getDsGridHeaderBackground())).append(");");
            }
            buffer.append(" row-selection-border : false;");
            buffer.append(" cell-selection-bordercolor : rgb(").append(toRGB(getVeryDarkColor())).append(");");
            buffer.append("}");

            // The Gantt chart repeats the grid block and also colours tasks with the medium
            // row-selection shade.
            buffer.append("GanttChart {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");");
            if (getDsGridAltRowColor() != null)
            {
                buffer.append("    alt-rowcolor: rgb(").append(toRGB(getDsGridAltRowColor())).append(");");
            }
            if (getDsGridCellSelectionBackground() != null)
            {
                buffer.append("    cell-selection-background: rgb(").append(toRGB(getDsGridCellSelectionBackground())).append(");");
            }
            if (getDsGridCellSelectionBackground() != null)
            {
                buffer.append("    row-selection-background: rgb(").append(toRGB(getDsGridRowSelectionBackground())).append(");");
                buffer.append("    task-color: rgb(").append(toRGB(getDsGridRowSelectionBackground())).append(");");
            }
            if (getDsGridHeaderBackground() != null)
            {
                buffer.append("    header-backgroundcolor: rgb(").append(toRGB(getDsGridHeaderBackground())).append(");");
            }
            buffer.append(" row-selection-border : false;");
            buffer.append(" cell-selection-bordercolor : rgb(").append(toRGB(getVeryDarkColor())).append(");");
            buffer.append("}");

            // The remaining controls take only the white background, which also serves as their
            // disabled colour.
            buffer.append("DsChart {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            buffer.append("TaskPaneControl {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    taskpanegroup-backcolor: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    taskpanegrouptitle-backcolor: rgb(").append(toRGB(getLightColor())).append(");")
                .append("    taskPanegroup-bordercolor: rgb(").append(toRGB(getLightColor())).append(");")
                .append("}");

            buffer.append("MaskEdit {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            buffer.append("ProgressBar {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            buffer.append("PropertyPaneControl {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            buffer.append("ResourceRouteEditor {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            buffer.append("ScalesControl {")
                .append("    background-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("    disabled-color: rgb(").append(toRGB(COLOR_BACKGROUND)).append(");")
                .append("}");

            THEME_STYLE = buffer.toString();
        }
        return THEME_STYLE;
    }

    /**
     * Parses getStyle's text on first use and caches the result. Any Throwable, including an
     * Error, is printed and null is returned; styleSheet stays null, so the next call retries the
     * parse.
     */
    public StyleSheet getStyleSheet()
    {
        if (styleSheet == null)
        {
            try
            {
                styleSheet = ProductionCentreStyleUtility.toStyleSheet(getStyle());
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        return styleSheet;
    }

    /**
     * Formats a colour as its decimal red, green and blue joined by commas, e.g. (217,229,241)
     * gives "217,229,241"; callers wrap it in "rgb(" and ");".
     */
    private String toRGB(Color c)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(c.getRed()).append(",").append(c.getGreen()).append(",").append(c.getBlue());
        return buffer.toString();
    }
}
