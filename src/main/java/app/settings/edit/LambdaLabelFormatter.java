package app.settings.edit;

import app.functions.Function1;

/**
 * Adapts a Float-to-String function to cb.e_2. a(f) boxes f and returns the function's result as
 * is.
 */
public final class LambdaLabelFormatter implements cb.e_2 {
    public final Function1<Float, String> formatter;

    public LambdaLabelFormatter(Function1<? super Float, String> formatter) {
        this.formatter = (Function1<Float, String>) formatter;
    }

    @Override
    public final String a(float f) {
        return formatter.invoke(f);
    }
}
