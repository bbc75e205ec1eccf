/*
 * Adds one horizontal edge to an EdgePath, from its current point to x = width, with an optional
 * cradle around the centre shifted by offsetX. progress scales the bulge and moves the cradle
 * height from maxArcHeight (flat) toward targetHeight.
 */
package unnamed;

public final class CurvedEdgeShape extends EdgeShape {
    public float bulge;
    public float radius;
    public float depth;
    public float targetHeight;
    public float offsetX;

    @Override
    public final void buildPath(float width, float progress, EdgePath path) {
        // No cradle depth: draw a straight edge
        if (depth == 0f) {
            path.lineTo(width);
            return;
        }

        // Example: radius 10 and depth 8 give maxArcHeight 14. With progress 1, bulge 2 and
        // targetHeight 4, the arc radius is 16 and the arc height is 6. Then x = sqrt(256 - 36) ≈
        // 14.83 and leftRightAngle ≈ 68°.
        float maxArcHeight = (radius * 2f + depth) / 2f;
        float currentBulge = progress * bulge;
        float centerX = width / 2f + offsetX;
        float currentHeight = progress * targetHeight + maxArcHeight * (1f - progress);

        // No room for the cradle: draw a straight edge
        if (currentHeight / maxArcHeight >= 1)  {
            path.lineTo(width);
            return;
        }

        float currentArcRadius = currentBulge + maxArcHeight;
        float currentArcHeight = currentBulge + currentHeight;
        float x = (float) Math.sqrt(currentArcRadius * currentArcRadius - currentArcHeight * currentArcHeight);
        float leftX = centerX - x;
        float rightX = centerX + x;
        float leftRightAngle = (float) Math.toDegrees(Math.atan(x / currentArcHeight));
        float topAngle = 90f - leftRightAngle;
        float leftEdgeEndX = leftX - currentBulge;

        // Left edge arc
        path.lineTo(leftEdgeEndX);
        path.addArc(leftEdgeEndX, 0f, leftX + currentBulge, currentBulge * 2f, 270f, leftRightAngle);

        // Top edge arc
        path.addArc(centerX - maxArcHeight, -maxArcHeight - currentHeight, centerX + maxArcHeight, maxArcHeight - currentHeight, 180f - topAngle, topAngle * 2f - 180f);

        // Right edge arc
        path.addArc(rightX - currentBulge, 0f, rightX + currentBulge, currentBulge * 2f, 270f - leftRightAngle, leftRightAngle);

        path.lineTo(width);
    }
}
