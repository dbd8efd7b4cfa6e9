package app.coroutines;

import app.coroutines.system.PropertyReader;

public abstract class FlowDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        // DEFAULT_CONCURRENCY comes from the property, within the bounds 1..Integer.MAX_VALUE
        // passed to the read.
        DEFAULT_CONCURRENCY = PropertyReader.read(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
