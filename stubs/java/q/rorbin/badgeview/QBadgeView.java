// Stand-in for BadgeView (not served by any registry): a red count badge drawn in the target's overlay; drag-to-dismiss is not offered.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike BadgeView, where QBadgeView is a View, this stub is a Drawable that bindTarget adds to
 * the target's overlay.
 */
public class QBadgeView extends Drawable implements Badge {
    private final float density;
    private final float scaledDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeBounds = new Rect();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        offsetX = 1 * density;
        offsetY = 1 * density;
        paint.setTextSize(11 * scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? size * scaledDensity : size);
        invalidateSelf();
        return this;
    }

    /**
     * This stub ignores the listener, so the badge can never be dragged off; in BadgeView a
     * non-null listener makes the badge draggable.
     */
    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(this);
        }
        this.target = target;
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t));
        target.getOverlay().add(this);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        float height = number < 0 ? 8 * density : paint.getTextSize() + 4 * density;
        float width = Math.max(height, paint.measureText(text) + 8 * density);
        Gravity.apply(gravity, (int) width, (int) height, getBounds(), (int) offsetX, (int) offsetY, badgeBounds,
                target.getLayoutDirection());
        paint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(badgeBounds), height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, badgeBounds.exactCenterX(), badgeBounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
