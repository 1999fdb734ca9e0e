package android.graphics;

import android.annotation.NonNull;

public abstract class ColorSpace {

    // Stub: loading this class always fails.
    static {
        // The if (true) guard is required because Java rejects a static initializer that cannot
        // complete normally.
        if (true) {
            throw new NoClassDefFoundError();
        }
    }

    @NonNull
    public static native android.graphics.ColorSpace get(@NonNull Named colorSpace);

    public abstract boolean isWideGamut();

    public native int getComponentCount();

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);
}
