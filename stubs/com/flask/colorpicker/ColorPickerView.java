// Stand-in for the colour picker library (not served here): a row of colour swatches taken around
// the hue circle, starting at the initial colour; a tap selects a swatch's colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Integer[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        // A grey edge keeps a white swatch visible on the dialog.
        setBackgroundColor(Color.GRAY);
        setPadding(2, 2, 2, 2);
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        colors = new Integer[density];
        selectedColor = initialColor;
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Here density is the number of swatches, unlike the library, where it sets how finely its
        // colour wheel is drawn.
        for (int i = 0; i < density; i++) {
            colors[i] = i == 0 ? initialColor
                    : Color.HSVToColor(new float[]{(hsv[0] + 360f * i / density) % 360f, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = (Integer) v.getTag();
                    if (listener != null) {
                        listener.onColorSelected(selectedColor);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, size, 1f));
        }
    }

    public Integer[] getAllColors() {
        return colors;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
