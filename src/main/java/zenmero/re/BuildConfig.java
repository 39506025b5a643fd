package zenmero.re;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
