package app.settings.edit;

import com.google.android.material.slider.LabelFormatter;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Float-to-String function to LabelFormatter. getFormattedValue(f) boxes f and returns the
 * function's result as is.
 */
public final class LambdaLabelFormatter implements LabelFormatter {
    public final Function1<Float, String> formatter;

    public LambdaLabelFormatter(Function1<? super Float, String> formatter) {
        this.formatter = (Function1<Float, String>) formatter;
    }

    @Override
    public final String getFormattedValue(float f) {
        return formatter.invoke(f);
    }
}
