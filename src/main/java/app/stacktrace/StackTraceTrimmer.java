/*
 * Caps stack traces at 1024 elements. Short traces pass through unchanged, and longer ones go
 * through each filter in order until a result fits. Anything still longer is handed to the wm1
 * instance built with 1024.
 */
package app.stacktrace;

import com.google.android.gms.internal.ads.wm1;

public final class StackTraceTrimmer implements StackTraceFilter {

    public final StackTraceFilter[] trimmers;
    public final wm1 cache;

    public StackTraceTrimmer(StackTraceFilter... trimmers) {
        this.trimmers = trimmers;
        this.cache = new wm1(1024);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {

        if (elements.length <= 1024) {
            // Stack trace is short enough, no need to trim it.
            return elements;
        }

        StackTraceElement[] trimmed = elements;
        // Stops at the first filter whose output has 1024 or fewer elements; the later filters are
        // skipped.
        for (StackTraceFilter trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(elements);
        }

        if (trimmed.length > 1024) {
            trimmed = cache.a(trimmed);
        }

        return trimmed;
    }
}
