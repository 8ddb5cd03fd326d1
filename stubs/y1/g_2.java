// Stand-in for the mobile ads SDK: the banner view.
package y1;

import android.content.Context;
import android.view.View;

public class g_2 extends View {
    private static final int PLACEHOLDER_COLOR = 0xFF607D8B;

    private String adUnitId;
    private f_2 adSize;
    private boolean loaded;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads the banner: it then shows a solid placeholder of its size. */
    public void a(e_2 request) {
        loaded = true;
        setBackgroundColor(PLACEHOLDER_COLOR);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded || adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.a * density), Math.round(adSize.b * density));
    }
}
