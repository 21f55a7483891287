/*
 * EditText that draws its own content: a row of passwordLength slot images spread across the
 * view's width, with each typed character drawn as text over its slot. The constructor converts
 * the default sizes from sp to pixels, then lets XML attributes override them. onDraw builds the
 * slot layout once and reuses it, and setPasswordLength clears contentRect to force a rebuild.
 * onTextChanged records the length that onDraw loops over and requests a redraw.
 */
package com.dalvatra.boom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.dalvatra.boom.R;
import com.dalvatra.boom.util2.CommonUtils;

public class PasswordInputView extends EditText {

    private static final int DEFAULT_DOT_SIZE = 5;
    private static final int DEFAULT_RADIUS = 3;
    /**
     * Slot image drawn in each slot, converted from the windowResId drawable when the layout is
     * built.
     */
    Bitmap dotBitmap;
    /**
     * Horizontal gap in pixels between neighboring slots; dotWidth is the slot bitmap's width.
     */
    float dotSpacing;
    float dotWidth;
    private RectF borderRect;
    private RectF contentRect;
    private int borderColor = 0xffcccccc;
    /**
     * Holds sp until the constructor converts it to whole pixels; the same holds for the three
     * size fields that follow.
     */
    private float borderWidth = 5;
    private float borderRadius = DEFAULT_RADIUS;
    private int passwordLength = 6;
    private int passwordColor = 0xffcccccc;
    private float passwordWidth = 8;
    private float passwordRadius = DEFAULT_RADIUS;

    private final int defaultWindowRes = R.mipmap.window_password;

    private int windowResId;
    /**
     * When false, no slot images are drawn, but characters are still placed by slot position.
     */
    private boolean showWindow;

    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textLength;

    private Context context;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // applyDimension multiplies by the scaled density and the int cast truncates, so 3 sp at
        // 2.75 becomes 8.25 and then 8 pixels.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth, metrics);
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderRadius, metrics);
        passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordWidth, metrics);
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, metrics);

        // Zero default style attribute and resource, so only the XML attributes and theme apply;
        // getDimension returns pixels and replaces a converted default only when the attribute is
        // set.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        borderColor = typedArray.getColor(R.styleable.PasswordInputView_pivBorderColor, borderColor);
        borderWidth = typedArray.getDimension(R.styleable.PasswordInputView_pivBorderWidth, borderWidth);
        borderRadius = typedArray.getDimension(R.styleable.PasswordInputView_pivBorderRadius, borderRadius);
        passwordLength = typedArray.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength);
        passwordColor = typedArray.getColor(R.styleable.PasswordInputView_pivPasswordColor, passwordColor);
        passwordWidth = typedArray.getDimension(R.styleable.PasswordInputView_pivPasswordWidth, passwordWidth);
        passwordRadius = typedArray.getDimension(R.styleable.PasswordInputView_pivPasswordRadius, passwordRadius);
        windowResId = typedArray.getResourceId(R.styleable.PasswordInputView_pivPasswordWindow, defaultWindowRes);
        showWindow = typedArray.getBoolean(R.styleable.PasswordInputView_pivShowPasswordWindow, true);
        typedArray.recycle();

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
        passwordPaint.setTextSize(getTextSize());
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor never appear; everything
     * visible comes from this method.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // The layout below is computed on the first draw, from the size at that time; the spacing
        // again after a length change.
        if (borderRect == null) {
            borderRect = new RectF(0, 0, width, height);
            borderPaint.setColor(Color.TRANSPARENT);
            canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
        }

        if (contentRect == null) {
            // Insets by borderWidth on each side, so a 600 by 100 view with border width 10 gives
            // (10, 10, 590, 90).
            contentRect = new RectF(borderRect.left + borderWidth, borderRect.top + borderWidth,
                    borderRect.right - borderWidth, borderRect.bottom - borderWidth);
            borderPaint.setColor(Color.TRANSPARENT);
            canvas.drawRoundRect(contentRect, borderRadius, borderRadius, borderPaint);
            // drawBitmap uses this paint's alpha, so the opaque white draws the slot images at
            // full opacity.
            borderPaint.setColor(Color.WHITE);

            Drawable windowDrawable = getResources().getDrawable(windowResId);
            dotBitmap = CommonUtils.drawableToBitmap(windowDrawable);
            dotWidth = dotBitmap.getWidth();
            // Spreads passwordLength images across the full width. For example, width 600,
            // dotWidth 80 and length 6 give (600 - 480) / 5 = 24 spacing. A single slot needs none.
            dotSpacing = passwordLength > 1 ? (width - dotWidth * passwordLength) / (float) (passwordLength - 1) : 0;
        }

        for (int i = 0; i < passwordLength; i++) {
            // Slot i starts at i times (dotWidth + dotSpacing). With dotWidth 80 and spacing 24,
            // slot 5 starts at 520 and ends at 600, the right edge. A length of zero or less draws
            // nothing.
            float distance = i * (dotWidth + dotSpacing);
            if (showWindow) {
                canvas.drawBitmap(dotBitmap, distance, 0, borderPaint);
            }
        }

        Paint.FontMetrics fontMetrics = passwordPaint.getFontMetrics();
        // Baseline that centers the text's top-to-bottom box in contentRect. With top 10, bottom
        // 90, font top -40 and font bottom 10, it is (100 - 10 + 40) / 2 = 65, so the glyphs span
        // 25 to 75 around the center 50.
        float dotCenterY = (contentRect.bottom + contentRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        for (int i = 0; i < textLength; i++) {
            // Slot center minus half the text size, plus an offset of CommonUtils.dpToPx(5). For
            // slot 1 with the sizes above and text size 40, that is 104 + 40 - 20 = 124 plus the
            // offset.
            float dotCenterX = (i * (dotWidth + dotSpacing) + dotWidth / 2f) - getTextSize() / 2 + CommonUtils.dpToPx(5);
            // Draws the actual typed characters, not masking dots.
            canvas.drawText((String.valueOf(getText().charAt(i))), dotCenterX, dotCenterY, passwordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLength = text.toString().length();
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    /**
     * The content inset reads borderWidth only when contentRect is rebuilt, as happens after
     * setPasswordLength.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // The spacing depends on the length, so the next draw computes it again.
        contentRect = null;
        invalidate();
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }
}
