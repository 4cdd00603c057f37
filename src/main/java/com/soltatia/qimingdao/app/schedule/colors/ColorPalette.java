/*
 * Fixed list of hex colour strings; calendar parsing picks one by taking the server's colour
 * number modulo the list length.
 */
package com.soltatia.qimingdao.app.schedule.colors;

public class ColorPalette {
    public static final String[] colors = { "#ff0000", "#D64D4D", "#EF6559", "#E28B41", "#C8A732", "#A9BB41",
            "#58B651", "#209361", "#3FA8AA", "#418CAF", "#437298", "#7071AC", "#946FC2", "#C666B3", "#F5539F",
            "#AA8773", "#7F604E", "#777777", "#444444" };
}
