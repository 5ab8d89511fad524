package app.io;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedBuffer extends RectBounds {

    /**
     * The name "b" must match the volatile int field below, or newUpdater fails when the class
     * initializes.
     */
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(SharedBuffer.class, "b");

    // Named "b" because UPDATER looks the field up by that name.
    public volatile int b;

}
