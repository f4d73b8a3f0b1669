/*
 * Geometry helper holding one Path: createPolygon rebuilds it in place and getPath hands out that
 * same object, so a later createPolygon call also changes paths already handed out.
 */
package com.alvaria.striplauncher2.shapes;

import android.graphics.Path;

/**
 * Builds a closed regular polygon around a centre. One instance can be reused: each
 * createPolygon call resets the path first.
 */
public final class PolygonPath {
    private final Path path = new Path();

    /**
     * The first corner sits straight above the centre, the others follow clockwise. With 6 sides
     * and radius 100 around (100, 100), the corners are at (100, 0), (187, 50), (187, 150) and
     * so on.
     */
    public final void createPolygon(float centerX, float centerY, float radius, int sides) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            // Subtracting a quarter turn puts corner 0 at the top, and because screen y grows
            // downward, growing angles run clockwise.
            double angle = 2.0 * Math.PI * i / sides - Math.PI / 2.0;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // close() adds the edge from the last corner back to the first.
        path.close();
    }

    public final Path getPath() {
        return path;
    }
}
