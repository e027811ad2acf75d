package io.zalnoria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for the 4-digit verification code: it takes digits only, at most four, and draws
 * each digit centred over its own underline instead of the usual text and cursor. Text is read and
 * set as with any EditText.
 */
public class PinEntryEditText extends AppCompatEditText {
    private static final int PIN_LENGTH = 4;
    private Paint linePaint;
    private float slotSpace;
    private float lineStroke;

    public PinEntryEditText(Context context) {
        super(context);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        slotSpace = 12 * density;
        lineStroke = 2 * density;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineStroke);

        // This replaces any filters set in XML, so the four-digit cap is the only filter left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        // The underlines replace the field's own background.
        setBackground(null);
    }

    /**
     * The width is split into four equal slots. Filled slots get the text colour, empty ones the
     * hint colour; digits sit on the line's usual baseline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so neither the usual text nor a cursor is drawn; only the
        // slots below are.
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 400 px wide, no padding, density 2 gives slotSpace 24, so each slot is (400 - 3
        // * 24) / 4 = 82 px.
        float slotWidth = (available - slotSpace * (PIN_LENGTH - 1)) / PIN_LENGTH;
        // The underline sits half the bottom padding above the edge, raised by its own stroke
        // width.
        float lineY = getHeight() - getPaddingBottom() / 2f - lineStroke;
        // This is the baseline of the first text line, so digits sit where normal text would.
        int baseline = getLineBounds(0, null);

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float startX = getPaddingLeft();
        // the slots stand still in the view: undo the scroll that gravity gives a single line
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        for (int i = 0; i < PIN_LENGTH; i++) {
            linePaint.setColor(i < length ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(startX, lineY, startX + slotWidth, lineY, linePaint);
            if (i < length) {
                // Each digit is measured alone and centred in its slot, so narrow and wide digits
                // line up alike.
                float charWidth = textPaint.measureText(text, i, i + 1);
                canvas.drawText(text, i, i + 1, startX + (slotWidth - charWidth) / 2, baseline, textPaint);
            }
            startX += slotWidth + slotSpace;
        }
        canvas.restore();
    }
}
