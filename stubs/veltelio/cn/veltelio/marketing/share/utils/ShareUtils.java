// Stand-in for the VelteLio SDK's ShareUtils: only the members this app calls (ShareAdapter).
package cn.veltelio.marketing.share.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Labels and icons of share targets. A target is named by its key (case ignored): weixin,
 * weixin_circle, qq, qzone, sina, sms, copy; any other key is shown as it is. Icons are drawn
 * here, not downloaded: a round badge in the target's colour with the label's first character.
 */
public final class ShareUtils {
    private static final int ICON_PX = 96;
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        add("weixin", "微信", 0xFF1AAD19);
        add("weixin_circle", "朋友圈", 0xFF2DC100);
        add("qq", "QQ", 0xFF12B7F5);
        add("qzone", "QQ空间", 0xFFFDBE3D);
        add("sina", "微博", 0xFFE6162D);
        add("sms", "短信", 0xFF4CAF50);
        add("copy", "复制链接", 0xFF9E9E9E);
    }

    private static void add(String key, String name, int color) {
        NAMES.put(key, name);
        COLORS.put(key, color);
    }

    private ShareUtils() {
    }

    public static String getName(String item) {
        if (item == null) {
            return "";
        }
        String name = NAMES.get(item.toLowerCase(Locale.ROOT));
        return name != null ? name : item;
    }

    /**
     * The icon of a share target. The share key names the campaign; every campaign uses the same
     * icons. Throws IOException when there is no target to draw (null or blank item).
     */
    public static Bitmap getIcon(String item, String shareKey) throws IOException {
        if (item == null || item.trim().isEmpty()) {
            throw new IOException("no share target to draw an icon for");
        }
        Integer known = COLORS.get(item.toLowerCase(Locale.ROOT));
        int color = known != null ? known : Color.HSVToColor(new float[]{(item.hashCode() & 0x7fffffff) % 360, 0.6f, 0.85f});
        Bitmap bitmap = Bitmap.createBitmap(ICON_PX, ICON_PX, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(ICON_PX / 2f, ICON_PX / 2f, ICON_PX / 2f, paint);
        String letter = getName(item).substring(0, 1);
        paint.setColor(Color.WHITE);
        paint.setTextSize(ICON_PX * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect b = new Rect();
        paint.getTextBounds(letter, 0, 1, b);
        canvas.drawText(letter, ICON_PX / 2f, ICON_PX / 2f + b.height() / 2f, paint);
        return bitmap;
    }
}
