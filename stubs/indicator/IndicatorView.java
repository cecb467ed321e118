// Stand-in for the page-indicator library's view (the library is not served): one rounded dot a page,
// the selected page's dot in the checked colour.
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorStyle style = new IndicatorStyle();
    private int selected;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorStyle style) {
        this.style = style;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (style.pageCount * style.width * 2), (int) style.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int page = 0; page < style.pageCount; page++) {
            paint.setColor(page == selected ? style.checkedColor : style.normalColor);
            float left = page * style.width * 2;
            canvas.drawRoundRect(left, 0, left + style.width, style.height, style.height / 2, style.height / 2, paint);
        }
    }
}
